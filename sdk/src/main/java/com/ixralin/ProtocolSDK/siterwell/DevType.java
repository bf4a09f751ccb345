/*
 * Device categories with the numeric type codes used on the wire; the comment beside each constant
 * gives its code in decimal.
 */
package com.ixralin.ProtocolSDK.siterwell;

/**
 * 
 * 文件名称:DevType 
 * 类描述:设备类型枚举值
 */
public enum DevType {
			/* -1 */	def(-1),
			/*  0 */	coAlarm(0),
			/*  1 */	smokeAlarm(1),
			/*04098 */	gasAlarm(0x1002),
			/*  3 */    heatAlarm(3),
			/*  4 */	waterAlarm(4),
			/*04609 */	indoorSiren(0x1201),
			/*04608 */	smartSocket(0x1200),
			/*00768 */	sosKey(0x0300),
			/*04352 */	pirDetector(0x1100),//人体探测器
			/*04353 */	infraredDetector(0x1101);
	
	private int value;
	
	private DevType(int _value) {
		this.value = _value;
	}

	public int getValue() {
		return this.value;
	}

	public static DevType setDevType(int value) {
		DevType devType;
		
		// Maps a received code back to its constant, and any unlisted code, such as 2, falls to
		// def rather than null. For example, 0x1101, which is 4353, gives infraredDetector.
		switch (value) {
			case 0:
				devType = coAlarm;
				break;
			case 1:
				devType = smokeAlarm;
				break;
			case 3:
				devType = heatAlarm;
				break;
			case 4:
				devType = waterAlarm;
				break;
			case 0x1002:
				devType = gasAlarm;
				break;
			case 0x1100:
				devType = pirDetector;
				break;
			case 0x1101:
				devType = infraredDetector;
				break;
			case 0x1200:
				devType = smartSocket;
				break;
			case 0x1201:
				devType = indoorSiren;
				break;
			case 0x0300:
				devType = sosKey;
				break;
			case -1:
				devType = def;
				break;
			default:
				devType = DevType.def;
				break;
		}
		return devType;
	}
}
