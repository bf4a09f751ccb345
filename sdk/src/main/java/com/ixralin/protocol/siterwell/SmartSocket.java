/*
 * Models a smart socket's state: writes onOff then channelNo as two bytes, and reads signal
 * quality, channel number and onOff from an int array.
 */
package com.ixralin.protocol.siterwell;

/**
 * 智能插座
 * 
 */
public class SmartSocket extends DeviceBase{

	private static final long serialVersionUID = 7629851511273064606L;
	public int 	signalQuality;
	public int channelNo;
	public int onOff;

	@Override
	protected int toBytes(byte[]content, int pos) {
		// 0-插座；1-开关
		int len = 2;
		// With fewer than two bytes free at pos, returns -1 and writes nothing.
		if(content.length < pos + len)
			return -1;
		content[pos++] = (byte) onOff;
		content[pos++] = (byte) channelNo;
		return pos;
	}	
	@Override
	protected void toObject(int[]content, int pos) {
		// Reading starts with signalQuality, which is never written.
		this.signalQuality = content[pos++];
		this.channelNo = content[pos++];//0-插座；1-开关
		this.onOff = content[pos++];//每个位代表一路继电器，0x01:继电器一工作，0x02：继电器二工作，0x04：继电器三工作，0x08：继电器四工作
    }
}
