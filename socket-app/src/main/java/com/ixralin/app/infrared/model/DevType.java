/*
 * Serializable record of one device type: a numeric id, a local name and an English name, with
 * getters and setters. getTypeParseXml fills these records.
 */
package com.ixralin.app.infrared.model;

import java.io.Serializable;

public class DevType implements Serializable{
	/**
	 * 红外遥控器类型
	 */
	private static final long serialVersionUID = 1L;
	int devTypeId = 0;
	/**
	 * Starts null, unlike devTypeName; getTypeParseXml only returns entries once this field has
	 * been set.
	 */
	String devTypeEn_Name;
	String devTypeName = "";

	public int getDevTypeId() {
		return devTypeId;
	}

	public void setDevTypeId(int devTypeId) {
		this.devTypeId = devTypeId;
	}

	public String getDevTypeEn_Name() {
		return devTypeEn_Name;
	}

	public void setDevTypeEn_Name(String devTypeEn_Name) {
		this.devTypeEn_Name = devTypeEn_Name;
	}

	public String getDevTypeName() {
		return devTypeName;
	}

	public void setDevTypeName(String devTypeName) {
		this.devTypeName = devTypeName;
	}

}
