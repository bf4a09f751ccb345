package com.ixralin.app.router.model;

/** The router's guest Wi-Fi ("guestwifi"): name, password, on or off, and how long it stays on (minutes). */
public class WifiInfo {
	private String ssid;
	private String password;
	private boolean enable;
	private int time;

	public String getSsid() {
		return ssid;
	}

	public String getPassword() {
		return password;
	}

	public boolean isEnable() {
		return enable;
	}

	public int getTime() {
		return time;
	}
}
