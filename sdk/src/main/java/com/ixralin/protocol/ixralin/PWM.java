/*
 * Frames PWM payloads for the IxraLin GPIO device type and hands the sub-command body to one of
 * two helpers: subCmd 1 goes to SftPwm and 2 to ColorfulLedPwm. Neither helper is created here, so
 * callers must assign sftPwm or colorfulLed before packaging or parsing. A missing helper makes
 * packageControlData return null and parseData return a parameter error. parseData reads subCmd
 * from the first payload byte, so a later packageControlData uses the sub-command of the last
 * reply.
 */
package com.ixralin.protocol.ixralin;

import com.ixralin.device.BaseDeviceObject;
import com.ixralin.device.SmartAppliance;
import com.ixralin.protocol.BaseDeviceInterface;
import com.ixralin.protocol.DeviceFrameHead;
import com.ixralin.protocol.PubEnumDefine;
import com.ixralin.protocol.Result;

public class PWM extends SmartAppliance implements BaseDeviceInterface{

	private static final long serialVersionUID = -526521917767152849L;
	
	public int subCmd; //子命令字,1-单通道，调光，2-彩灯
	public SftPwm sftPwm; 
	public ColorfulLedPwm colorfulLed; 
	
	DeviceFrameHead head ;
	
	public PWM() {
		super();
		head = new DeviceFrameHead(PubEnumDefine.emBrandID.BRANDID_IxraLin.getIntVlue(), PubEnumDefine.emDeviceType.DEVICETYPE_GPIO.getIntVlue()); 
	}
	
	@Override
	public byte[] packageQueryData() {
		// Unlike the other devices, the query carries the sub-command ahead of the zero byte.
		byte[] queryContent = new byte[2];
		queryContent[0] = (byte) subCmd;
		queryContent[1] = (byte) 0x00;
		
		return head.addFrame(queryContent, PubEnumDefine.emMessageType.MESSAGETYPE_DeviceQuery.getIntVlue());
	}

	@Override
	public byte[] packageControlData() {
		byte[] controlContent = null;
		
		switch (subCmd) {
			case 1: //1-单通道,调光
				if(sftPwm == null)
					return null;
				controlContent = sftPwm.packageControlContent();
				break;
			case 2: //2-彩灯 PWM
				if(colorfulLed == null){
					return null;
				}
				controlContent = colorfulLed.packageControlContent();
				break;
			default:
				return null;
		}
		

		return head.addFrame(controlContent, PubEnumDefine.emMessageType.MESSAGETYPE_DeviceControl.getIntVlue());
	}

	@Override
	public int parseData(byte[] data) {
		int[] dataContent ; 
		Result res = head.parseHead(data);
		if(res.ret != 0)
			return res.ret;
		
		if(res.content == null)
			return res.ret;
		else if(res.content.length < 1){
			return res.ret;
		} 
		
		dataContent = res.content;
		// Overwritten before dispatch, even when the chosen helper is missing and an error is
		// returned.
		subCmd = dataContent[0];
		switch (subCmd) {
		case 1: //1-单通道,调光
			if(sftPwm == null)
				return PubEnumDefine.emRetCode.CONTROLLER_ParaErr.getIntVlue();
			// Message-type and length checks happen inside the helper, which gets the whole
			// payload including the sub-command byte at index 0.
			return sftPwm.parseContent(dataContent, head.mainMsgType);
		case 2: //2-彩灯 PWM
			if(colorfulLed == null){
				return PubEnumDefine.emRetCode.CONTROLLER_ParaErr.getIntVlue();
			}
			return colorfulLed.parseContent(dataContent, head.mainMsgType);

		default:
			return PubEnumDefine.emRetCode.CONTROLLER_ParaErr.getIntVlue();
		}
	}

	@Override
	public int initWithObject(BaseDeviceObject object) {
		super.initWithObject(object);
		
		return 0;
	}

	
}
