/*
 * Serializable value object holding a device type's numeric id, its name, an English name and a
 * sort key; only the first three have accessors.
 */
package com.fentalia.app.honyar.ui.device.infrared;

import java.io.Serializable;

/*
 * 设备类型
 */
public class DevType implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * The id defaults to 0 and the name to an empty string, while the English name and the sort
	 * key start as null.
	 */
	int devTypeId = 0;// 设备类型Id
	String devTypeEn_Name;
	String devTypeName = "";// 设备类型名称
	String nameSort;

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
