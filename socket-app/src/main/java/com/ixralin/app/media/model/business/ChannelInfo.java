package com.ixralin.app.media.model.business;

/** A camera channel that PTZ orders address: the camera's serial and the channel index. */
public class ChannelInfo {

	private String deviceCode;
	private int index;
	private int encrypt;
	private String name;

	public String getDeviceCode() {
		return deviceCode;
	}

	public void setDeviceCode(String deviceCode) {
		this.deviceCode = deviceCode;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void setEncrypt(int encrypt) {
		this.encrypt = encrypt;
	}

	public void setName(String name) {
		this.name = name;
	}
}
