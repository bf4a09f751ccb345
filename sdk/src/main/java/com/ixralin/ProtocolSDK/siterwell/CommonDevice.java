/*
 * Generic device status: three bytes are read, but only the alarm byte is written back.
 */
package com.ixralin.ProtocolSDK.siterwell;

public class CommonDevice extends DeviceBase {

	private static final long serialVersionUID = -2948654464048935589L;

	public int signalQuality; //信号质量
	public int electricity; //电池电量
	public boolean isLowElectricityAlarm; //是否低电量
	public int alarm; //报警内容
	@Override
	protected int toBytes(byte[] data,int offset) {
		if(data.length<offset+1){
			return -1;
		}
		
		data[offset++] = (byte)alarm;
		
		return offset;
	}
	@Override
	protected void toObject(int[] data,int posi){
		int begin = posi;
		signalQuality = data[begin++];
		// The low seven bits give the battery level and bit 7 the low flag, so 0x85 gives 5 and
		// true.
		electricity = data[begin]&0x7f;
		isLowElectricityAlarm = (data[begin++]&0x80) !=0;
		alarm = data[begin++];
	}
}
