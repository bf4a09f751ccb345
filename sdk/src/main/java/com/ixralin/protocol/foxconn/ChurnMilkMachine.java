/*
 * Holds the state of a stirring milk machine and moves it between int fields and framed byte
 * messages through one DeviceFrameHead built with this brand and device type. Query and control
 * frames are built from the fields. parseData accepts three reply types: control and query replies
 * carry the full status block, while abnormal reports carry only the fault flags. Both paths
 * unpack the five fault fields from the low five bits of one content value, so a fault report and
 * a status reply update the same fields.
 */
package com.ixralin.protocol.foxconn;

import com.ixralin.device.BaseDeviceObject;
import com.ixralin.device.SmartAppliance;
import com.ixralin.protocol.BaseDeviceInterface;
import com.ixralin.protocol.DeviceFrameHead;
import com.ixralin.protocol.PubEnumDefine;
import com.ixralin.protocol.Result;

/**
 * 搅拌式冲奶机
 */
public class ChurnMilkMachine extends SmartAppliance implements BaseDeviceInterface {
	private static final long serialVersionUID = -22080714632243318L;
	/**
	 * Minimum content for a status reply: values 0 through 12 map to settings and value 13 holds
	 * the fault bits.
	 */
	final byte msgContentOfQueryLen = 14;
    public int reserve0, //预留
        start, //启动
        mode,     //冲奶模式
        concentration,    //浓度
        waterVolume,   //水量
        waterTemperature,         //水温
        autoWash,     //自动清洗
        lowConcentrition,       //低浓度
        middleConcentrition,   //中浓度
        highConcentrition,   //高浓度
        reserved10,   //预留
        reserved11,   //预留
        reserved12,   //预留
        waterCupException,   //缺水异常
        electricTubeException,   //电管异常
        maxMachineException,   //机器内部最高烧开温度异常
        leakWaterException,   //漏水异常
        leakMilkException,   //漏奶异常
        reserved13,   //预留
        reserved14,   //预留
        reserved15;   //预留        
	
	DeviceFrameHead head;
	
	/**
	 * 构造方法
	 */
	public ChurnMilkMachine() {
		head = new DeviceFrameHead(PubEnumDefine.emBrandID.BRANDID_Foxconn.getIntVlue(), PubEnumDefine.emDeviceType.DEVICETYPE_ChurnMilkMachine.getIntVlue());
	}

	@Override
	public byte[] packageQueryData() {
		byte tmpArray[] = {0};
		return head.addFrame(tmpArray, PubEnumDefine.emMessageType.MESSAGETYPE_DeviceQuery.getIntVlue());
	}

	@Override
	public byte[] packageControlData() {
		// The control payload is 16 bytes: the ten settings, then reserved10 to reserved12, then
		// reserved13 to reserved15. The fault fields are never sent, and each int is cut to its
		// low byte.
		byte tmpArray[]={(byte) reserve0, (byte) start, (byte) mode, (byte) concentration, (byte) waterVolume, (byte) waterTemperature, 
				(byte) autoWash, (byte) lowConcentrition, (byte) middleConcentrition, (byte) highConcentrition,
				(byte) reserved10, (byte) reserved11, (byte) reserved12, (byte) reserved13, (byte) reserved14, (byte) reserved15};
		return head.addFrame(tmpArray, PubEnumDefine.emMessageType.MESSAGETYPE_DeviceControl.getIntVlue());
	}

	@Override
	public int parseData(byte[] respData) {
        int tmpArray[];
		Result result = head.parseHead(respData);
		// A header failure or null content returns ret and leaves every field unchanged.
		if(result.ret != 0 || null == result.content) return result.ret;
		tmpArray = result.content;
		
		if (head.mainMsgType == PubEnumDefine.emMessageType.MESSAGETYPE_DeviceControl.getIntVlue()
				|| head.mainMsgType == PubEnumDefine.emMessageType.MESSAGETYPE_DeviceQuery.getIntVlue()) {
			// Checked before indexing, so a 13-value status reply returns the lost-data code
			// instead of throwing.
			if (tmpArray.length < msgContentOfQueryLen) {
				return PubEnumDefine.emRetCode.CONTROLLER_BytesBufDatLost3.getIntVlue();
			} else {
                reserve0 = tmpArray[0];
                start = tmpArray[1];
                mode = tmpArray[2];
                concentration = tmpArray[3];
                waterVolume = tmpArray[4];
                waterTemperature = tmpArray[5];
                autoWash = tmpArray[6];
                lowConcentrition = tmpArray[7];
                middleConcentrition = tmpArray[8];
                highConcentrition = tmpArray[9];
                reserved10 = tmpArray[10];
                reserved11 = tmpArray[11];
                reserved12 = tmpArray[12];       
                // Bits 0 to 4 of value 13 each become a 0 or 1 flag. For example, 0x05 sets
                // waterCupException and maxMachineException to 1 and the other three to 0.
                waterCupException = tmpArray[13] & 0x0001;
                electricTubeException = (tmpArray[13] >>1) & 0x0001;
                maxMachineException = (tmpArray[13] >>2) & 0x0001;
                leakWaterException = (tmpArray[13] >>3) & 0x0001;
                leakMilkException = (tmpArray[13] >>4) & 0x0001;                
			}
        } else if (head.mainMsgType == PubEnumDefine.emMessageType.MESSAGETYPE_DeviceAbnormalReported.getIntVlue()) {
			// An abnormal report needs at least two values. Value 0 is not read, and value 1 uses
			// the same five-bit fault layout as value 13 of a status reply.
			if (tmpArray.length < 2) {
				return PubEnumDefine.emRetCode.CONTROLLER_BytesBufDatLost4.getIntVlue();
			} else {
                // Only the fault fields change here; the settings keep whatever the last status
                // reply or caller stored.
                waterCupException = tmpArray[1] & 0x0001;
                electricTubeException = (tmpArray[1] >>1) & 0x0001;
                maxMachineException = (tmpArray[1] >>2) & 0x0001;
                leakWaterException = (tmpArray[1] >>3) & 0x0001;
                leakMilkException = (tmpArray[1] >>4) & 0x0001;                 
			}		
        } else {
				// Any other message type is rejected after the header has been parsed, leaving the
				// fields untouched.
				return PubEnumDefine.emRetCode.CONTROLLER_MsgTypErr.getIntVlue();
        }
		return 0;
	}

	@Override
	public int initWithObject(BaseDeviceObject sAObj) {
		super.initWithObject(sAObj);
		return 0;
	}	
}
