/*
 * Converts a milk-mixing appliance's settings to and from a byte frame: an 11-byte head, a payload
 * starting at byte 10, and a checksum byte at the index held in byte 1. packageQueryData and
 * packageControlData both reuse the single head instance, set its main message type before copying
 * it, and return a trimmed copy of a 250-byte scratch buffer. parseData checks the frame in a
 * fixed order (sync, length value, brand and type, buffer length, checksum, message type) and
 * returns the first nonzero code. Only after every check passes does it overwrite the public
 * fields, so a rejected frame leaves them unchanged.
 */
package com.ixralin.ProtocolSDK.foxconn;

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
 * @ClassName: ChurnMilkMachine
 * @Description: 调乳器结构类
 */
public class ChurnMilkMachine extends SmartAppliance implements BaseDeviceInterface {
    private static final long serialVersionUID = -22080714632243318L;

    //帧头长度
    private static final int HEAD_LEN = 11;

    /* 设备 查询/控制 */
    public int reserve0;
    //开关机
    public int start;
    //设置模式
    public int mode;
    //设置浓度
    public int concentration;
    //注水量
    public int waterVolume;
    //设置水温
    public int waterTemperature;
    //自动清洗
    public int autoWash;
    //预留
    public int reserved7;
    public int reserved8;
    public int reserved9;
    public int reserved10;
    public int reserved11;
    public int reserved12;
    public int reserved13;
    public int reserved14;
    public int reserved15;

    /**
     * Each exception flag is 0 or 1 and is filled by parseData from one bit of a status byte;
     * neither packer sends them.
     */
    public int waterCupException;//水箱异常
    public int electricTubeException;//电热管异常
    public int maxMachineException;//洗碟并机异常
    public int leakWaterException;//漏水安全异常
    public int leakMilkException;//漏奶安全异常

    /**
     * Payload count a query-type reply must carry from byte 10: thirteen setting bytes plus one
     * status byte at indices 10–23, so the length field must be at least 24, with the checksum at
     * 24.
     */
    final byte msgContentOfQueryLen = 14;
    /**
     * 帧头：品牌ID与设备类型
     */
    DeviceFrameHead head = new DeviceFrameHead(
            emBrandID.BRANDID_Foxconn.getIntVlue(),
            emDeviceType.DEVICETYPE_ChurnMilkMachine.getIntVlue());


    /**
     * 打包设备latest(最新14个字节)状态数据查询帧
     *
     * @return	查询帧
     */
    @Override
    public byte[] packageQueryData() {
        byte[] tempBuffer = new byte[250];
        head.setMainMsgType(emMessageType.MESSAGETYPE_DeviceQuery.getIntVlue());
        head.setFrameLen(HEAD_LEN);	//设置帧长度
        CommonCode.copyFrameHead(tempBuffer, head);		//数据头
        // Overwrites byte 10, the head's last byte and the first control payload slot, so the
        // 12-byte query frame has no payload before its checksum at index 11.
        tempBuffer[HEAD_LEN-1]=0;	//消息类型：请求匹配和再匹配MatchRequest--没用
        // makeSum gets index 1 through one less than the length held in byte 1, so byte 0 and the
        // checksum slot itself fall outside the summed range.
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
        // Payload starts at index 10, over the head's final byte. Sixteen one-byte writes follow,
        // each keeping only the int's low 8 bits (300 becomes 44), and they leave index at 26.
        int index = HEAD_LEN - 1;
        tempBuffer[index++] = (byte)reserve0;
        tempBuffer[index++] = (byte)start;
        tempBuffer[index++] = (byte)mode;
        tempBuffer[index++] = (byte)concentration;
        tempBuffer[index++] = (byte)waterVolume;
        tempBuffer[index++] = (byte)waterTemperature;
        tempBuffer[index++] = (byte)autoWash;
        tempBuffer[index++] = (byte)reserved7;
        tempBuffer[index++] = (byte)reserved8;
        tempBuffer[index++] = (byte)reserved9;
        tempBuffer[index++] = (byte)reserved10;
        tempBuffer[index++] = (byte)reserved11;
        tempBuffer[index++] = (byte)reserved12;
        tempBuffer[index++] = (byte)reserved13;
        tempBuffer[index++] = (byte)reserved14;
        tempBuffer[index++] = (byte)reserved15;

        // Written after copyFrameHead so it replaces the copied length byte with the checksum
        // position, 26. setFrameLen is not called here, so the head object keeps whatever length
        // the last query set.
        tempBuffer[1] = (byte)index;
        tempBuffer[index] = (byte)Utilities.makeSum(CommonCode.byteArray2IntArray(tempBuffer), 1, tempBuffer[1]-1);
        //数据包封装完成，重新改写一个固定大小的数组返回
        byte[] retbuf = new byte[index + 1];
        System.arraycopy(tempBuffer, 0, retbuf, 0, index + 1);
        return retbuf;
    }

    /**
     * 解析调奶器的内容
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

        // Runs before the brand and type check, so a length value below the head size is reported
        // as a buffer error first.
        if (tempBuffer[1] < HEAD_LEN) { //报文长度字段的值至少为数据头长度
            return emRetCode.CONTROLLER_BytesBufErr.getIntVlue();
        }

        retCode = CommonCode.checkBrandIdAndDeviceType(tempBuffer, emBrandID.BRANDID_Foxconn.getIntVlue(), emDeviceType.DEVICETYPE_ChurnMilkMachine.getIntVlue());
        if (retCode != 0)
            return retCode;

        // Byte 1 is the checksum index, so the frame occupies tempBuffer[1]+1 entries; a shorter
        // input means bytes were lost.
        if(tempBuffer[1]+1 > tempBuffer.length) {
            return emRetCode.CONTROLLER_BytesBufDatLost.getIntVlue();
        }

        retCode = CommonCode.checkSum(tempBuffer);//校验数据的校验和
        if (retCode != 0)
            return retCode;

        // The main message type sits at index 9, just before the payload start.
        int MainMsgType = tempBuffer[HEAD_LEN-2];//取出第十位数据应答结果:主消息类型
        retCode = CommonCode.checkMsgType(MainMsgType);
        if (retCode != 0)
            return retCode;

        //设备查询
        if ((MainMsgType == emMessageType.MESSAGETYPE_DeviceControl.getIntVlue())
                || (MainMsgType == emMessageType.MESSAGETYPE_DeviceQuery.getIntVlue())
                || (MainMsgType == emMessageType.MESSAGETYPE_DeviceReportedWithAnswer.getIntVlue())) {
            // A length field of 23 gives 24 < 25 and is rejected; 24 or more leaves indices 10–23
            // as payload with the checksum after them.
            if(tempBuffer[1]+1 < HEAD_LEN+msgContentOfQueryLen)
                return emRetCode.CONTROLLER_BytesBufDatLost.getIntVlue();

            // Only reserve0 through reserved12 are read here; reserved13–reserved15, which
            // packageControlData sends, keep their previous values.
            int index = HEAD_LEN-1;
            reserve0 = tempBuffer[index++];
            start = tempBuffer[index++];
            mode = tempBuffer[index++];
            concentration = tempBuffer[index++];
            waterVolume = tempBuffer[index++];
            waterTemperature = tempBuffer[index++];
            autoWash = tempBuffer[index++];
            reserved7 = tempBuffer[index++];
            reserved8 = tempBuffer[index++];
            reserved9 = tempBuffer[index++];
            reserved10 = tempBuffer[index++];
            reserved11 = tempBuffer[index++];
            reserved12 = tempBuffer[index++];

            // Index 23 is a bit field: 0x0A, for example, sets electricTubeException and
            // leakWaterException to 1 and the other three flags to 0.
            waterCupException = tempBuffer[index]&0x1;//第0位水箱异常:1异常,0正常
            electricTubeException = (tempBuffer[index]>>1)&0x1;//第1位电热管异常:1异常,0正常
            maxMachineException = (tempBuffer[index]>>2)&0x1;//第2位洗碟并机异常:1异常,0正常
            leakWaterException = (tempBuffer[index]>>3)&0x1;//第3位漏水安全异常:1异常,0正常
            leakMilkException = (tempBuffer[index++]>>4)&0x1;//第4位漏奶安全异常:1异常,0正常
        }
        //设备状态异常上报
        else if (MainMsgType == emMessageType.MESSAGETYPE_DeviceAbnormalReported.getIntVlue()){
            // An abnormal report needs only one status byte, read from index 11 rather than 10,
            // plus a checksum after it, so the length field must be at least 12.
            if ((tempBuffer[1] + 1) < (HEAD_LEN + 2))
                return emRetCode.CONTROLLER_BytesBufDatLost.getIntVlue();

            waterCupException = tempBuffer[HEAD_LEN]&0x1;//第0位水箱异常:1异常,0正常
            electricTubeException = (tempBuffer[HEAD_LEN]>>1)&0x1;//第1位电热管异常:1异常,0正常
            maxMachineException = (tempBuffer[HEAD_LEN]>>2)&0x1;//第2位洗碟并机异常:1异常,0正常
            leakWaterException = (tempBuffer[HEAD_LEN]>>3)&0x1;//第3位漏水安全异常:1异常,0正常
            leakMilkException = (tempBuffer[HEAD_LEN]>>4)&0x1;//第4位漏奶安全异常:1异常,0正常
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
