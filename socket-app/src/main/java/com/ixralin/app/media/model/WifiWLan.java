package com.ixralin.app.media.model;

import java.io.Serializable;

/** A Wi-Fi network that a camera sees (data.wLan of wifiAround): name, access point, signal 0 to 4, link status. */
public class WifiWLan implements Serializable {

	private static final long serialVersionUID = 1L;
	String ssid;
	String bssid;
	String intensity;
	String linkStatus;

	public String getSsid() {
		return ssid;
	}

	public String getBssid() {
		return bssid;
	}

	public String getIntensity() {
		return intensity;
	}

	public String getLinkStatus() {
		return linkStatus;
	}
}
