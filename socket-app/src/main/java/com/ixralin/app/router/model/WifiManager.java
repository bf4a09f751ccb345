package com.ixralin.app.router.model;

import java.io.Serializable;

/** A terminal of the router's DHCP client list ("dhcpcli"): name, address and whether it is online now. */
public class WifiManager implements Serializable {
	private static final long serialVersionUID = 1L;

	private String hostname;
	private String ipaddr;
	private String macaddr;
	private boolean online;

	public String getHostname() {
		return hostname;
	}

	public String getIpaddr() {
		return ipaddr;
	}

	public String getMacaddr() {
		return macaddr;
	}

	public boolean isOnline() {
		return online;
	}
}
