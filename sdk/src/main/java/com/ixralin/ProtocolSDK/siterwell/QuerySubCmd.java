/*
 * Query-message sub-commands with codes 1 to 5, and def for unknown ones.
 */
package com.ixralin.ProtocolSDK.siterwell;

public enum QuerySubCmd {
		/*-1*/	def(-1),
		/*1*/	queryGateway(1),/*查询网关*/
		/*2*/	queryDevList(2),/*查询设备清单*/
		/*3*/	queryDevfixedInfo(3),
		/*4*/	queryAllDevStatus(4),
		/*5*/	queryOneDevStatus(5);

	private int value;

	private QuerySubCmd(int _value) {
		this.value = _value;
	}

	public int getValue() {
		return this.value;
	}

	/**
	 * 查询消息子命令
	 */
	public static QuerySubCmd setValue(int value) {
		// A lookup despite its name: codes 1 to 5 map to their constants, and any other value,
		// including -1, returns def, never null.
		QuerySubCmd querySubCmd;

		switch (value) {
		case 1:
			querySubCmd = queryGateway;
			break;
		case 2:
			querySubCmd = queryDevList;
			break;
		case 3:
			querySubCmd = queryDevfixedInfo;
			break;
		case 4:
			querySubCmd = queryAllDevStatus;
			break;
		case 5:
			querySubCmd = queryOneDevStatus;
			break;
		default:
			querySubCmd = def;
			break;

		}
		return querySubCmd;
	}	
}
