/*
 * Builds and reads the single-channel dimming payload (subCmd 1) for PWM. The control payload sets
 * one channel: sub-command, reserve0, channel number and a 2-byte duty at offset 3, five bytes in
 * all. A reply instead lists a duty for every channel.
 */
package com.ixralin.protocol.ixralin;

import com.ixralin.protocol.PubEnumDefine;
import com.ixralin.protocol.Utilities;

import java.io.Serializable;

public class SftPwm implements Serializable{

	private static final long serialVersionUID = 2346892082828579927L;
	private static final int subCmd = 1; //子命令字,1-单通道，调光，2-彩灯

	public int reserve0; 
	public int channelNo ; //修改的通道号，一个字节
	public int duty ; //该通道的亮度，2byte
	
	public int channelCount;//通道个数
	public int[] channelDuty;// 各通道亮度,2个字节
	
	public SftPwm() {
		super();
	}

	byte[] packageControlContent() {
		byte[] controlContent = new byte[5];
		controlContent[0] = (byte) subCmd;
		controlContent[1] = (byte) reserve0;
		controlContent[2] = (byte) channelNo;
		Utilities.short2bytes((short)duty ,controlContent, 3);
		
		return controlContent;
	}

	int parseContent(int[] data, int mainMsgType) {
		if(mainMsgType == PubEnumDefine.emMessageType.MESSAGETYPE_DeviceControl.getIntVlue() ||
				mainMsgType == PubEnumDefine.emMessageType.MESSAGETYPE_DeviceQuery.getIntVlue()){
			if(data.length < 3){
				return PubEnumDefine.emRetCode.CONTROLLER_BytesBufDatLost3.getIntVlue();
			}
			
			//data[0] , subCmd already parsed
			reserve0 = data[1];
			channelCount = data[2];
			// At most 4 channels, each needing 2 bytes after the 3-byte header: a count of 3 needs
			// at least 9 bytes.
			if(channelCount < 0 || channelCount > 4 || data.length < 3 + channelCount * 2){//最大4个通道
				return PubEnumDefine.emRetCode.CONTROLLER_BytesBufErr.getIntVlue();
			}
			
			// The array is reused when its length already matches, so a caller holding it sees the
			// new values; otherwise it is replaced.
			if(channelDuty == null)
				channelDuty = new int[channelCount];
			else if(channelDuty.length != channelCount)
				channelDuty = new int[channelCount];
			int index = 3;	
			for (int i = 0; i < channelCount; i++) {
				channelDuty[i] = Utilities.bytes2short(data, index);
				index = index + 2;
			}
			
		}else {
			return PubEnumDefine.emRetCode.CONTROLLER_MsgTypErr.getIntVlue();
		}
		
		return 0;
	}
}
