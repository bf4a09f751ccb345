/*
 * Builds and parses byte frames for a smart socket: packageQueryData and packageControlData read
 * subMsgType and the public fields and write a frame whose first ten bytes come from the shared
 * head, with the subcommand at byte 10, a length byte at position 1 and a trailing sum byte, while
 * parseData checks an incoming frame and writes its contents back into the same fields. Callers
 * set subMsgType and the matching fields before packaging. Once the header checks pass, parseData
 * overwrites subMsgType, so it has to be set again before the next package call. The 32 Timer
 * objects carry the six-byte timer records in both directions.
 */
package com.ixralin.ProtocolSDK.ixralin;

import com.ixralin.ProtocolSDK.BaseDeviceInterface;
import com.ixralin.ProtocolSDK.CommonCode;
import com.ixralin.ProtocolSDK.DeviceFrameHead;
import com.ixralin.ProtocolSDK.PubEnumDefine;
import com.ixralin.ProtocolSDK.Utilities;
import com.ixralin.device.BaseDeviceObject;
import com.ixralin.device.SmartAppliance;

/** 
 * 智能插座
 */
public class SmartSocket extends SmartAppliance implements BaseDeviceInterface{

	private static final long serialVersionUID = 2848104822505535086L;
	
	 /**
     * 子命令
     */
    public enum emSubCmd {
        /**
         * 控制及状态查询
         */
    	SubCmd_ControlSet(0x01), 
        /**
         * 定时器设置及查询
         */
    	SubCmd_TimerSet(0x02),
        /**
         * 透传命令
         */
    	SubCmd_Transmit(0x03);

        /**
         * Wire value of the subcommand; packaging and parsing compare subMsgType against it, and
         * the switch in packageControlData uses the same values as literals.
         */
        private int intVlue;

        emSubCmd(int intVlue) {
            this.intVlue = intVlue;
        }

        public int getIntVlue() {
            return intVlue;
        }
    }

    //--------------------------数据及变量-----------------------------
    
    /**
     * 子命令
     */
    public int subMsgType;
    /**
     * 定时器数组（32个）
     */
    public  Timer[] timer = new Timer[32];//应该有32个计时功能,此数组的数据用来与智能控制端通信
    /*
     * (子命令为0x01的下传字节)
     */
    /**
     * 插座动作（0x03:断开，0x04:导通）
     */
    public int socketAction;
    /**
     * 插座保持时间(单位秒)
     */
    public int socketKeepSeconds;
    /**
     * USB动作
     */
    public int usbAction;
    /**
     * USB保持时间
     */
    public int usbKeepSeconds;
    /*
     * (子命令为0x02的下传字节)
     */
    /**
     * 定时器序号
     */
    public int timerIndex;
    /**
     * 预留字节设为0
     */
    public int transmitReserved = 0x00;
    /**
     * 透传字节
     */
    public int[] transmitData;
    /**
     * 透传字节长度
     */
    public int transmitDataLen;
    
    
    /*
     * (子命令为0x01的上传字节)
     */
    //此子命令为查询时
    /**
     * 插座ID
     */
    public int socketTypeId;
    /**
     * 温度值（原始值除以100）
     */
    public double temprature;
    
    public boolean led1;//输出led灯标志位 led1为第1个插座输出信号灯参数bool型成员变量
    public boolean led2;
    public boolean led3;
    public boolean led4;
    
    public boolean key1;//key参数均看继电器输出信号输出状态 key1为第1个插座继电器输出信号输出状态参数bool型成员变量
    public boolean key2;
    public boolean key3;
    public boolean key4;
    
    /**
     * 温度报警
     */
    public boolean tempratureAlarm;
    /**
     * USB保护开启
     */
    public boolean usbProtected;
    
    /**
     * Created once in the constructor with the brand and device type; each packaging method sets
     * its main message type before copying it, so the type left in it is whichever package call
     * ran last.
     */
    private DeviceFrameHead head;
    /**
     * Upper bound for timerIndex when building a timer frame; it equals the length of timer, so an
     * index that passes the check also indexes the array.
     */
    private final int MAX_TIMER_COUNT = 32;

    
    /**
     * Fills every timer slot so that packaging and parsing can call toBytes and toObject on any
     * index without a null check.
     */
    public SmartSocket() {
        for (int i = 0; i < timer.length; i++) {
            timer[i] = new Timer();
        }
        //设置头信息，添加品牌号和设备号
        head = new DeviceFrameHead(PubEnumDefine.emBrandID.BRANDID_IxraLin.getIntVlue(),
        		PubEnumDefine.emDeviceType.DEVICETYPE_FentaLiaSmartSocket.getIntVlue());
    }
    
    /**
     * 查询命令组包
     *
     * @return 查询帧，子命令不支持查询时返回null
     */
    @Override
    public byte[] packageQueryData() {
        // Scratch buffer of 250 bytes; only the bytes actually written are copied into the
        // returned array.
        byte[] tempBuffer = new byte[250];
        byte[] retbuf = null;
        //查询命令有两个 ，这个步骤必须设置subMsgType为查询
        if (subMsgType == emSubCmd.SubCmd_ControlSet.getIntVlue()
                || subMsgType == emSubCmd.SubCmd_TimerSet.getIntVlue()) {

            int pos = 0;
            int sum = 0;

            //标志位及帧头设置
            head.setMainMsgType(PubEnumDefine.emMessageType.MESSAGETYPE_DeviceQuery.getIntVlue());
            // The length value is the index of the sum byte, not the total size: the subcommand
            // sits at byte 10 and the sum at byte 11, giving a 12-byte frame.
            head.setFrameLen(11);
            CommonCode.copyFrameHead(tempBuffer, head);
            pos = 10;

            //设置子命令值
            tempBuffer[pos++] = (byte) subMsgType;

            //以下为求帧校验值
            sum = Utilities.makeSum(CommonCode.byteArray2IntArray(tempBuffer),
                    1, tempBuffer[1] - 1);

            // The sum comes from makeSum starting at byte 1, with the length byte minus one as its
            // other argument, and is appended right after the subcommand.
            tempBuffer[pos++] = (byte) sum;//sum在最后一位
            retbuf = new byte[pos];
            System.arraycopy(tempBuffer, 0, retbuf, 0, pos);
        }
        // Null when subMsgType is anything other than the control or timer subcommand, including
        // the pass-through value 0x03.
        return retbuf;
    }
    
    /**
     * 控制命令组包
     *
     * @return 控制帧，定时器序号超出范围时返回null
     */
    @Override
    public byte[] packageControlData() {
    	
        byte[] tempBuffer = new byte[250];
        int pos = 0;
        int sum = 0;

        //标志位及帧头设置
        head.setMainMsgType(PubEnumDefine.emMessageType.MESSAGETYPE_DeviceControl.getIntVlue());
        // Unlike the query path, no frame length is set on the head; byte 1 is overwritten once
        // the payload size is known.
        CommonCode.copyFrameHead(tempBuffer, head);

        pos = 10;

        // Each subcommand has its own payload layout; any other value falls to default and yields
        // a frame with no subcommand byte, 11 bytes long.
        switch (subMsgType) {
            case 0x01:

                //设置子命令
                tempBuffer[pos++] = (byte) subMsgType;
                //插座控制
                tempBuffer[pos++] = (byte) socketAction;//插座动作
                // With the four-byte keep times, the subcommand sits at 10, the socket action at
                // 11, the socket seconds at 12–15, the USB action at 16 and the USB seconds at
                // 17–20, leaving pos at 21, so the length byte is 21 and the frame is 22 bytes.
                pos = Utilities.int2ByteArray(socketKeepSeconds, tempBuffer, pos);//插座保持时间，4个字节
                //USB控制
                tempBuffer[pos++] = (byte) usbAction;//USB动作
                pos = Utilities.int2ByteArray(usbKeepSeconds, tempBuffer, pos);//USB保持时间，4个字节
                break;
                
            case 0x02:
                tempBuffer[pos++] = (byte) subMsgType;

                // The subcommand byte is already written, but an index outside 0–31 abandons the
                // frame and returns null instead of reading past the timer array.
                if (timerIndex < 0 || timerIndex >= MAX_TIMER_COUNT) {
                    return null;
                }
                tempBuffer[pos++] = (byte) timerIndex;
                // Timer writes six bytes, so a timer frame has the index at 11, the record at
                // 12–17, length byte 18 and 19 bytes in total.
                pos = timer[timerIndex].toBytes(tempBuffer, pos);
                break;
                
            case 0x03:
                tempBuffer[pos++] = (byte) subMsgType;//子命令0x03控制，透传的时候做用

                //透传包，请加上保留位，测试的时候，为0x00
                tempBuffer[pos++] = (byte) transmitReserved;
                // transmitData must hold at least transmitDataLen entries; each int is truncated
                // to its low byte. With n bytes the length byte becomes 12 + n, which is what
                // parseData subtracts back.
                for (int i = 0; i < transmitDataLen; ++i) {
                    tempBuffer[pos++] = (byte) transmitData[i];
                }
                break;
                
            default:
            	break;
        }

        //以下为求帧校验值和总长度
        tempBuffer[1] = (byte) pos;
        // Byte 1 is set to pos before the sum is appended, so it again equals the index of the sum
        // byte and the returned array is one byte longer than it.
        sum = Utilities.makeSum(CommonCode.byteArray2IntArray(tempBuffer),
                1, tempBuffer[1] - 1);
        tempBuffer[pos++] = (byte) sum;

        byte[] retBuf = new byte[pos];
        System.arraycopy(tempBuffer, 0, retBuf, 0, pos);
        return retBuf;
    }
    
    
    /**
     * 插座数据解析
     */
    @Override
    public int parseData(byte[] data) {
        int ret = 0;
        int pos = 0;
        // Parsing works on an int copy of the frame; every check below reads this copy, not data.
        int[] bytesBuf = CommonCode.byteArray2IntArray(data);

        // The checks run in a fixed order: sync head, minimum length, brand and type, full length
        // present, sum, then message type. Any nonzero code returns at once, and no field is
        // changed before the subcommand is read.
        ret = CommonCode.findSyncHead(bytesBuf);
        if (ret != 0) {
            return ret;
        }

        //检测长度
        if (bytesBuf[1] < 11) {
            return PubEnumDefine.emRetCode.CONTROLLER_BytesBufErr.getIntVlue();
        }

        //brand,type
        ret = CommonCode.checkBrandIdAndDeviceType(bytesBuf, PubEnumDefine.emBrandID.BRANDID_IxraLin.getIntVlue(),
        		PubEnumDefine.emDeviceType.DEVICETYPE_FentaLiaSmartSocket.getIntVlue());
        if (ret != 0) {
            return ret;
        }

        // The length byte is one less than the frame size, so a length byte of 27 needs 28
        // elements; this runs before the sum check so that the summed bytes exist.
        if (bytesBuf[1] + 1 > bytesBuf.length) {
            return PubEnumDefine.emRetCode.CONTROLLER_BytesBufDatLost.getIntVlue();
        }

        //check sum
        ret = CommonCode.checkSum(bytesBuf);
        if (ret != 0) {
            return ret;
        }

        //check msg type
        int MainMsgType = bytesBuf[9];
        ret = CommonCode.checkMsgType(MainMsgType);
        if (ret != 0) {
            return ret;
        }

        //SubCmdType
        subMsgType = bytesBuf[10];

        //按指令操作
        if (subMsgType  == emSubCmd.SubCmd_ControlSet.getIntVlue() 
        		&& (MainMsgType == PubEnumDefine.emMessageType.MESSAGETYPE_DeviceControl.getIntVlue() 
        		|| MainMsgType == PubEnumDefine.emMessageType.MESSAGETYPE_DeviceQuery.getIntVlue())) {
            // Status frames need at least 28 bytes: states at 11 and 12, keep times at 13–16 and
            // 17–20, ID at 21–22, temperature at 23–24, status at 25, keys and lamps at 26, sum at
            // 27. Unlike the control frame built above, both states come before both keep times.
            if (bytesBuf[1] + 1 < 28) {//+1代表经过解码从0开始数后的长度
                return PubEnumDefine.emRetCode.CONTROLLER_BytesBufDatLost.getIntVlue();
            }
            
            pos = 11;//此时pos为11，指向子命令之后的数据
                       
            //控制命令  (1组) 第1个插座的继电器状态 用1个字节来表示
            if (bytesBuf[pos++] == 0x00) {//1个字节为插座的继电器状态参数，0x00为关闭插座
                // A zero state byte maps to the off action 0x03 and any other value to the on
                // action 0x04, the same codes packageControlData sends.
                socketAction = 0x03;
            } else {
                socketAction = 0x04;
            }
            //控制命令  (1组) USB插座的继电器状态（1个字节）
            if (bytesBuf[pos++] == 0x00) {//1个字节为插座的继电器状态参数，0x00为关闭插座
                usbAction = 0x03;
            } else {
                usbAction = 0x04;
            }
            
            socketKeepSeconds = Utilities.intArray2Int(bytesBuf, pos);//4个字节累计长度
            pos += 4;
            usbKeepSeconds = Utilities.intArray2Int(bytesBuf, pos);//4个字节累计长度
            pos += 4;
            
            //控制命令(1组)插座ID (2个字节)
            socketTypeId = bytesBuf[pos++] | (bytesBuf[pos++] << 8);

            //查询指令  (1组) 插座温度 2个字节（低位在前、高位在后）
            int temp = bytesBuf[pos++] | (bytesBuf[pos++] << 8);
            // Temperature is little-endian hundredths; low byte 0x10 and high byte 0x09 give 2320,
            // stored as 23.2.
            temprature = (double) temp / 100;//得到温度数值

            //查询命令(1组)插座状态 (1个字节)，此时pos指向插座状态位（1个字节）
            tempratureAlarm = ((bytesBuf[pos] & 0x01) > 0);
            // Bit 0 of the status byte is the temperature alarm and bit 1 is USB protection; only
            // this second read advances pos.
            usbProtected = ((bytesBuf[pos++] & 0x02) > 0);

            //查询命令(1组)按键及信号灯状态 （1个字节），每一bit对应一个标志
            
            key1 = ((bytesBuf[pos] & 0x01) > 0);//key为继电器输出状态标志位，低4位
            key2 = ((bytesBuf[pos] & 0x02) > 0);//低bit在前高bit在后
            key3 = ((bytesBuf[pos] & 0x04) > 0);
            key4 = ((bytesBuf[pos] & 0x08) > 0);
            
            led1 = ((bytesBuf[pos] & 0x10) > 0);//led为信号灯标志位，高4位
            led2 = ((bytesBuf[pos] & 0x20) > 0);//低bit在前高bit在后
            led3 = ((bytesBuf[pos] & 0x40) > 0);
            led4 = ((bytesBuf[pos++] & 0x80) > 0);//pos用在最后的++上就可以了
            
        } else if (subMsgType == emSubCmd.SubCmd_TimerSet.getIntVlue() 
        		&& MainMsgType == PubEnumDefine.emMessageType.MESSAGETYPE_DeviceQuery.getIntVlue()) {
        	//查询
            if (bytesBuf[1] + 1 < 11 + 193) {
                // Timer query replies carry all 32 six-byte records at 11–202 plus the sum at 203,
                // so the frame must be at least 204 bytes.
                return PubEnumDefine.emRetCode.CONTROLLER_BytesBufDatLost.getIntVlue();
            }

            pos = 11;
            //for循环总共循环32次 每次6个字节
            for (int i = 0; i < timer.length; ++i) {
                pos = timer[i].toObject(bytesBuf, pos);
            }
        } else if (subMsgType == emSubCmd.SubCmd_TimerSet.getIntVlue() 
        		&& MainMsgType == PubEnumDefine.emMessageType.MESSAGETYPE_DeviceControl.getIntVlue()) {
            //控制
            if (bytesBuf[1] + 1 < 11 + 1 + 7) {
                // A timer control frame is at least 19 bytes: index at 11, one record at 12–17,
                // sum at 18.
                return PubEnumDefine.emRetCode.CONTROLLER_BytesBufDatLost.getIntVlue();
            }

            pos = 11;
            int index = bytesBuf[pos++];
            // The index is range-checked before it selects an element, and timerIndex is updated
            // only after the check passes.
            if (index < 0 || index >= timer.length) {
                return PubEnumDefine.emRetCode.CONTROLLER_BytesBufErr.getIntVlue();
            }
            timerIndex = index;
            timer[timerIndex].toObject(bytesBuf, pos);

        } else if (subMsgType == emSubCmd.SubCmd_Transmit.getIntVlue() 
        		&& MainMsgType == PubEnumDefine.emMessageType.MESSAGETYPE_DeviceControl.getIntVlue()) {
            //透传包
            if (bytesBuf[1] + 1 < 11 + 1 + 1) {
                return PubEnumDefine.emRetCode.CONTROLLER_BytesBufDatLost.getIntVlue();
            }
            // The copy length comes from the frame's length byte, and transmitData is allocated
            // to hold exactly that many elements.
            pos = 11;
            // The payload starts at 12, after the reserved byte, so its length is the length byte
            // minus 12; the minimum check above keeps it at zero or more.
            transmitDataLen = bytesBuf[1] - 12;
            transmitData = new int[transmitDataLen];

            //透传保留位
            transmitReserved = bytesBuf[pos++];
            //透传数组转换
            System.arraycopy(bytesBuf, pos, transmitData, 0, transmitDataLen);
        } else {
            //指令不支持
            return PubEnumDefine.emRetCode.CONTROLLER_MsgTypErr.getIntVlue();
        }

        // Zero means the frame was accepted and the matching fields were updated; fields of other
        // subcommands keep their previous values.
        return 0;
    }
    @Override
    public int initWithObject(BaseDeviceObject device) {
    	// The superclass does all the work; its result is ignored and 0 is returned.
    	super.initWithObject(device);
    	
    	return 0;
    }
}
