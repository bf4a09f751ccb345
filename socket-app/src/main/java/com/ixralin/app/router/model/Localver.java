package com.ixralin.app.router.model;

/** The firmware version that the router runs ("localver"), e.g. "1.2.0". */
public class Localver {
	private String firmware;

	public String getFirmware() {
		return firmware;
	}
}
