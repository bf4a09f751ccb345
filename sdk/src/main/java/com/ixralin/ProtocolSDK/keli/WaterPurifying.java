/*
 * Builds and parses frames for a water purifier. packageQueryData and packageControlData fill a
 * content body and pass it to the shared DeviceFrameHead, which adds the frame for the given
 * message type. parseData has the same head unwrap a reply, then decodes the body into the public
 * status fields. Each package call first copies devSubType into head.deviceProVer, and parseData
 * reads the head.mainMsgType that parseHead stored, so the head is state shared by all three
 * methods. The reply layout depends on devSubType: subtype 1 carries five extra bytes after the 49
 * common ones.
 */
package com.ixralin.ProtocolSDK.keli;

import com.ixralin.ProtocolSDK.BaseDeviceInterface;
import com.ixralin.ProtocolSDK.DeviceFrameHead;
import com.ixralin.ProtocolSDK.PubEnumDefine;
import com.ixralin.ProtocolSDK.Result;
import com.ixralin.ProtocolSDK.Utilities;
import com.ixralin.device.BaseDeviceObject;
import com.ixralin.device.SmartAppliance;

public class WaterPurifying extends SmartAppliance implements BaseDeviceInterface {
    private static final long serialVersionUID = 953884722090722533L;
    public int reserve0;
    public int power;
    public int timeOnEnable;
    public int timeOnHour;
    public int timeOnMinute;
    public int timeOnSecond;
    public int timeOffEnable;
    public int timeOffHour;
    public int timeOffMinute;
    public int timeOffSecond;
    public int reserve12;
    public boolean resetLvXin1;
    public boolean resetLvXin2;
    public boolean resetLvXin3;
    public boolean resetLvXin4;
    public boolean resetLvXin5;
    public boolean coolEnable;
    public boolean heatEnable;
    public int chongXi;
    public int zhiShui;
    public boolean isQueShui;

    public int tDSException;
    public boolean maintenanceException;
    public boolean liuLiangJiException;

    public boolean gaoYaFaException;
    public boolean diYaException;
    public boolean louShuiException;

    public boolean manShuiException;
    public boolean jinShuiFaException;
    public boolean chongXiFaException;

    public boolean zhiLengException;
    public boolean zhiReException;

    public boolean yiLiuException;
    public boolean lianXuZhiShuiException;

    public int lvXin1Life;
    public int lvXin2Life;
    public int lvXin3Life;
    public int lvXin4Life;
    public int lvXin5Life;
    public int rawWaterTDS;
    public int pureWaterTDS;
    public boolean needWash;
    public int pureWaterFlow;
    public int todayPureWaterUsed;
    public int rawWaterPressure;
    public int zhiShuiTotal;
    /**
     * Minimum reply body for subtype 1: the 49 common bytes plus needWash (1 byte) and
     * zhiShuiTotal (4 bytes) = 54.
     */
    final byte msgContentOfQueryLenMini = 49 + 5;
    /**
     * Minimum reply body for subtype 0, which ends with isQueShui at index 48.
     */
    final byte msgContentOfQueryLenNormal = 49;

    /**
     * Created once per instance with fixed brand and device-type IDs, then reused for every
     * package and parse call.
     */
    DeviceFrameHead head;

    public WaterPurifying() {
        super();
        head = new DeviceFrameHead(PubEnumDefine.emBrandID.BRANDID_Clean.getIntVlue(), PubEnumDefine.emDeviceType.DEVICETYPE_WaterPurifier
                .getIntVlue());
    }

    @Override
    public byte[] packageQueryData() {
        head.deviceProVer = devSubType;
        byte[] ctrlContentBytes = new byte[1];
        ctrlContentBytes[0] = (byte) (0);// sub cmd
        return head.addFrame(ctrlContentBytes, PubEnumDefine.emMessageType.MESSAGETYPE_DeviceQuery.getIntVlue());

    }

    @Override
    public byte[] packageControlData() {
        head.deviceProVer = devSubType;

        // Control body layout: indexes 0 to 10 hold reserve0, power, chongXi and the two timer
        // groups, index 11 is the filter-reset bitmask, and indexes 12 and 13 are the cool and
        // heat flags, for 14 bytes in all.
        byte[] ctrlContentBytes = new byte[14];
        int pos = 0;
        ctrlContentBytes[pos++] = (byte) reserve0;
        ctrlContentBytes[pos++] = (byte) power;
        ctrlContentBytes[pos++] = (byte) chongXi;
        ctrlContentBytes[pos++] = (byte) timeOnEnable;
        ctrlContentBytes[pos++] = (byte) timeOnHour;
        ctrlContentBytes[pos++] = (byte) timeOnMinute;
        ctrlContentBytes[pos++] = (byte) timeOnSecond;
        ctrlContentBytes[pos++] = (byte) timeOffEnable;
        ctrlContentBytes[pos++] = (byte) timeOffHour;
        ctrlContentBytes[pos++] = (byte) timeOffMinute;
        ctrlContentBytes[pos++] = (byte) timeOffSecond;

        // This first branch assigns rather than ORs, so the bitmask starts from zero; the later
        // steps only OR in their bits. Bit k-1 stands for resetLvXin k, so resetting filters 1 and
        // 3 gives 0b00101 = 5.
        if (resetLvXin5) {
            ctrlContentBytes[pos] = 1 << 4;
        } else {
            ctrlContentBytes[pos] = 0;
        }

        if (resetLvXin4) {
            ctrlContentBytes[pos] |= 1 << 3;
        }

        if (resetLvXin3) {
            ctrlContentBytes[pos] |= 1 << 2;
        }

        if (resetLvXin2) {
            ctrlContentBytes[pos] |= 1 << 1;
        }

        if (resetLvXin1) {
            ctrlContentBytes[pos] |= 1 << 0;
        }
        // Advanced only once, after all five bits are set, because they share one byte.
        pos++;

        ctrlContentBytes[pos++] = (byte) (coolEnable ? 1 : 0);
        ctrlContentBytes[pos++] = (byte) (heatEnable ? 1 : 0);

        return head.addFrame(ctrlContentBytes, PubEnumDefine.emMessageType.MESSAGETYPE_DeviceControl.getIntVlue());
    }

    @Override
    public int parseData(byte[] inputBytes) {
        int retCode = 0;
        Result result = head.parseHead(inputBytes);
        // A failed or empty head parse returns result.ret unchanged without touching any field.
        if (result.ret == 0 && result.content != null) {
            int[] ctrlContent = result.content;
            if (head.mainMsgType != PubEnumDefine.emMessageType.MESSAGETYPE_DeviceControl.getIntVlue() && head.mainMsgType != PubEnumDefine
                    .emMessageType.MESSAGETYPE_DeviceQuery.getIntVlue()) {// not a control or query reply
                retCode = PubEnumDefine.emRetCode.CONTROLLER_MsgTypErr.getIntVlue();
            } else if (devSubType == 1 && ctrlContent.length < msgContentOfQueryLenMini) {
                retCode = PubEnumDefine.emRetCode.CONTROLLER_BytesBufDatLost3.getIntVlue();
            } else if (devSubType == 0 && ctrlContent.length < msgContentOfQueryLenNormal) {
                retCode = PubEnumDefine.emRetCode.CONTROLLER_BytesBufDatLost4.getIntVlue();
            } else {
                int pos = 0;
                // Single-byte fields fill indexes 0 to 14 in reply order, which puts zhiShui at
                // index 3 and reserve12 at 12, so this layout differs from the control body's.
                reserve0 = ctrlContent[pos++];
                power = ctrlContent[pos++];
                chongXi = ctrlContent[pos++];
                zhiShui = ctrlContent[pos++];
                timeOnEnable = ctrlContent[pos++];
                timeOnHour = ctrlContent[pos++];
                timeOnMinute = ctrlContent[pos++];
                timeOnSecond = ctrlContent[pos++];
                timeOffEnable = ctrlContent[pos++];
                timeOffHour = ctrlContent[pos++];
                timeOffMinute = ctrlContent[pos++];
                timeOffSecond = ctrlContent[pos++];
                reserve12 = ctrlContent[pos++];
                // Any nonzero byte counts as enabled.
                coolEnable = (ctrlContent[pos++] != 0);
                heatEnable = (ctrlContent[pos++] != 0);

                // From index 15 on, each 16-bit value takes two bytes, low byte first. The
                // explicit index is pos+1 (the high byte), the pos++ inside the expression reads
                // the low byte, and the following pos++ skips the high byte. For example, bytes
                // 0x2C and 0x01 at 15 and 16 give 0x012C = 300; results range from 0 to 65535.
                lvXin1Life = ((ctrlContent[16] & 0xff) << 8) + (ctrlContent[pos++] & 0xff);
                pos++;
                lvXin2Life = ((ctrlContent[18] & 0xff) << 8) + (ctrlContent[pos++] & 0xff);
                pos++;
                lvXin3Life = ((ctrlContent[20] & 0xff) << 8) + (ctrlContent[pos++] & 0xff);
                pos++;
                lvXin4Life = ((ctrlContent[22] & 0xff) << 8) + (ctrlContent[pos++] & 0xff);
                pos++;
                lvXin5Life = ((ctrlContent[24] & 0xff) << 8) + (ctrlContent[pos++] & 0xff);
                pos++;

                rawWaterTDS = ((ctrlContent[26] & 0xff) << 8) + (ctrlContent[pos++] & 0xff);
                pos++;
                pureWaterTDS = ((ctrlContent[28] & 0xff) << 8) + (ctrlContent[pos++] & 0xff);
                pos++;
                pureWaterFlow = ((ctrlContent[30] & 0xff) << 8) + (ctrlContent[pos++] & 0xff);
                pos++;
                todayPureWaterUsed = ((ctrlContent[32] & 0xff) << 8) + (ctrlContent[pos++] & 0xff);
                pos++;
                rawWaterPressure = ((ctrlContent[34] & 0xff) << 8) + (ctrlContent[pos++] & 0xff);
                pos++;

                // pos is 35 here, and the status bytes run through index 48, so pos ends at 49,
                // the normal minimum length.
                tDSException = ctrlContent[pos++];

                maintenanceException = (ctrlContent[pos++] != 0);
                liuLiangJiException = (ctrlContent[pos++] != 0);

                gaoYaFaException = (ctrlContent[pos++] != 0);
                diYaException = (ctrlContent[pos++] != 0);
                louShuiException = (ctrlContent[pos++] != 0);

                manShuiException = (ctrlContent[pos++] != 0);
                jinShuiFaException = (ctrlContent[pos++] != 0);
                chongXiFaException = (ctrlContent[pos++] != 0);

                zhiLengException = (ctrlContent[pos++] != 0);
                zhiReException = (ctrlContent[pos++] != 0);
                yiLiuException = (ctrlContent[pos++] != 0);
                lianXuZhiShuiException = (ctrlContent[pos++] != 0);
                isQueShui = (ctrlContent[pos++] != 0);

                // Only subtype 1 has these trailing fields, read from indexes 49 to 53; for other
                // subtypes, needWash and zhiShuiTotal keep their earlier values.
                if (1 == devSubType) {
                    needWash = (ctrlContent[pos++] != 0);
                    zhiShuiTotal = Utilities.intArray2Int(ctrlContent, pos);
                    pos += 4;
                }
            }
        } else {
            retCode = result.ret;
        }
        return retCode;
    }

    @Override
    public int initWithObject(BaseDeviceObject object) {
        // Only delegates to SmartAppliance, and returns 0 in every case.
        super.initWithObject(object);
        return 0;
    }
}
