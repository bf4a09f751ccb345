/*
 * Motion detector status, read as four bytes, with only the sensitivity written back.
 */
package com.ixralin.ProtocolSDK.siterwell;

public class PIRDetector extends DeviceBase {

	private static final long serialVersionUID = 6377325348888221766L;
	
	public int signalQuality; //信号质量
	public int pirSensitivity;  //人体探测器灵敏度
	public int electricity; //电池电量
	public boolean isLowElectricityAlarm; //是否低电量
	public int alarm;  //报警内容
	
	@Override
	protected int toBytes(byte[] data,int offset) {
		if(data.length < offset+1){
			return -1;
		}
		data[offset++] = (byte)pirSensitivity;
		return offset;
	}
	@Override
	protected void toObject(int[] data,int posi){
		int begin = posi;
		signalQuality = data[begin++];
		pirSensitivity = data[begin++];
		// The low seven bits give the battery level and bit 7 the low-battery flag, so 0x85 gives
		// 5 and true.
		electricity = data[begin]&0x7f;
		isLowElectricityAlarm = (data[begin++]&0x80) !=0;
		alarm = data[begin++];
	}
}
