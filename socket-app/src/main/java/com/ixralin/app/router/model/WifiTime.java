package com.ixralin.app.router.model;

import java.io.Serializable;

/**
 * The router's Wi-Fi schedule ("wifiswitch"): on or off, the start and end times, and the weekdays
 * as space-separated English names ("monday friday ").
 */
public class WifiTime implements Serializable {
	private static final long serialVersionUID = 1L;

	private boolean enable;
	private int starthour;
	private int startmin;
	private int startsec;
	private int endhour;
	private int endmin;
	private int endsec;
	private String week;

	public boolean isEnable() {
		return enable;
	}

	public void setEnable(boolean enable) {
		this.enable = enable;
	}

	public int getStarthour() {
		return starthour;
	}

	public int getStartmin() {
		return startmin;
	}

	public int getStartsec() {
		return startsec;
	}

	public int getEndhour() {
		return endhour;
	}

	public int getEndmin() {
		return endmin;
	}

	public int getEndsec() {
		return endsec;
	}

	public String getWeek() {
		return week;
	}

	public void setWeek(String week) {
		this.week = week;
	}
}
