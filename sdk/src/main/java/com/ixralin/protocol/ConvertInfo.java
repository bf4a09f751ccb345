/*
 * Serializable holder of frame header settings (brand, device type, protocol versions, model id
 * and text, main and sub message types, reserved) with plain getters and setters that do no range
 * checks. Defaults are the SunRain brand, the water-purifier device type and the device-control
 * main message type, with every other number 0 and an empty model string.
 */
package com.ixralin.protocol;

import java.io.Serializable;

public class ConvertInfo implements Serializable{

	/**
	 * A fixed serialVersionUID keeps earlier serialized instances readable while the field set
	 * stays compatible.
	 */
	private static final long serialVersionUID = -1521593746189517340L;
	
	/**
	 * Fields are package-private, so code in this package can set them directly without the
	 * setters.
	 */
	int BrandID = PubEnumDefine.emBrandID.BRANDID_SunRain.getIntVlue();
	int DeviceType = PubEnumDefine.emDeviceType.DEVICETYPE_WaterPurifier.getIntVlue();
	int FrameProVer = 0;
	int DeviceProVer = 0;
	int DeviceModelId = 0;
	String DeviceModelStr = "";
	int MainMsgType = PubEnumDefine.emMessageType.MESSAGETYPE_DeviceControl
			.getIntVlue();
	int SubMsgType = 0;
	int Reserved = 0;

	public int getBrandID() {
		return BrandID;
	}

	public void setBrandID(int brandID) {
		BrandID = brandID;
	}

	public int getDeviceType() {
		return DeviceType;
	}

	public void setDeviceType(int deviceType) {
		DeviceType = deviceType;
	}

	public int getFrameProVer() {
		return FrameProVer;
	}

	public void setFrameProVer(int frameProVer) {
		FrameProVer = frameProVer;
	}

	public int getDeviceProVer() {
		return DeviceProVer;
	}

	public void setDeviceProVer(int deviceProVer) {
		DeviceProVer = deviceProVer;
	}

	public int getDeviceModelId() {
		return DeviceModelId;
	}

	public void setDeviceModelId(int deviceModelId) {
		DeviceModelId = deviceModelId;
	}

	public String getDeviceModelStr() {
		return DeviceModelStr;
	}

	public void setDeviceModelStr(String deviceModelStr) {
		DeviceModelStr = deviceModelStr;
	}

	public int getMainMsgType() {
		return MainMsgType;
	}

	public void setMainMsgType(int mainMsgType) {
		MainMsgType = mainMsgType;
	}

	public int getSubMsgType() {
		return SubMsgType;
	}

	public void setSubMsgType(int subMsgType) {
		SubMsgType = subMsgType;
	}

	public int getReserved() {
		return Reserved;
	}

	public void setReserved(int reserved) {
		Reserved = reserved;
	}
}
