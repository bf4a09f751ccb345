package com.ixralin.app.entity;

/**
 * One point of a socket's power statistics: its time slot and the power used in it.
 */
public class PowerBean {
	private final String time;
	private final String power;

	public PowerBean(String time, String power) {
		this.time = time;
		this.power = power;
	}

	public String getTime() {
		return time;
	}

	public String getPower() {
		return power;
	}
}
