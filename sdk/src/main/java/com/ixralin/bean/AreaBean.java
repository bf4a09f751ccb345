/*
 * Holds one entry of the cloud's area list: an integer code with province, city and county names.
 * The class has setters only, so nothing in it reads the values back.
 */
package com.ixralin.bean;

import java.io.Serializable;

/** One area of the cloud's area list. */
public class AreaBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private int code;
	private String province;
	private String city;
	private String county;

	public void setCode(int code) {
		this.code = code;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setCounty(String county) {
		this.county = county;
	}
}
