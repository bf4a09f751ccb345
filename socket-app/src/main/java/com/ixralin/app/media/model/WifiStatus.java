/*
 * Serializable holder of a String enable value and a list of WifiWLan entries, with plain getters
 * and setters.
 */
package com.ixralin.app.media.model;

import java.io.Serializable;
import java.util.ArrayList;

public class WifiStatus implements Serializable {

	private static final long serialVersionUID = 1L;
	// 是否支持wifi
	private String enable;
	/**
	 * Null until setwLan is called; getwLan returns this same list, not a copy.
	 */
	private ArrayList<WifiWLan> wLan;
	
	

	public String getEnable() {
		return enable;
	}

	public void setEnable(String enable) {
		this.enable = enable;
	}

	public ArrayList<WifiWLan> getwLan() {
		return wLan;
	}

	public void setwLan(ArrayList<WifiWLan> wLan) {
		this.wLan = wLan;
	}

}
