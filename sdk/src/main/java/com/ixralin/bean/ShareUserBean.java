/*
 * Describes one share of this user's device with another user: share id, device name and serial,
 * product and company ids, two pin strings, a share type, an out count and the destination user.
 * Only the share id and the destination user can be read back through getters; the other fields
 * are set only.
 */
package com.ixralin.bean;

import java.io.Serializable;

/** A share of one of my devices with another user. */
public class ShareUserBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String sId;
	private String devName;
	private String productId;
	private String companyId;
	private String inPin;
	private String pin;
	/**
	 * shareType is the only int field; outCount, like every other value, is kept as a String.
	 */
	private int shareType;
	private String devSerial;
	private String outCount;
	private String destUser;

	public String getsId() {
		return sId;
	}

	public void setsId(String sId) {
		this.sId = sId;
	}

	public void setDevName(String devName) {
		this.devName = devName;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public void setCompanyId(String companyId) {
		this.companyId = companyId;
	}

	public void setInPin(String inPin) {
		this.inPin = inPin;
	}

	public void setPin(String pin) {
		this.pin = pin;
	}

	public void setShareType(int shareType) {
		this.shareType = shareType;
	}

	public void setDevSerial(String devSerial) {
		this.devSerial = devSerial;
	}

	public void setOutCount(String outCount) {
		this.outCount = outCount;
	}

	public String getDestUser() {
		return destUser;
	}

	public void setDestUser(String destUser) {
		this.destUser = destUser;
	}
}
