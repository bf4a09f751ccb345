package com.ixralin.app.sensor.bean;

/** One record of the cloud's statistics: the period it names (dt) and the reading's mean there. */
public class RecordBean {
	private String dt;
	private double value;

	public String getDt() {
		return dt;
	}

	public void setDt(String dt) {
		this.dt = dt;
	}

	public double getValue() {
		return value;
	}

	public void setValue(double value) {
		this.value = value;
	}
}
