/*
 * Pairs a share id with the serial number of a device that another user shares with this one; both
 * are plain strings with a getter and a setter.
 */
package com.ixralin.bean;

import java.io.Serializable;

/** A device that another user shares with me. */
public class ShareDeviceBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String sId;
	private String devSN;

	public String getsId() {
		return sId;
	}

	public void setsId(String sId) {
		this.sId = sId;
	}

	public String getDevSN() {
		return devSN;
	}

	public void setDevSN(String devSN) {
		this.devSN = devSN;
	}
}
