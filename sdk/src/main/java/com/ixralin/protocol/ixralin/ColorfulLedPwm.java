/*
 * Builds and reads the payload of the color-LED sub-command (subCmd 2) for PWM, which calls
 * packageControlContent to get the bytes it frames and calls parseContent after reading the
 * sub-command byte itself. Both directions use the same 11-byte layout: sub-command, reserve0, a
 * change mask, then four 2-byte duty values at offsets 3, 5, 7 and 9.
 */
package com.ixralin.protocol.ixralin;

import com.ixralin.protocol.PubEnumDefine;
import com.ixralin.protocol.Utilities;

import java.io.Serializable;

public class ColorfulLedPwm implements Serializable{

	private static final long serialVersionUID = 2346892082828579927L;
	private static final int subCmd = 2; //子命令字,1-单通道，调光，2-彩灯

	public int reserve0; 
	public boolean changeChannel0Duty ; //bit0, PWM0占空比发生变化
	public boolean changeChannel1Duty;  //bit1, PWM1占空比发生变化
	public boolean changeChannel2Duty;  //bit2, PWM2占空比发生变化
	public boolean changeChannel3Duty;  //bit3, PWM3占空比发生变化
	public int channel0Duty ; //PWM0占空比
	public int channel1Duty; //PWM1占空比
	public int channel2Duty; //PWM2占空比
	public int channel3Duty; //PWM3占空比
	
	/**
	 * Serves both as the control payload size and as the minimum reply length.
	 */
	final byte msgContentOfQueryLen = 11;  //11个字节
	
	public ColorfulLedPwm() {
		super();
	}

	byte[] packageControlContent() {
		byte[] controlContent = new byte[msgContentOfQueryLen];
		controlContent[0] = (byte) subCmd;
		controlContent[1] = (byte) reserve0;
		
		// One bit per channel whose duty changed: channels 0 and 2 set give 1 | 4 = 5;
		// parseContent splits the same byte back into the four flags.
		controlContent[2] = (byte) ( (changeChannel0Duty?1:0) | (changeChannel1Duty?2:0) |
				(changeChannel2Duty?4:0) | (changeChannel3Duty?8:0) );
		Utilities.short2bytes((short)channel0Duty ,controlContent, 3);
		Utilities.short2bytes((short)channel1Duty ,controlContent, 5);
		Utilities.short2bytes((short)channel2Duty ,controlContent, 7);
		Utilities.short2bytes((short)channel3Duty ,controlContent, 9);
		
		return controlContent;
	}

	int parseContent(int[] data, int mainMsgType) {
		if(mainMsgType == PubEnumDefine.emMessageType.MESSAGETYPE_DeviceControl.getIntVlue() ||
				mainMsgType == PubEnumDefine.emMessageType.MESSAGETYPE_DeviceQuery.getIntVlue()){
			// Checked before any field is written, so a short reply leaves the previous state
			// intact.
			if(data.length < msgContentOfQueryLen){
				return PubEnumDefine.emRetCode.CONTROLLER_BytesBufDatLost3.getIntVlue();
			}
			
			//data[0] , subCmd already parsed
			reserve0 = data[1];
			int temp = data[2];
			changeChannel0Duty = ((temp & 1) != 0);
			changeChannel1Duty = ((temp & 2) != 0);
			changeChannel2Duty = ((temp & 4) != 0);
			changeChannel3Duty = ((temp & 8) != 0);
					
			channel0Duty = Utilities.bytes2short(data, 3);
			channel1Duty = Utilities.bytes2short(data, 5);
			channel2Duty = Utilities.bytes2short(data, 7);
			channel3Duty = Utilities.bytes2short(data, 9);
			
		}else {
			return PubEnumDefine.emRetCode.CONTROLLER_MsgTypErr.getIntVlue();
		}
		
		return 0;
	}
}
