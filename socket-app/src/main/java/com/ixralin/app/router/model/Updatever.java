package com.ixralin.app.router.model;

/** The newest firmware version offered to the router ("updatever"), e.g. "1.3.0". */
public class Updatever {
	private String firmware;

	public String getFirmware() {
		return firmware;
	}
}
