/*
 * Siren status, read in the order signal, volume, alarm.
 */
package com.ixralin.ProtocolSDK.siterwell;

public class IndoorSiren extends DeviceBase {

	private static final long serialVersionUID = 4731211283045999680L;

	public int signalQuality; //信号质量
	public int voice;//音量
	public int alarm; //报警内容
	
	@Override
	protected int toBytes(byte[] data,int offset) {
		if(data.length < offset+2){
			return -1;
		}
		
		// Writes alarm before volume, the reverse of the read order, and returns -1 without
		// writing when fewer than two bytes fit.
		data[offset++] = (byte)alarm;
		data[offset++] = (byte)voice;
		
		return offset;
	}
	
	@Override
	protected void toObject(int[] data,int posi){
		int begin = posi;
		signalQuality = data[begin++];
		voice = data[begin++];
		alarm = data[begin++];
	}
}
