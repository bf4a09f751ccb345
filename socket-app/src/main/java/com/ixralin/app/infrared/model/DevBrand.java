/*
 * Serializable holder for one brand entry: a record id, a brand id and a display name, with
 * getters and setters. The defaults of 0 and "" mean unset fields never read as null.
 * getBrandParseXml fills them from the id, brand and name elements.
 */
package com.ixralin.app.infrared.model;

import java.io.Serializable;

public class DevBrand implements Serializable{
	private static final long serialVersionUID = 1L;
    int devId=0;
    int devBrandId=0;
    String devBrandName="";
	public int getDevId() {
		return devId;
	}
	public void setDevId(int devId) {
		this.devId = devId;
	}
	public int getDevBrandId() {
		return devBrandId;
	}
	public void setDevBrandId(int devBrandId) {
		this.devBrandId = devBrandId;
	}
	public String getDevBrandName() {
		return devBrandName;
	}
	public void setDevBrandName(String devBrandName) {
		this.devBrandName = devBrandName;
	}
    
    
}
