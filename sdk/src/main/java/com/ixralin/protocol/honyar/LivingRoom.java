/*
 * Follows the same structure as KitchenSensor for a sensor reporting air quality, temperature and
 * humidity. A DeviceFrameHead with the HonYar brand and sensor type adds and strips the framing.
 * packageQueryData sends a one-byte zero body, and packageControlData sends the screen settings.
 * parseData fills the measurement and battery fields from a control or query reply.
 */
package com.ixralin.protocol.honyar;

import com.ixralin.device.BaseDeviceObject;
import com.ixralin.device.SmartAppliance;
import com.ixralin.protocol.BaseDeviceInterface;
import com.ixralin.protocol.DeviceFrameHead;
import com.ixralin.protocol.PubEnumDefine;
import com.ixralin.protocol.Result;
import com.ixralin.protocol.Utilities;

public class LivingRoom extends SmartAppliance implements BaseDeviceInterface {

	private static final long serialVersionUID = -8061662157512724894L;
	
	/**
	 * 报文头（6byte）+ 报文尾（2byte） = 8byte
	 */
	final byte msgContentOfQueryLen = 15;
	
	public int reserve0;
	public int onOffScreen;
	public int pm2_5;
	public int voc;
	public int temprature;
	public int humidity;
	public int reserved14;
	
	public int coulometry;		// 电量信息
	public int charge;		// 充电状态
	public int delayOnOffScreen;	// 设备运行延时息屏时间值
	public int screenProtectedPage;	// 屏保的页面号：显示的界面
	
	DeviceFrameHead head;
	public LivingRoom(){
		head = new DeviceFrameHead(PubEnumDefine.emBrandID.BRANDID_HonYar.getIntVlue(), PubEnumDefine.emDeviceType.DEVICETYPE_Sensor.getIntVlue());
	}

	@Override
	public byte[] packageQueryData() {
		byte msgContent[] = new byte[]{0x00};
		return head.addFrame(msgContent, PubEnumDefine.emMessageType.MESSAGETYPE_DeviceQuery.getIntVlue());
	}

	@Override
	public byte[] packageControlData() {
		// The control body is four bytes in this order, and each value is cut to its low 8 bits.
		byte msgContent [] =  {
				(byte)reserve0,
				(byte)onOffScreen,
				(byte)delayOnOffScreen,
				(byte)screenProtectedPage
				};
		return head.addFrame(msgContent, PubEnumDefine.emMessageType.MESSAGETYPE_DeviceControl.getIntVlue());
	
	}

	@Override
	public int parseData(byte[] byWholeFrame){
		Result result = head.parseHead(byWholeFrame);
		// A head error, or an empty body, is returned unchanged before anything is read.
		if (result.ret == 0 && result.content != null && result.content.length > 0) {
			//head parse ok
		}else{
			return result.ret;
		}

		int[] msgContent = result.content;
		if (head.mainMsgType == PubEnumDefine.emMessageType.MESSAGETYPE_DeviceControl.getIntVlue() || head.mainMsgType == PubEnumDefine.emMessageType.MESSAGETYPE_DeviceQuery.getIntVlue()) {
			
		}else{
			//未知的命令请求
			return PubEnumDefine.emRetCode.CONTROLLER_MsgTypErr.getIntVlue();
		}
		
		// Entries 0 to 9 are required. A shorter body returns CONTROLLER_BytesBufDatLost3 with no
		// field changed.
		if(msgContent.length < 10){
			return PubEnumDefine.emRetCode.CONTROLLER_BytesBufDatLost3.getIntVlue();
		}
		reserve0 = msgContent[0];
		onOffScreen = msgContent[1];
		// pm2_5, voc and humidity each come from two entries combined by Utilities.bytes2short, at
		// 2-3, 4-5 and 8-9.
		pm2_5 = Utilities.bytes2short(msgContent, 2);
		voc = Utilities.bytes2short(msgContent, 4);
		// Entry 6 holds the magnitude and entry 7 the sign. A flag of 1 makes it negative, so 5
		// with flag 1 gives -5, and any other flag keeps it positive.
		temprature = msgContent[6];
		if(msgContent[7] == 1){
			temprature = -temprature;
		}
		humidity = Utilities.bytes2short(msgContent, 8);
		
		// Entries 10 to 13 are optional, and a missing one resets its field to 0. So a 12-entry
		// body sets coulometry and charge and zeroes both screen values.
		if(msgContent.length-1 >= 10){
			coulometry = msgContent[10];
		}else{
			coulometry = 0;
		}
		
		if(msgContent.length-1 >= 11){
			charge = msgContent[11];
		}else{
			charge = 0;
		}
		
		if(msgContent.length-1 >= 12){
			delayOnOffScreen = msgContent[12];
		}else{
			delayOnOffScreen = 0;
		}
		
		if(msgContent.length-1 >= 13){
			screenProtectedPage = msgContent[13];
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
