package com.ixralin.app.router.model;

/** The router's own Wi-Fi ("wifi"): name, password, on or off. */
public class SelfWifiInfo {
	private String ssid;
	private String password;
	private boolean enable;

	public String getSsid() {
		return ssid;
	}

	public String getPassword() {
		return password;
	}

	public boolean isEnable() {
		return enable;
	}
}
