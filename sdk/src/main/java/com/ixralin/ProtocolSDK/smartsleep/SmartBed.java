/*
 * Keeps the state of a sleep-bed device made of a socket, a USB port and a plugin, and converts
 * that state to and from protocol frames through one shared DeviceFrameHead. To send, a caller
 * sets subMsgType and the fields that sub-command uses, then calls packageQueryData or
 * packageControlData. Each writes the sub-command code and its payload, and addFrame wraps them in
 * a header. Incoming frames go to parseData, which has parseHead split off the header. It then
 * branches on the first content value and head.mainMsgType and writes the decoded values into the
 * same public fields, including subMsgType, before returning a result code.
 */
package com.ixralin.ProtocolSDK.smartsleep;

import com.ixralin.ProtocolSDK.BaseDeviceInterface;
import com.ixralin.ProtocolSDK.DeviceFrameHead;
import com.ixralin.ProtocolSDK.PubEnumDefine.emBrandID;
import com.ixralin.ProtocolSDK.PubEnumDefine.emDeviceType;
import com.ixralin.ProtocolSDK.PubEnumDefine.emMessageType;
import com.ixralin.ProtocolSDK.PubEnumDefine.emRetCode;
import com.ixralin.ProtocolSDK.Result;
import com.ixralin.ProtocolSDK.Utilities;
import com.ixralin.ProtocolSDK.honyar.HYTimer;
import com.ixralin.device.SmartAppliance;

import java.util.ArrayList;

/** 安睡宝数据 */
public class SmartBed extends SmartAppliance implements BaseDeviceInterface
{
    private static final long serialVersionUID = 2848104822505535086L;

    /** 子命令类型 */
    public static enum emSubCmd
    {
        /** 控制设置 */
        SubCmd_ControlSet(1),
        /** 定时器设置 */
        SubCmd_TimerSet(2),
        /** 数据透传 */
        SubCmd_Transmit(3),
        /** 掉电保护 */
        SubCmd_PowerOffProtect(4),
        /** 主控程序更新 */
        SubCmd_MasterUpdate(5),
        /** 插件程序更新 */
        SubCmd_PluginUpdate(6),
        /** 设备添加删除修改 */
        SubCmd_DevAddDeleteModify(7),
        /**
         * Sent with only its code byte by packageControlData; parseData reads no payload for it
         * and handles it like the master update sub-command.
         */
        SubCmd_PluginStartUpdate(8),
        /**
         * Carries ledSwitch as the single payload byte in both directions.
         */
        SubCmd_ControlLed(9);
        /**
         * The numeric code written to and compared against the wire; emSubCmd values 1 to 9 are
         * the same numbers packageControlData switches on.
         */
        private int intVlue;

        private emSubCmd(int intVlue)
        {
            this.intVlue = intVlue;
        }

        public int getIntVlue()
        {
            return intVlue;
        }
    }

    /** 插件控制下发指令 */
    public static enum emPluginSpecailCtrlCmd
    {
        /** 呼吸灯控制指令 */
        PluginCmd_ControlBreathe(0),
        /** 结构灯控制指令 */
        PluginCmd_ControlFramework(1);
        /**
         * Written as the byte after the transmit sub-command code: 0 selects the breathe-light
         * on/off byte and 1 selects the framework status byte.
         */
        private int intVlue;

        private emPluginSpecailCtrlCmd(int intVlue)
        {
            this.intVlue = intVlue;
        }

        public int getIntVlue()
        {
            return intVlue;
        }
    }

    /** 插件透传上传指令 */
    public static enum emPluginSpecailQueryCmd
    {
        /** 查询状态回复 */
        PluginCmd_QueryDevStatus(0),
        /** 插件查询版本及SN回复 */
        PluginCmd_QueryVersionSn(1);
        /**
         * Sent as the second byte of a transmit query and read back from the same position in the
         * reply, where it picks the status layout or the version/SN layout.
         */
        private int intVlue;

        private emPluginSpecailQueryCmd(int intVlue)
        {
            this.intVlue = intVlue;
        }

        public int getIntVlue()
        {
            return intVlue;
        }
    }

    /** 控制插座动作 */
    public int socketAction;
    /** 插座保持时间，单位s */
    public int socketKeepSeconds;
    /** 控制usb动作 */
    public int usbAction;
    /** usb保持时间 */
    public int usbKeepSeconds;

    /** 插座类型 */
    public int socketTypeId;
    /** 环境温度(有正负) */
    public double temprature;
    /** 温度报警，true:温度越限 */
    public boolean tempratureAlarm;
    /** USB过流保护，true:已经过流保护了 */
    public boolean usbProtected;
    /** 插座开关,true:开启，false:关闭 */
    public boolean key1;
    /** usb开关,true:开启，false:关闭 */
    public boolean key2;
    /** 灯按键 */
    public boolean key3;
    /** wps按键 */
    public boolean key4;
    /** LED1状态 */
    public boolean led1;
    /** LED2状态 */
    public boolean led2;
    /** LED3状态 */
    public boolean led3;
    /** LED4状态 */
    public boolean led4;
    /** 功率(W) */
    public double power;

    /** 插座、USB掉电保护 */
    public int socketPowerOffProtect, usbPowerOffProtect;

    /** 插座、USB按键控制LED开关 */
    public int ledSwitch;

    /** 定时个数上限 */
    private final int MAX_TIMER_COUNT = 32;
    /** 定时数据 */
    public ArrayList<HYTimer> timers = new ArrayList<HYTimer>();
    // 定时器下标，0xFF表示最后一个定时器
    public int timerIndex;

    // 特殊透传指令，此部分只有打包
    public int specialPluginCtrlCmd;
    // 呼吸灯控制{0:关闭，1:开启}
    public boolean mControlBreatheOn;
    // 控制结构灯
    public int mFrameworkStatus;
    // 插件透传数据，此部分只能解析
    // 硬件版本
    public byte mHardwareVer[] = new byte[4];
    // 软件版本
    public byte mSoftwareVer[] = new byte[4];
    // sn
    public byte mSN[] = new byte[8];
    // 查询状态上传
    // 呼吸频率
    public int mBreathingFreq;
    // 心跳频率
    public int mHeartbeatFreq;
    // 体动频率;
    public int mBodyMoveFreq;
    // 为true表示用户在床上
    public boolean mIsInBed;
    // 床内温度(-127~127);单位摄氏度
    public int mTemprature;
    // 床内湿度;(0~100)
    public int mHumidity;
    // 气压(100Pa)
    public int mPressure;
    // 鼾声监测;(0~255)
    public int mSnoreStrength;
    // 主控程序升级url
    public byte[] mUrl;
    // 设备添加删除修改的操作方式
    public int operationMode;
    /**
     * applianceSeqNum, applianceBrand, applianceType, applianceIdentify and pluginName are read
     * only by the add/delete/modify control frame; brand and type go out as two bytes each, low
     * byte first, so only their low 16 bits are sent.
     */
    public int applianceSeqNum;
    public int applianceBrand;
    public int applianceType;
    /**
     * Exactly its first 6 bytes are copied into the add/delete/modify payload, so it must hold at
     * least 6 bytes.
     */
    public byte[] applianceIdentify = new byte[6];
    /**
     * Read for every operation mode other than 0 or 1, so it needs a value before those frames are
     * packaged.
     */
    public byte[] pluginName;

    /**
     * Number of mUrl bytes to send. A negative value, or one larger than mUrl holds, makes the
     * master update packaging return null; 0 sends an empty URL.
     */
    public int mUrlLength;
    /**
     * Follows the same rules as mUrlLength, applied to mPluginUrl for the plugin update frame.
     */
    public int mPluginUrlLength;

    public byte[] mPluginUrl = null;
    // 插件透传查询指令
    public int mSpecialPluginQueryCmd;
    // 信息头
    private DeviceFrameHead head;

    /**
     * Selects the sub-command for both packaging methods and is overwritten by parseData with the
     * first content value of each parsed frame, so set it again before packaging after a parse.
     */
    public int subMsgType;
    
    /**
     * Unsigned result byte from an add/delete/modify control reply; it stays unchanged when the
     * reply is too short.
     */
    public int devAddDeleteModifyResult;
    
    /**
     * Unsigned result byte from a plugin update control reply; it stays unchanged when the reply
     * is too short.
     */
    public int pluginUpdateResult;
    
    /**
     * The head is created once and reused by every package and parse call, so both packaging
     * methods reassign its deviceType and protocol version before use.
     */
    public SmartBed()
    {
        head = new DeviceFrameHead(emBrandID.BRANDID_SmartSleep.getIntVlue(),
                emDeviceType.DEVICETYPE_HonyarSmartSocket.getIntVlue());
        head.deviceProVer = 0xff;
    }

    /**
     * Builds a query frame holding only the sub-command code, plus mSpecialPluginQueryCmd for a
     * transmit query. For sub-commands 5 to 8 it returns null without touching the head.
     */
    @Override
    public byte[] packageQueryData()
    {
        byte[] rlt = null;
        if (subMsgType == emSubCmd.SubCmd_ControlSet.getIntVlue()
                || subMsgType == emSubCmd.SubCmd_TimerSet.getIntVlue()
                || subMsgType == emSubCmd.SubCmd_Transmit.getIntVlue()
                || subMsgType == emSubCmd.SubCmd_PowerOffProtect.getIntVlue()
                || subMsgType == emSubCmd.SubCmd_ControlLed.getIntVlue())
        {
            // deviceType is reset on every call because the head is shared; without the else
            // branch, an earlier transmit query would leave the plugin device type on a later
            // socket query.
            if (subMsgType == emSubCmd.SubCmd_Transmit.getIntVlue())
                head.deviceType = emDeviceType.DEVICETYPE_Plugin.getIntVlue();
            else
                head.deviceType = emDeviceType.DEVICETYPE_HonyarSmartSocket.getIntVlue();
            head.deviceProVer = 0xff;
            byte[] bytes;
            // Example: subMsgType 3 with mSpecialPluginQueryCmd 1 yields the payload [3, 1], a
            // version/SN query, while subMsgType 1 yields [1].
            if (subMsgType == emSubCmd.SubCmd_Transmit.getIntVlue())
            {
                bytes = new byte[2];
                bytes[0] = (byte) subMsgType;
                bytes[1] = (byte) mSpecialPluginQueryCmd;
            }
            else
            {
                bytes = new byte[1];
                bytes[0] = (byte) subMsgType;
            }
            rlt = head.addFrame(bytes, emMessageType.MESSAGETYPE_DeviceQuery.getIntVlue());
        }
        return rlt;
    }

    /**
     * Serialises the fields for subMsgType into a scratch buffer with the sub-command code first,
     * then passes the buffer and the offset reached to addFrame under the DeviceControl message
     * type. Sub-commands that fail their checks return null instead of a frame.
     */
    @Override
    public byte[] packageControlData()
    {
        if (subMsgType == emSubCmd.SubCmd_Transmit.getIntVlue())
            head.deviceType = emDeviceType.DEVICETYPE_Plugin.getIntVlue();
        else
            head.deviceType = emDeviceType.DEVICETYPE_HonyarSmartSocket.getIntVlue();
        head.deviceProVer = 0xff;
        int offset = 0;
        int pv = 0;
        // offset counts the bytes written so far and goes to addFrame together with the buffer.
        byte[] dat = new byte[4096];
        byte[] pdat;
        switch (subMsgType)
        {
        // Control-set payload: code, socketAction, socketKeepSeconds, usbAction, usbKeepSeconds;
        // int2ByteArray returns the offset after the bytes it wrote.
        case 1:
            // 控制配置（控制帧）
            dat[offset++] = (byte) subMsgType;
            dat[offset++] = (byte) socketAction;
            offset = Utilities.int2ByteArray(socketKeepSeconds, dat, offset);
            dat[offset++] = (byte) usbAction;
            offset = Utilities.int2ByteArray(usbKeepSeconds, dat, offset);
            break;
        case 2:
            // 定时参数
            dat[offset++] = (byte) subMsgType;
            // Only indexes 0 to 31, or 0xFF, are accepted; anything else, such as 32 or -1,
            // returns null. The index byte is written before the timer lookup, but an early return
            // discards the buffer anyway.
            if (timerIndex >= 0 && timerIndex < MAX_TIMER_COUNT || timerIndex == 0xFF)
            {
                dat[offset++] = (byte) timerIndex;
                // 序列化
                HYTimer t = null;
                // 找到序号
                if (timerIndex != 0xFF)
                {
                    // The loop has no break, so when several timers share the id the last one is
                    // sent. Without a timer of that id no frame is built.
                    for (HYTimer timer : timers)
                    {
                        if (timer.id == timerIndex)
                        {
                            t = timer;
                        }
                    }
                }
                else if (!timers.isEmpty())
                {
                    // 0xFF sends the last timer in the list.
                    t = timers.get(timers.size() - 1);
                }
                if (t == null)
                {
                    return null;
                }
                // The timer serialises itself after the index byte and returns the next free
                // offset.
                offset = t.toBytes(dat, offset);
            }
            else
            {
                return null;
            }
            break;
        // Transmit control payload is [3, command, value]: command 0 sends 1 or 0 for
        // mControlBreatheOn, command 1 sends mFrameworkStatus, and any other command returns null.
        case 3:
            dat[offset++] = (byte) subMsgType;
            if (specialPluginCtrlCmd == emPluginSpecailCtrlCmd.PluginCmd_ControlBreathe.getIntVlue())
            {
                dat[offset++] = (byte) specialPluginCtrlCmd;
                dat[offset++] = (byte) (mControlBreatheOn ? 1 : 0);
            }
            else if (specialPluginCtrlCmd == emPluginSpecailCtrlCmd.PluginCmd_ControlFramework
                    .getIntVlue())
            {
                dat[offset++] = (byte) specialPluginCtrlCmd;
                dat[offset++] = (byte) mFrameworkStatus;
            }
            else
            {
                return null;
            }
            // 根据不同的指令类型，确定内容
            break;
        // Power-off protect payload is [4, socketPowerOffProtect, usbPowerOffProtect], each cut to
        // its low byte.
        case 4:
            // 掉电保护设置
            dat[offset++] = (byte) subMsgType;
            dat[offset++] = (byte) socketPowerOffProtect;
            dat[offset++] = (byte) usbPowerOffProtect;
            break;
        // Both length checks run before anything is written. Example: mUrlLength 3 with a 10-byte
        // mUrl sends [5, 3, first three URL bytes], and mUrlLength 0 sends [5, 0] even when mUrl
        // is null.
        case 5:
            // 主控程序升级
            if (mUrlLength < 0)
            {
                return null;
            }
            if (mUrlLength != 0 && (mUrl == null || mUrl.length < mUrlLength))
            {
                return null;
            }
            dat[offset++] = (byte) subMsgType;
            dat[offset++] = (byte) mUrlLength;
            if (mUrlLength != 0)
                System.arraycopy(mUrl, 0, dat, offset, mUrlLength);
            offset += mUrlLength;
            break;
        // Plugin update uses the master update layout, with mPluginUrl and mPluginUrlLength.
        case 6:
            // 插件程序升级
            if (mPluginUrlLength < 0)
            {
                return null;
            }
            if (mPluginUrlLength != 0 && (mPluginUrl == null || mPluginUrl.length < mPluginUrlLength))
            {
                return null;
            }
            dat[offset++] = (byte) subMsgType;
            dat[offset++] = (byte) mPluginUrlLength;
            if (mPluginUrlLength != 0)
                System.arraycopy(mPluginUrl, 0, dat, offset, mPluginUrlLength);
            offset += mPluginUrlLength;
            break;
        // Add/delete/modify payload is the code, operationMode and a device block of at least 43
        // bytes.
        case 7:
            dat[offset++] = (byte) subMsgType;
            dat[offset++] = (byte) operationMode;
            switch (operationMode)
            {
                // Mode 0 sends an all-zero 43-byte block, giving a 45-byte payload.
                case 0:
                    pdat = new byte[43];
                    pv = 0;
                    while (pv < 43)
                    {
                        pdat[pv++] = 0;
                    }
                    break;
                // Mode 1 sends applianceSeqNum followed by 42 zero bytes.
                case 1:
                    pdat = new byte[43];
                    pv = 0;
                    pdat[pv++] = (byte) applianceSeqNum;
                    while (pv < 43)
                    {
                        pdat[pv++] = 0;
                    }
                    break;
                // Any other mode sends the full record. Example: a 10-byte pluginName gives 11 +
                // 32 = 43 bytes with 22 padding zeros; a 40-byte name gives 51 bytes, and the
                // padding loop never runs because pad starts at -8.
                default:
                    pv = 0;
                    // 名称不足32字节时补零，超过时按实际长度写入
                    pdat = new byte[11 + Math.max(this.pluginName.length, 32)];
                    pdat[pv++] = (byte) applianceSeqNum;
                    pdat[pv++] = (byte) (applianceBrand & 0xFF);
                    pdat[pv++] = (byte) ((applianceBrand >> 8) & 0xFF);
                    pdat[pv++] = (byte) (applianceType & 0xFF);
                    pdat[pv++] = (byte) ((applianceType >> 8) & 0xFF);
                    System.arraycopy(applianceIdentify, 0, pdat, pv, 6);
                    pv += 6;
                    for (byte b : this.pluginName)
                    {
                        pdat[pv++] = b;
                    }
                    int pad = 32 - this.pluginName.length;
                    while (--pad >= 0)
                    {
                        pdat[pv++] = 0;
                    }
                    break;
            }
            // The block is appended byte by byte after the mode byte.
            for (byte b : pdat)
            {
                dat[offset++] = b;
            }
            break;
        // Plugin start update carries only its code.
        case 8:
            dat[offset++] = (byte) subMsgType;
            break;
        case 9:
            dat[offset++] = (byte) subMsgType;
            dat[offset++] = (byte) ledSwitch;
            break;
        // An unlisted sub-command writes nothing, and addFrame is still called with offset 0.
        default:
            break;
        }
        return head.addFrame(dat, offset, emMessageType.MESSAGETYPE_DeviceControl.getIntVlue());
    }

    /**
     * Decodes one frame into the public fields and returns 0 on success or an emRetCode value.
     * Content is decoded when the header passes and also when only the device type is unknown. The
     * first content value becomes subMsgType and, with head.mainMsgType, picks the branch; every
     * length check below counts that code.
     */
    @Override
    public int parseData(byte[] data)
    {
        int ret = 0;
        Result rlt = head.parseHead(data);

        if ((rlt.ret == 0 || rlt.ret == emRetCode.CONTROLLER_DeviceTypeUnknow.getIntVlue())
                && rlt.content != null)
        {
            int[] cont = rlt.content;
            int cPtr = 0;

            // An empty content array returns DataErr before subMsgType changes.
            if (cont.length < 1)
            {
                return emRetCode.CONTROLLER_DataErr.getIntVlue();
            }
            subMsgType = cont[cPtr++];
            if (subMsgType == emSubCmd.SubCmd_ControlSet.getIntVlue()
                    && (head.mainMsgType == emMessageType.MESSAGETYPE_DeviceControl
                            .getIntVlue() || head.mainMsgType == emMessageType.MESSAGETYPE_DeviceQuery
                            .getIntVlue()))
            {
                // Needs 19 values: code 1 + action flags 2 + keep times 8 + socket type 2 +
                // temperature 2 + status 1 + keys/LEDs 1 + power 2. A shorter frame sets
                // BytesBufDatLost3 and leaves every field unchanged.
                if (cont.length < 19)
                {
                    ret = emRetCode.CONTROLLER_BytesBufDatLost3.getIntVlue();
                }
                else
                {
                    // A zero flag maps to action 3 and any other value to 4.
                    if (cont[cPtr++] == 0)
                    {
                        socketAction = 3;
                    }
                    else
                    {
                        socketAction = 4;
                    }

                    if (cont[cPtr++] == 0)
                    {
                        usbAction = 3;
                    }
                    else
                    {
                        usbAction = 4;
                    }
                    socketKeepSeconds = Utilities.intArray2Int(cont, cPtr);
                    cPtr += 4;
                    usbKeepSeconds = Utilities.intArray2Int(cont, cPtr);
                    cPtr += 4;

                    // Two-value fields are little-endian: the value at cPtr is the low byte and
                    // the fixed index after it (12, 14, 18) is the high byte, which lines up with
                    // cPtr + 1 because this layout has fixed positions.
                    socketTypeId = cont[cPtr] | (cont[12] << 8);
                    cPtr += 2;

                    int temp = (cont[cPtr] | (cont[14] << 8));
                    cPtr += 2;
                    temprature = temp / 100.0;
                    if (temprature > 150)
                    {
                        temprature -= 256;
                    }
                    // One status value holds the temperature alarm in bit 0 and USB protection in
                    // bit 1; the next holds key1 to key4 in bits 0 to 3 and led1 to led4 in bits 4
                    // to 7.
                    tempratureAlarm = (cont[cPtr] & 0x1) > 0;
                    usbProtected = (cont[cPtr++] & 0x2) > 0;
                    key1 = (cont[cPtr] & 0x1) > 0;
                    key2 = (cont[cPtr] & 0x2) > 0;
                    key3 = (cont[cPtr] & 0x4) > 0;
                    key4 = (cont[cPtr] & 0x8) > 0;
                    led1 = (cont[cPtr] & 0x10) > 0;
                    led2 = (cont[cPtr] & 0x20) > 0;
                    led3 = (cont[cPtr] & 0x40) > 0;
                    led4 = (cont[cPtr++] & 0x80) > 0;

                    // Power is in tenths of a watt: low 0x2C and high 0x01 give 300, which is
                    // stored as 30.0.
                    power = ((cont[18] << 8 & 0xFF00) + cont[cPtr++]) / 10.0;
                }
            }
            else if (subMsgType == emSubCmd.SubCmd_TimerSet.getIntVlue()
                    && (head.mainMsgType == emMessageType.MESSAGETYPE_DeviceQuery.getIntVlue() || head.mainMsgType == emMessageType.MESSAGETYPE_DeviceControl
                            .getIntVlue()))
            {
                // 已解析的定时器个数
                int timC = 0;
                // Each pass decodes one timer while at least 39 values remain from cPtr. Timer
                // objects already in the list are overwritten in order, and new ones are appended
                // after them.
                while (cPtr + 39 <= cont.length)
                {
                    // 先确认一个序号
                    if (cont[cPtr] >= 0 && cont[cPtr] < MAX_TIMER_COUNT)
                    {
                        HYTimer t = null;
                        if (timers.size() > timC)
                        {
                            t = timers.get(timC);
                            cPtr = t.toObject(cont, cPtr);
                        }
                        else
                        {
                            t = new HYTimer();
                            cPtr = t.toObject(cont, cPtr);
                            timers.add(t);
                        }
                        timC++;
                    }
                    else
                    {
                        return emRetCode.CONTROLLER_DataErr.getIntVlue();
                    }
                }
                // 清除多余的定时器设置
                for (int timCount = timers.size() - timC; timCount > 0; timCount--)
                {
                    // Removing at index timC each time drops the tail so that the list matches the
                    // frame: a list of 5 after a frame with 3 timers loses 2 entries.
                    timers.remove(timC);
                }
            }
            else if (subMsgType == emSubCmd.SubCmd_Transmit.getIntVlue()
                    && head.mainMsgType == emMessageType.MESSAGETYPE_DeviceControl.getIntVlue())
            {
                // Needs code, command and value; a shorter frame or an unknown command is ignored,
                // and the method still returns 0.
                if (cont.length >= 3)
                {
                    if (cont[cPtr++] == emPluginSpecailCtrlCmd.PluginCmd_ControlBreathe.getIntVlue())
                    {
                        mControlBreatheOn = cont[cPtr++] == 1 ? true : false;
                    }
                    else if (cont[cPtr - 1] == emPluginSpecailCtrlCmd.PluginCmd_ControlFramework.getIntVlue())
                    {
                        mFrameworkStatus = cont[cPtr++];
                    }
                }
            }

            // 插件透传查询
            else if (subMsgType == emSubCmd.SubCmd_Transmit.getIntVlue()
                    && head.mainMsgType == emMessageType.MESSAGETYPE_DeviceQuery.getIntVlue())
            {
                // Both query replies start with the code and the query command; a reply shorter
                // than 2 values returns BytesBufDatLost4.
                if (cont.length < 2)
                {
                    ret = emRetCode.CONTROLLER_BytesBufDatLost4.getIntVlue();
                }
                else
                {
                    if (cont[cPtr++] == emPluginSpecailQueryCmd.PluginCmd_QueryDevStatus.getIntVlue())
                    {
                        // Needs 13 values: code, command, breathing, heartbeat, body movement as
                        // two values low first, in-bed, temperature, humidity, pressure,
                        // framework, breathe light and snore.
                        if (cont.length < 13)
                        {
                            ret = emRetCode.CONTROLLER_BytesBufDatLost5.getIntVlue();
                        }
                        else
                        {
                            mBreathingFreq = cont[cPtr++];
                            mHeartbeatFreq = cont[cPtr++];
                            mBodyMoveFreq = cont[cPtr++] + (cont[cPtr++] << 8);
                            mIsInBed = cont[cPtr++] == 1;
                            int temp = cont[cPtr++];
                            // Temperature is sign and magnitude, not two's complement: 0x85 gives
                            // -5 and 0x05 gives 5.
                            if ((temp & 0x80) != 0)
                            {
                                mTemprature = -(0x7f & temp);
                            }
                            else
                            {
                                mTemprature = temp;
                            }
                            mHumidity = cont[cPtr++];
                            mPressure = cont[cPtr++];
                            mFrameworkStatus = cont[cPtr++];
                            mControlBreatheOn = cont[cPtr++] == 1;
                            mSnoreStrength = cont[cPtr++];
                        }
                    }
                    else if (cont[cPtr - 1] == emPluginSpecailQueryCmd.PluginCmd_QueryVersionSn.getIntVlue())
                    {
                        // Needs 18 values: code, command, 4 hardware, 4 software and 8 SN values,
                        // each stored as a byte into the existing arrays.
                        if (cont.length < 18)
                        {
                            ret = emRetCode.CONTROLLER_BytesBufDatLost6.getIntVlue();
                        }
                        else
                        {
                            for (int i = 0; i < mHardwareVer.length; i++)
                                mHardwareVer[i] = (byte) cont[cPtr + i];
                            cPtr += mHardwareVer.length;
                            for (int i = 0; i < mSoftwareVer.length; i++)
                                mSoftwareVer[i] = (byte) cont[cPtr + i];
                            cPtr += mSoftwareVer.length;
                            for (int i = 0; i < mSN.length; i++)
                                mSN[i] = (byte) cont[cPtr + i];
                            cPtr += mSN.length;
                        }
                    }
                }
            }
            else if (subMsgType == emSubCmd.SubCmd_PowerOffProtect.getIntVlue()
                    && (head.mainMsgType == emMessageType.MESSAGETYPE_DeviceQuery.getIntVlue()
                            || head.mainMsgType == emMessageType.MESSAGETYPE_DeviceControl.getIntVlue()))
            {
                // Needs the code plus the two protect values, each masked to 0 to 255.
                if (cont.length < 3)
                {
                    ret = emRetCode.CONTROLLER_BytesBufDatLost5.getIntVlue();
                }
                else
                {
                    socketPowerOffProtect = cont[cPtr++] & 0xff;
                    usbPowerOffProtect = cont[cPtr++] & 0xff;
                }
            }
            else if (subMsgType == emSubCmd.SubCmd_MasterUpdate.getIntVlue()
                    || subMsgType == emSubCmd.SubCmd_PluginStartUpdate.getIntVlue())
            {
                // 升级相关不做解析
            }
            else if (subMsgType == emSubCmd.SubCmd_DevAddDeleteModify.getIntVlue()
                    && head.mainMsgType == emMessageType.MESSAGETYPE_DeviceControl.getIntVlue())
            {
                // Accepted only with a DeviceControl main type; a DeviceQuery frame with this code
                // falls through to MsgTypErr.
                if (cont.length < 2)
                {
                    ret = emRetCode.CONTROLLER_BytesBufDatLost5.getIntVlue();
                }
                else
                {
                    devAddDeleteModifyResult = cont[cPtr++] & 0xff;
                }
            }
            else if (subMsgType == emSubCmd.SubCmd_PluginUpdate.getIntVlue()
                    && head.mainMsgType == emMessageType.MESSAGETYPE_DeviceControl.getIntVlue())
            {
                if (cont.length < 2)
                {
                    ret = emRetCode.CONTROLLER_BytesBufDatLost5.getIntVlue();
                }
                else
                {
                    pluginUpdateResult = cont[cPtr++] & 0xff;
                }
            }
            else if (subMsgType == emSubCmd.SubCmd_ControlLed.getIntVlue())
            {
                // Accepted under any main message type, unlike the other sub-commands with
                // payloads.
                if (cont.length < 2)
                {
                    ret = emRetCode.CONTROLLER_BytesBufDatLost5.getIntVlue();
                }
                else
                {
                    ledSwitch = cont[cPtr++];
                }
            }
            else
            {
                // Any other pairing of sub-command and message type returns MsgTypErr.
                ret = emRetCode.CONTROLLER_MsgTypErr.getIntVlue();
            }
        }
        else
        {
            // Returns parseHead's own code as is, which is 0 when the header was accepted but
            // carried no content.
            ret = rlt.ret;
        }

        return ret;
    }
}
