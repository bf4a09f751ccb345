/*
 * Serializable record of one controller model from the catalog: its name, its id as text, and
 * numeric type, brand and rank, with getters and setters. getModelParseXml fills these records and
 * filters them by type and brand.
 */
package com.ixralin.app.infrared.model;

import java.io.Serializable;

public class DevModel implements Serializable{
	/**
	 * 型号
	 */
	private static final long serialVersionUID = 1L;
	String controller_name;
	/**
	 * Held as text; getModelParseXml stores the decimal form of an integer here. It defaults to ""
	 * while controller_name stays null until it is set.
	 */
	String controller_id = "";
	int control_Type = 0;//设备类型
	int controller_brand=0;//品牌
	int controller_rank=0;//级别
	public String getController_name() {
		return controller_name;
	}
	public void setController_name(String controller_name) {
		this.controller_name = controller_name;
	}
	public String getController_id() {
		return controller_id;
	}
	public void setController_id(String controller_id) {
		this.controller_id = controller_id;
	}
	public int getControl_Type() {
		return control_Type;
	}
	public void setControl_Type(int control_Type) {
		this.control_Type = control_Type;
	}
	public int getController_brand() {
		return controller_brand;
	}
	public void setController_brand(int controller_brand) {
		this.controller_brand = controller_brand;
	}
	public int getController_rank() {
		return controller_rank;
	}
	public void setController_rank(int controller_rank) {
		this.controller_rank = controller_rank;
	}
	
	
}
