/*
 * Builds query and control frames for a sensor device and parses its replies into public fields,
 * using a DeviceFrameHead made with the HonYar brand and the sensor type. Both packers pass only
 * the message body to head.addFrame, which adds the framing. parseData lets head.parseHead check
 * the frame first, then reads the body by fixed positions.
 */
package com.ixralin.protocol.honyar;

import com.ixralin.device.BaseDeviceObject;
import com.ixralin.device.SmartAppliance;
import com.ixralin.protocol.BaseDeviceInterface;
import com.ixralin.protocol.DeviceFrameHead;
import com.ixralin.protocol.PubEnumDefine;
import com.ixralin.protocol.Result;
import com.ixralin.protocol.Utilities;

public class KitchenSensor extends SmartAppliance implements BaseDeviceInterface {

	private static final long serialVersionUID = -8446037135330636632L;

	/**
	 * 报文头（6byte）+ 报文尾（2byte） = 8byte
	 */
	final byte msgContentOfQueryLen = 9;
	
	public int reserve0;
	public int onOffScreen;
	public int co;
	public int gasAlarm;
	
	public int electricity;		// 电量信息
	public int chargeStatus;		// 充电状态
	public int delayOnOffScreen;	// 设备运行延时息屏时间值
	public int screenProtectedPage;	// 屏保的页面号：显示的界面
	
	DeviceFrameHead head;
	public KitchenSensor(){
		head = new DeviceFrameHead(PubEnumDefine.emBrandID.BRANDID_HonYar.getIntVlue(), PubEnumDefine.emDeviceType.DEVICETYPE_Sensor.getIntVlue());
	}
	
	@Override
	public byte[] packageQueryData() {
		byte msgContent[] = new byte[msgContentOfQueryLen-8];
		msgContent[0] = 0x00; // reserve0
		return head.addFrame(msgContent, PubEnumDefine.emMessageType.MESSAGETYPE_DeviceQuery.getIntVlue());
	}

	@Override
	public byte[] packageControlData() {
		// The control body is four bytes in this order, and each int is cut to its low 8 bits.
		byte msgContent [] ={  
				(byte)reserve0,
				(byte)onOffScreen,
				(byte)delayOnOffScreen,
				(byte)screenProtectedPage,
				};
		return head.addFrame(msgContent, PubEnumDefine.emMessageType.MESSAGETYPE_DeviceControl.getIntVlue());
	}
	
	@Override
	public int parseData(byte[] byWholeFrame){
		Result result = head.parseHead(byWholeFrame);
		// A head error, or an empty body, is returned as it is before the body is read.
		if (result.ret == 0 && result.content != null && result.content.length > 0) {
			//head parse ok
		}else{
			return result.ret;
		}

		int[] msgContent = result.content;
		// Only control and query replies are read, and any other message type returns
		// CONTROLLER_MsgTypErr.
		if (head.mainMsgType == PubEnumDefine.emMessageType.MESSAGETYPE_DeviceControl.getIntVlue() || head.mainMsgType == PubEnumDefine.emMessageType.MESSAGETYPE_DeviceQuery.getIntVlue()) {
			// 获取厨房传感器状态值
		}else{
			//未知的命令请求
			return PubEnumDefine.emRetCode.CONTROLLER_MsgTypErr.getIntVlue();
		}
		
		// Entries 0 to 4 are required. A shorter body returns with no field changed.
		if(msgContent.length < 5){
			return PubEnumDefine.emRetCode.CONTROLLER_BytesBufDatLost3.getIntVlue();
		}
		reserve0 = msgContent[0];
		onOffScreen = msgContent[1];
		// co comes from entries 2 and 3, combined by Utilities.bytes2short.
		co = Utilities.bytes2short(msgContent, 2);
		gasAlarm = msgContent[4];
		
		// Entries 5 to 8 are optional, and each missing one resets its field to 0. So a 7-entry
		// body sets electricity and chargeStatus and zeroes both screen values.
		if(msgContent.length-1 >= 5){
			electricity = msgContent[5];
		}else{
			electricity = 0;
		}
		
		if(msgContent.length-1 >= 6){
			chargeStatus = msgContent[6];
		}else{
			chargeStatus = 0;
		}
		
		if(msgContent.length-1 >= 7){
			delayOnOffScreen = msgContent[7];
		}else{
			delayOnOffScreen = 0;
		}
		
		if(msgContent.length-1 >= 8){
			screenProtectedPage = msgContent[8];
		}else{
			screenProtectedPage = 0;
		}
		return 0;
	}

	@Override
	public int initWithObject(BaseDeviceObject smart) {
		super.initWithObject(smart);
		// Returns 0 after delegating to SmartAppliance.initWithObject.
		return 0;
	}

	
	
}
