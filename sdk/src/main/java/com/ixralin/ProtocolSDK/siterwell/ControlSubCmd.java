/*
 * Control-message sub-commands with their wire codes 1 to 7, plus Def for anything unrecognised.
 */
package com.ixralin.ProtocolSDK.siterwell;

public enum ControlSubCmd {
			/* 0 */Def(-1), 
			/* 1 */ControlDev(1),/*控制设备*/
			/* 2 */AddDev(2), 
			/* 3 */ReplaceDev(3), 
			/* 4 */DeleteDev(4),
			/* 5 */ModifyDevName(5),
			/* 6 */SelectScene(6),
			/* 7 */CancleConfigNet(7);

	private int value;

	private ControlSubCmd(int _value) {
		this.value = _value;
	}

	public int getValue() {
		return this.value;
	}

	/**
	 * 控制消息子命令
	 */
	public static ControlSubCmd setValue(int value) {
		// A lookup rather than a setter: it maps a received code to its constant, and any code
		// outside 1 to 7, including -1, yields Def.
		ControlSubCmd controlSubCmd;
		switch (value) {
		case 1:
			controlSubCmd = ControlDev;
			break;
		case 2:
			controlSubCmd = AddDev;
			break;
		case 3:
			controlSubCmd = ReplaceDev;
			break;
		case 4:
			controlSubCmd = DeleteDev;
			break;
		case 5:
			controlSubCmd = ModifyDevName;
			break;
		case 6:
			controlSubCmd = SelectScene;
			break;
		case 7:
			controlSubCmd = CancleConfigNet;
			break;
		default:
			controlSubCmd = Def;
			break;
		}
		return controlSubCmd;
	}
}
