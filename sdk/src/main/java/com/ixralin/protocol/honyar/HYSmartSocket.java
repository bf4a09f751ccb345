/*
 * Builds and parses framed messages for a smart socket. The caller sets the public fields and
 * subMsgType, then calls packageQueryData or packageControlData. Those methods lay out a
 * sub-command payload and pass it to the shared DeviceFrameHead to frame it. parseData runs the
 * reverse path: the head strips the frame and yields int content plus mainMsgType, the first
 * content value becomes subMsgType, and the matching branch fills the public fields, the timers
 * list or the infrared sub-protocol. HYTimer reads and writes each timer record, and
 * isTimeZoneValid changes a record's length, so it must match on both sides.
 */
package com.ixralin.protocol.honyar;

import android.text.TextUtils;

import com.ixralin.device.SmartAppliance;
import com.ixralin.protocol.BaseDeviceInterface;
import com.ixralin.protocol.BytesHexExchange;
import com.ixralin.protocol.DeviceFrameHead;
import com.ixralin.protocol.PubEnumDefine.emBrandID;
import com.ixralin.protocol.PubEnumDefine.emDeviceType;
import com.ixralin.protocol.PubEnumDefine.emMessageType;
import com.ixralin.protocol.PubEnumDefine.emRetCode;
import com.ixralin.protocol.Result;
import com.ixralin.protocol.Utilities;

import java.util.ArrayList;

public class HYSmartSocket extends SmartAppliance implements BaseDeviceInterface {
    private static final long serialVersionUID = 2848104822505535086L;
    public int usbAction;
    public int socketAction;
    public int timerIndex;
    public byte[] pluginName;
    public double power;
    public double temprature;
    public int usbKeepSeconds;
    public int socketKeepSeconds;
    public int ledStatus;
    public boolean usbProtected;
    public boolean tempratureAlarm;
    public boolean key1;
    public boolean key2;
    public boolean key3;
    public boolean key4;
    public boolean led1;
    public boolean led2;
    public boolean led3;
    public boolean led4;
    public int socketTypeId;
    public String applianceIdentify; //十进制字符串
    public int applianceBrand;
    public int applianceType;
    public int devAddDeleteModifyResult;
    public int pluginUpdateResult;
    public int applianceSeqNum;
    public int mUrlLength;
    public byte[] mUrl;
    public int mPluginUrlLength;
    public byte[] mPluginUrl;
    /**
     * Selects the longer timer record (timezone byte plus four reserved bytes) in both packing and
     * parsing, and is sent as 1 or 0 in a timer query.
     */
    public boolean isTimeZoneValid = false;

    public int socketPowerOffProtect;
    public int usbPowerOffProtect;
    public int operationMode;
    public InfraredProtocol infraredProtocol;
    /**
     * Sub-command codes sent as the first payload byte; packageControlData switches on the raw
     * values 0x01 to 0x09 rather than these constants, so the two must stay in step.
     */
    public enum emSubCmd {
        SubCmd_ControlSet(0x01),
        SubCmd_TimerSet(0x02),
        SubCmd_Transmit(0x03),
        SubCmd_PowerOffProtect(0x04),
        SubCmd_MasterUpdate(0x05),
        SubCmd_PluginUpdate(0x06),
        SubCmd_DevAddDeleteModify(0x07),
        SubCmd_PluginStartUpdate(0x08),
        SubCmd_ControlLed(0x09);
        private int intVlue;
        emSubCmd(int index){
            intVlue = index;
        }
        public int getIntVlue(){
            return intVlue;
        }
    }
    /**
     * Chooses which payload the package methods build; parseData overwrites it with the first
     * content value of each received message.
     */
    public int subMsgType;
    /**
     * parseData accepts only timer ids from 0 to 31.
     */
    private final int MAX_TIMER_COUNT = 32;
    public ArrayList<HYTimer> timers = new ArrayList<HYTimer>();
    /**
     * Shared by all three protocol methods; parseData reads its mainMsgType, which is only current
     * after parseHead has run.
     */
    private DeviceFrameHead head;


    public HYSmartSocket() {
        mUrl = null;
        mPluginUrl = null;
        infraredProtocol = new InfraredProtocol();
        // Brand and device type are fixed here, so every frame this object builds carries the same
        // identity.
        head = new DeviceFrameHead(emBrandID.BRANDID_HonYar.getIntVlue(), emDeviceType.DEVICETYPE_HonyarSmartSocket.getIntVlue());
    }

    @Override
    //打包查询命令
    public byte[] packageQueryData() {
        // Only the control, timer, power-off-protect and LED sub-commands can be queried; any
        // other subMsgType yields null instead of a frame.
        if ((subMsgType != emSubCmd.SubCmd_ControlSet.getIntVlue()) && (subMsgType != emSubCmd.SubCmd_TimerSet.getIntVlue()) && (subMsgType != emSubCmd.SubCmd_PowerOffProtect.getIntVlue()) && (subMsgType != emSubCmd.SubCmd_ControlSet.getIntVlue()) && (subMsgType != emSubCmd.SubCmd_ControlLed.getIntVlue()))
            return null;
        byte[] source = null;
        // A timer query adds a second byte from isTimeZoneValid; parseData reads the reply's
        // records with the same flag.
        if (subMsgType == emSubCmd.SubCmd_TimerSet.getIntVlue())
            source = new byte[]{(byte) subMsgType, (byte) (isTimeZoneValid ? 1 : 0)};
        else
            source = new byte[]{(byte) subMsgType};
        return head.addFrame(source, emMessageType.MESSAGETYPE_DeviceQuery.getIntVlue());
    }

    @Override
    //打包控制命令
    public byte[] packageControlData() {
        // Scratch buffer; addFrame receives index as the payload length, so only the bytes written
        // below count.
        byte[] source = new byte[4096];
        for (int i = 0; i < source.length; i++)
            source[i] = 0;
        int index = 0;
        switch (subMsgType) {
            case 0x01: {
                source[0] = (byte) subMsgType;
                index = 1;
                source[index++] = (byte) socketAction;
                // Utilities.int2ByteArray returns the offset after what it wrote, which becomes
                // the next write position.
                index = Utilities.int2ByteArray(socketKeepSeconds, source, index);
                source[index++] = (byte) usbAction;
                index = Utilities.int2ByteArray(usbKeepSeconds, source, index);
            }
            break;
            case 0x02: {
                source[0] = (byte) subMsgType;
                index = 1;
                // The timer index must be 0 to 31, or 255; 255 sends the last timer in the list
                // instead of searching by id.
                if ((timerIndex >= 32 || timerIndex < 0) && timerIndex != 255)
                    return null;
                source[index++] = (byte) timerIndex;
                HYTimer t = null;
                if (timerIndex != 255) {
                    // The loop does not stop at a match, so if several timers share the id, the
                    // last one wins.
                    for (HYTimer tTimer : timers) {
                        if (tTimer.id == timerIndex)
                            t = tTimer;
                    }
                } else if (!timers.isEmpty()) {
                    t = timers.get(timers.size() - 1);
                }
                if (t == null)
                    return null;
                // HYTimer.toBytes writes 38 bytes, or 43 when isTimeZoneValid adds the timezone
                // fields.
                index = t.toBytes(source, index, isTimeZoneValid);
            }
            break;
            case 0x03: {
                if (infraredProtocol == null)
                    return null;
                // This branch writes no sub-command byte itself; the infrared bytes start the
                // payload at offset 0.
                byte[] infraredProtocolData = infraredProtocol.packageControlData();
                if (infraredProtocolData == null)
                    return null;
                System.arraycopy(infraredProtocolData, 0, source, index, infraredProtocolData.length);
                index += infraredProtocolData.length;
            }
            break;
            case 0x04: {
                source[0] = (byte) subMsgType;
                index = 1;
                source[index++] = (byte) socketPowerOffProtect;
                source[index++] = (byte) usbPowerOffProtect;
            }
            break;
            case 0x05: {
                // A zero length sends only the sub-command and a zero length byte; a positive
                // length needs mUrl to hold at least that many bytes.
                if (mUrlLength < 0)
                    return null;
                if (mUrlLength != 0) {
                    if (mUrl == null || mUrl.length < mUrlLength)
                        return null;
                }
                source[0] = (byte) subMsgType;
                index = 1;
                source[index++] = (byte) mUrlLength;
                if (mUrlLength != 0)
                    System.arraycopy(mUrl, 0, source, index, mUrlLength);
                index += mUrlLength;
            }
            break;
            case 0x06: {
                // Same layout as the master URL case, using the plugin URL fields.
                if (mPluginUrlLength < 0)
                    return null;
                if (mPluginUrlLength != 0) {
                    if (mPluginUrl == null || mPluginUrl.length < mPluginUrlLength)
                        return null;
                }

                source[0] = (byte) subMsgType;
                index = 1;
                source[index++] = (byte) mPluginUrlLength;
                if (mPluginUrlLength != 0)
                    System.arraycopy(mPluginUrl, 0, source, index, mPluginUrlLength);
                index += mPluginUrlLength;
            }
            break;
            case 0x07: {
                source[0] = (byte) subMsgType;
                index = 1;
                source[index++] = (byte) operationMode;
                // The appliance record is always 43 bytes: 1 sequence + 2 brand + 2 type + 6
                // identify + 32 name; modes 0 and 1 zero-fill parts of it.
                switch (operationMode) {
                    case 0: {
                        //序号、品牌、类型、标识和名称全部置零
                        int tleft = 43;
                        while (--tleft >= 0)
                            source[index++] = 0;
                    }
                    break;
                    case 1: {
                        // Only the sequence number is kept, followed by 42 zero bytes.
                        source[index++] = (byte) applianceSeqNum;
                        //品牌、类型、标识和名称置零
                        int tleft = 42;
                        while (--tleft >= 0)
                            source[index++] = 0;
                    }
                    break;
                    default: {
                        source[index++] = (byte) applianceSeqNum;

                        // Brand and type go out low byte first.
                        source[index++] = (byte)(applianceBrand&0xff);
                        source[index++] =(byte)((applianceBrand>>8)&0xff);

                        source[index++] = (byte)(applianceType&0xff);
                        source[index++] =(byte)((applianceType>>8)&0xff);

                        // The identify string must be a decimal number of at most 12 characters;
                        // otherwise no control frame is built.
                        byte[] standardApplianceIdentify = applianceIdentifyDecStringToBytes(applianceIdentify);
                        if(standardApplianceIdentify == null)
                            return null;

                        System.arraycopy(standardApplianceIdentify, 0, source, index, 6);
                        index += 6;

                        byte[] bpluginName = pluginName;
                        for (byte b : bpluginName) {
                            source[index++] = b;
                        }

                        // The name is padded with zeros up to 32 bytes; a 10-byte name gets 22
                        // zeros.
                        int tleft = 32 - pluginName.length;
                        while (--tleft >= 0)
                            source[index++] = 0;
                    }
                    break;
                }
            }
            break;
            case 0x08: {                 //插件开始升级或升级失败命令
                source[0] = (byte) subMsgType;
                index = 1;
            }
            break;
            case 0x09:{               //灯的开断命令
                source[0] = (byte) subMsgType;
                index = 1;
                source[index++] = (byte) ledStatus;
            }
                break;
            default:
                return null;
        }

        return head.addFrame(source, index, emMessageType.MESSAGETYPE_DeviceControl.getIntVlue());
    }

    @Override
    public int parseData(byte[] source) {
        Result r = head.parseHead(source);
        // Header errors other than an unknown device type return their code here. With no content,
        // the result is 0 when the header was fine or the type was unknown. An unknown type that
        // does carry content is parsed like a known one.
        if ((r.ret != 0 && r.ret != emRetCode.CONTROLLER_DeviceTypeUnknow.getIntVlue()) || r.content == null) {
            if(r.ret == emRetCode.CONTROLLER_DeviceTypeUnknow.getIntVlue())
                r.ret = 0;
            return r.ret;
        }
        int[] content = r.content;
        int index = 0;
        subMsgType = content[index++];
        if ((subMsgType == emSubCmd.SubCmd_ControlSet.getIntVlue()) && ((head.mainMsgType == emMessageType.MESSAGETYPE_DeviceControl.getIntVlue()) || head.mainMsgType == emMessageType.MESSAGETYPE_DeviceQuery.getIntVlue())) {
            // Status needs 19 values: sub-command, two actions, two 4-value keep times, 2 type, 2
            // temperature, 1 flag byte, 1 key/LED byte and 2 power.
            if (content.length < 19)
                return emRetCode.CONTROLLER_BytesBufDatLost3.getIntVlue();
            // A zero state maps to action code 0x3 and any non-zero state to 0x4.
            socketAction = content[index++] == 0 ? 0x3 : 0x4;
            usbAction = content[index++] == 0 ? 0x3 : 0x4;
            socketKeepSeconds = Utilities.intArray2Int(content, index);
            index = index + 4;
            usbKeepSeconds = Utilities.intArray2Int(content, index);
            index = index + 4;

            socketTypeId = (content[index++]) | (content[index++] << 8);
            // Temperature arrives low byte first in hundredths; raw 0x09C4 = 2500 gives 25.0.
            temprature = (content[index++] | (content[index++] << 8)) / 100.0;
            if(temprature > 150)
                temprature -= 256;
            // Bit 0 of this byte is the temperature alarm and bit 1 USB protection; the index
            // advances only after the second read.
            tempratureAlarm = (content[index] & 0x01) > 0;
            usbProtected = (content[index++] & 0x02) > 0;
            // In the next byte, the low four bits are keys 1 to 4 and the high four bits are LEDs
            // 1 to 4.
            key1 = (content[index] & 0x01) > 0;
            key2 = (content[index] & 0x02) > 0;
            key3 = (content[index] & 0x04) > 0;
            key4 = (content[index] & 0x08) > 0;
            led1 = (content[index] & 0x10) > 0;
            led2 = (content[index] & 0x20) > 0;
            led3 = (content[index] & 0x40) > 0;
            led4 = (content[index] & 0x80) > 0;
            index++;
            // Power is read low byte first, in tenths; low 0x2C and high 0x01 give 300 / 10.0 =
            // 30.0.
            power = ((content[index++] + ((0xff00) & (content[index++] << 8))) / 10.0);

        } else if ((subMsgType == emSubCmd.SubCmd_TimerSet.getIntVlue()) && ((head.mainMsgType == emMessageType.MESSAGETYPE_DeviceQuery.getIntVlue()) || (head.mainMsgType == emMessageType.MESSAGETYPE_DeviceControl.getIntVlue()))) {
            int i = 0;
            // Each record is 39 values (the id plus HYTimer's 38), or 44 with the timezone fields;
            // trailing values too short for a full record are ignored.
            int timerLength = 39;
            if (isTimeZoneValid)
                timerLength += 5;
            while (index + timerLength <= content.length) {
                // An id outside 0 to 31 aborts the parse with a data error; timers already decoded
                // in this reply stay updated.
                if ((content[index]) >= MAX_TIMER_COUNT || content[index] < 0)
                    return emRetCode.CONTROLLER_DataErr.getIntVlue();
                // Existing HYTimer objects are reused in order and new ones appended, so list
                // position follows the reply order, not the id.
                if (timers.size() > i) {
                    index = timers.get(i).toObject(content, index, isTimeZoneValid);
                } else {
                    HYTimer t = new HYTimer();
                    index = t.toObject(content, index, isTimeZoneValid);
                    timers.add(t);
                }
                i++;
            }
            {
                // Drops entries beyond the records just received; after a reply with 3 records, a
                // 5-entry list shrinks to 3.
                int left = timers.size() - i;
                while (left > 0) {
                    timers.remove(i);
                    left--;
                }
            }
        } else if ((subMsgType == emSubCmd.SubCmd_Transmit.getIntVlue()) && (head.mainMsgType == emMessageType.MESSAGETYPE_DeviceControl.getIntVlue())) {
            // The whole content, including the sub-command value, goes to the infrared parser.
            if (content.length > 0 && infraredProtocol != null) {
                int ret = infraredProtocol.parseData(content);
                if (ret != 0)
                    return ret;
            }
        } else if ((subMsgType == emSubCmd.SubCmd_PowerOffProtect.getIntVlue()) && ((head.mainMsgType == emMessageType.MESSAGETYPE_DeviceQuery.getIntVlue()) || (head.mainMsgType == emMessageType.MESSAGETYPE_DeviceControl.getIntVlue()))) {
            socketPowerOffProtect = (0xff) & content[index++];
            usbPowerOffProtect = (0xff) & content[index++];
        } else if ((subMsgType == emSubCmd.SubCmd_MasterUpdate.getIntVlue()) || (subMsgType == emSubCmd.SubCmd_PluginStartUpdate.getIntVlue())) {
            // Update acknowledgements carry nothing this class stores, so any main message type is
            // accepted.
            return 0;
        }else if ((subMsgType == emSubCmd.SubCmd_DevAddDeleteModify.getIntVlue()) && (head.mainMsgType == emMessageType.MESSAGETYPE_DeviceControl.getIntVlue())) {
            devAddDeleteModifyResult = (0xff) & content[index++];
        }else if ((subMsgType == emSubCmd.SubCmd_PluginUpdate.getIntVlue()) && (head.mainMsgType == emMessageType.MESSAGETYPE_DeviceControl.getIntVlue())) {
            pluginUpdateResult = (0xff) & content[index++];
        }else if(subMsgType == emSubCmd.SubCmd_ControlLed.getIntVlue()){
            // Accepted under any main message type, unlike the result branches above, which need a
            // control message.
            ledStatus = content[index++];
        } else
            return emRetCode.CONTROLLER_MsgTypErr.getIntVlue();
        return 0;
    }

    /**
     * Converts each byte to two uppercase hex digits, high nibble first, then removes one trailing
     * '0'; {0x1A, 0x20} gives "1A2".
     */
    private String bytes2HexStr(byte[] source) {
        StringBuilder retSB = new StringBuilder();
        String[] flg = {"0", "1", "2", "3", "4", "5", "6", "7",
                "8", "9", "A", "B", "C", "D", "E", "F"};

        for (int i = 0; i < source.length; i++) {
            int tHW = (source[i] >> 4) & 0x0f;
            retSB.append(flg[tHW]);
            retSB.append(flg[source[i] & 0x0f]);
        }
        if (retSB.lastIndexOf("0") == retSB.length() - 1)
            retSB.deleteCharAt(retSB.length() - 1);
        return retSB.toString();
    }

    /**
     * Parses a decimal string of at most 12 characters into a 6-byte big-endian value; "258" gives
     * 00 00 00 00 01 02. Empty or longer strings return null, and non-numeric text makes
     * Long.valueOf throw NumberFormatException.
     */
    private byte[] applianceIdentifyDecStringToBytes(String source) {
        if(TextUtils.isEmpty(source) || source.length() > 12)
            return null;
        long temp = Long.valueOf(source);
        byte[] ret = new byte[6];
        for (int i = ret.length-1; i >= 0 ; i--) {
            ret[i] = (byte) (0xff&temp);
            temp = temp>>8;
        }
        return ret;
    }

    /**
     * Takes the text after the first underscore, adds up each character's charToByte value in base
     * 16, and returns that number as a decimal string. Returns null when the text is empty or has
     * no underscore.
     */
    public static String getapplianceIdentifyFromSN(String sn) {
        if(TextUtils.isEmpty(sn) || !sn.contains("_"))
            return null;
        else{
            int nIdPos = sn.indexOf('_');
            sn = sn.substring(nIdPos + 1);
            char[] cs = sn.toCharArray();
            long temp = 0;
            for (int i = 0; i < cs.length; i++) {
                temp = temp*0x10 + BytesHexExchange.charToByte(cs[i]);
            }
            return String.valueOf(temp);
        }
    }


}
