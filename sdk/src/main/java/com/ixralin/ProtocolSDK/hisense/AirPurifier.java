/*
 * Maps an air purifier's settings and sensor readings to and from a frame with an 11-byte head, a
 * payload from byte 10, and a checksum at the index stored in byte 1. The two packers share one
 * head instance, set its main message type, build the frame in a 250-byte scratch buffer and
 * return a trimmed copy. parseData validates the frame in a fixed order and returns the first
 * nonzero code. A query-type reply fills the setting and sensor fields from a layout that matches
 * the control layout only up to childLock. An abnormal report instead copies its raw warning bytes
 * into a buffer.
 */
package com.ixralin.ProtocolSDK.hisense;

import com.ixralin.ProtocolSDK.BaseDeviceInterface;
import com.ixralin.ProtocolSDK.CommonCode;
import com.ixralin.ProtocolSDK.DeviceFrameHead;
import com.ixralin.ProtocolSDK.PubEnumDefine.emBrandID;
import com.ixralin.ProtocolSDK.PubEnumDefine.emDeviceType;
import com.ixralin.ProtocolSDK.PubEnumDefine.emMessageType;
import com.ixralin.ProtocolSDK.PubEnumDefine.emRetCode;
import com.ixralin.ProtocolSDK.Utilities;
import com.ixralin.device.BaseDeviceObject;
import com.ixralin.device.SmartAppliance;

/**
 * @ClassName: AirPurifier
 * @Description: 海信空气净化器结构类
 */
public class AirPurifier extends SmartAppliance implements BaseDeviceInterface {
    private static final long serialVersionUID = -22080714632243318L;

    //帧头长度
    private static final int HEAD_LEN = 11;

    /* 设备 查询/控制 */
    public int	reserve0;
    public int	power;
    public int	mode;	//工作模式
    public int  anion;
    public int  uvLamp;
    public int  timeOnEnable;
    public int  timeOnHour;
    public int  timeOnMinute;
    public int  reserved8;
    public int  timeOffEnable;
    public int  timeOffHour;
    public int  timeOffMinute;
    public int  reserved12;
    public int 	windSpeed;
    public int 	childLock;
    public int  filterNetTimeReset;
    public int comfort;
    public int reserve17;
    public int reserve18;
    /**
     * Holds abnormal-report payload. Only the first warningLength entries come from the latest
     * report; later slots keep whatever an earlier, longer report left there.
     */
    int[] warning = new int[200];
    int warningLength;
    /**
     * pm2_5, pm10, filterNetRunHours and dustSensorData are two-byte values parsed low byte first;
     * the other sensor fields take one byte each.
     */
    public int pm2_5;
    public int pm10;
    public int filterNetUsed;//寿命标识滤网没到寿命返回00，滤网到寿命返回01
    public int filterNetRunHours;
    public int dustSensorData;
    public int temperatureHumidity;
    public int smellSensorData;
    public int reserved26;
    public int smellSensorError;//传感器异常 1：异常,0：正常
    public int reserved28;


    /**
     * A query-type reply carries payload at indices 10–38, so the length field must be at least
     * 39, with the checksum at 39.
     */
    final byte msgContentOfQueryLen = 29;	//查询的最新报文内容长度，
    /**
     * 帧头：品牌ID与设备类型
     */
    DeviceFrameHead head = new DeviceFrameHead(emBrandID.BRANDID_Hisense.getIntVlue(),
            emDeviceType.DEVICETYPE_Purifier.getIntVlue());


    /**
     * 打包设备latest状态数据查询帧
     *
     * @return	查询帧
     */
    @Override
    public byte[] packageQueryData() {
        byte[] tempBuffer = new byte[250];
        head.setMainMsgType(emMessageType.MESSAGETYPE_DeviceQuery.getIntVlue());
        head.setFrameLen(HEAD_LEN);	//设置帧长度
        CommonCode.copyFrameHead(tempBuffer, head);		//数据头
        // Clears byte 10, the head's last byte and the first control payload slot, so the 12-byte
        // query frame has no payload before its checksum at index 11.
        tempBuffer[HEAD_LEN-1]=0;	//消息类型：请求匹配和再匹配MatchRequest--没用
        // The summed range is index 1 to one below the length in byte 1, leaving byte 0 and the
        // checksum slot out.
        tempBuffer[HEAD_LEN] = (byte)Utilities.makeSum(CommonCode.byteArray2IntArray(tempBuffer), 1, tempBuffer[1]-1);
        //数据包封装完成，重新改写一个固定大小的数组返回
        byte[] retbuf = new byte[HEAD_LEN+1];
        System.arraycopy(tempBuffer, 0, retbuf, 0, HEAD_LEN+1);
        return retbuf;
    }

    /**
     * 打包设备控制数据帧
     *
     * @return	控制帧
     */
    @Override
    public byte[] packageControlData() {
        byte[] tempBuffer = new byte[250];
        head.setMainMsgType(emMessageType.MESSAGETYPE_DeviceControl.getIntVlue());
        CommonCode.copyFrameHead(tempBuffer, head);
        // Nineteen one-byte writes from index 10 leave index at 29; each int keeps only its low 8
        // bits.
        int index = HEAD_LEN - 1;
        tempBuffer[index++] = (byte)reserve0;
        tempBuffer[index++] = (byte)power;
        tempBuffer[index++] = (byte)mode;
        tempBuffer[index++] = (byte)anion;
        tempBuffer[index++] = (byte)uvLamp;
        tempBuffer[index++] = (byte)timeOnEnable;
        tempBuffer[index++] = (byte)timeOnHour;
        tempBuffer[index++] = (byte)timeOnMinute;
        tempBuffer[index++] = (byte)reserved8;
        tempBuffer[index++] = (byte)timeOffEnable;
        tempBuffer[index++] = (byte)timeOffHour;
        tempBuffer[index++] = (byte)timeOffMinute;
        tempBuffer[index++] = (byte)reserved12;
        // A wind speed of 5 is sent as 4; every other value passes through unchanged.
        tempBuffer[index++] = (byte)((windSpeed == 5) ? (windSpeed-1) : windSpeed);
        tempBuffer[index++] = (byte)childLock;
        tempBuffer[index++] = (byte)filterNetTimeReset;
        tempBuffer[index++] = (byte)comfort;
        tempBuffer[index++] = (byte)reserve17;
        tempBuffer[index++] = (byte)reserve18;

        // Replaces the copied head's length byte with the checksum index, 29, so the returned
        // frame is 30 bytes.
        tempBuffer[1] = (byte)index;
        tempBuffer[index] = (byte)Utilities.makeSum(CommonCode.byteArray2IntArray(tempBuffer), 1, tempBuffer[1]-1);
        //数据包封装完成，重新改写一个固定大小的数组返回
        byte[] retbuf = new byte[index + 1];
        System.arraycopy(tempBuffer, 0, retbuf, 0, index + 1);
        return retbuf;
    }

    /**
     * 解析海信空气净化器的内容
     *
     * @param pSrcData
     * @return	返回成功/失败
     */
    @Override
    public int parseData(byte[] pSrcData) {
        int[] tempBuffer = CommonCode.byteArray2IntArray(pSrcData);//把byte数组转换成int数组

        int retCode = CommonCode.findSyncHead(tempBuffer);
        if (retCode != 0)
            return retCode;

        if (tempBuffer[1] < HEAD_LEN) { //报文长度字段的值至少为数据头长度
            return emRetCode.CONTROLLER_BytesBufErr.getIntVlue();
        }

        retCode = CommonCode.checkBrandIdAndDeviceType(tempBuffer, emBrandID.BRANDID_Hisense.getIntVlue(), emDeviceType.DEVICETYPE_Purifier.getIntVlue());
        if (retCode != 0)
            return retCode;

        // The frame spans tempBuffer[1]+1 entries because byte 1 is the checksum index.
        if(tempBuffer[1]+1 > tempBuffer.length) {
            return emRetCode.CONTROLLER_BytesBufDatLost.getIntVlue();
        }

        retCode = CommonCode.checkSum(tempBuffer);//校验数据的校验和
        if (retCode != 0)
            return retCode;

        // The main message type sits at index 9, just before the payload.
        int MainMsgType = tempBuffer[HEAD_LEN-2];//取出第十位数据应答结果:主消息类型
        retCode = CommonCode.checkMsgType(MainMsgType);
        if (retCode != 0)
            return retCode;

        //设备查询
        if ((MainMsgType == emMessageType.MESSAGETYPE_DeviceControl.getIntVlue())
                || (MainMsgType == emMessageType.MESSAGETYPE_DeviceQuery.getIntVlue())
                || (MainMsgType == emMessageType.MESSAGETYPE_DeviceReportedWithAnswer.getIntVlue())) {
            // From index 25 on, this reply carries sensor data instead of the control layout's
            // remaining fields, so filterNetTimeReset, reserve17 and reserve18 are never read.
            if(tempBuffer[1]+1 < HEAD_LEN+msgContentOfQueryLen)
                return emRetCode.CONTROLLER_BytesBufDatLost.getIntVlue();

            int index = HEAD_LEN-1;
            reserve0 = tempBuffer[index++];
            power = tempBuffer[index++];
            mode = tempBuffer[index++];
            anion = tempBuffer[index++];
            uvLamp = tempBuffer[index++];
            timeOnEnable = tempBuffer[index++];
            timeOnHour = tempBuffer[index++];
            timeOnMinute = tempBuffer[index++];
            reserved8 = tempBuffer[index++];
            timeOffEnable = tempBuffer[index++];
            timeOffHour = tempBuffer[index++];
            timeOffMinute = tempBuffer[index++];
            reserved12 = tempBuffer[index++];
            // Stored as received; the 5-to-4 mapping in packageControlData is not reversed here.
            windSpeed = tempBuffer[index++];
            childLock = tempBuffer[index++];
            //双字节数值：低字节在前，高字节在后
            pm2_5 = ((tempBuffer[index+1]&0xFF)<<8)+(tempBuffer[index]&0xFF);
            index += 2;
            pm10 = ((tempBuffer[index+1]&0xFF)<<8)+(tempBuffer[index]&0xFF);
            index += 2;
            filterNetUsed = tempBuffer[index++];
            filterNetRunHours = ((tempBuffer[index+1]&0xFF)<<8)+(tempBuffer[index]&0xFF);
            index += 2;
            dustSensorData = ((tempBuffer[index+1]&0xFF)<<8)+(tempBuffer[index]&0xFF);
            index += 2;
            temperatureHumidity = tempBuffer[index++];
            smellSensorData = tempBuffer[index++];
            // Byte 36 is shared: bit 0 becomes smellSensorError, and the higher bits, shifted down
            // by one, become reserved26.
            reserved26 = tempBuffer[index]>>1;
            smellSensorError = tempBuffer[index++]&0x1;

            // Read from index 37 here, although packageControlData writes comfort at index 26.
            comfort = tempBuffer[index++];
            reserved28 = tempBuffer[index++];
        }
        //设备状态异常上报
        else if (MainMsgType == emMessageType.MESSAGETYPE_DeviceAbnormalReported.getIntVlue()){
            // The warnings are every byte from index 11 up to the checksum: a length field of 15
            // copies the four entries at 11–14. The earlier length check keeps warningLength at
            // zero or more, and the copy must fit the 200-entry warning array.
            int index = HEAD_LEN;
            warningLength = tempBuffer[1] - index;
            System.arraycopy(tempBuffer, index, warning, 0, warningLength);//从帧头之后开始拷贝告警数据
        }
        else {
            return emRetCode.CONTROLLER_MsgTypErr.getIntVlue();
        }

        return 0;
    }

    @Override
    public int initWithObject(BaseDeviceObject device) {
        // The result of super.initWithObject is not used; this always returns 0.
        super.initWithObject(device); return 0;
    }
}
