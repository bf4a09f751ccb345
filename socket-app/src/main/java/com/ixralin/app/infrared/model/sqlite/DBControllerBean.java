/*
 * Carries one row of t_controller_table between callers and DBSQLiteImpl, with every column held
 * as a String. The fields named acController_type, acController_brand, acController_freq and
 * acLevel_time_unit map to the columns controller_type, controller_brand, controller_freq and
 * level_time_unit, without the ac prefix. acPwr, acModel, acTemp and acWind map to ac_pwr,
 * ac_model, ac_temp and ac_wind.
 */
package com.ixralin.app.infrared.model.sqlite;

import java.io.Serializable;

public class DBControllerBean implements Serializable{
	private static final long serialVersionUID = 1L;
	/**
	 * All fields start as null; save binds each one with SQLiteStatement.bindString, which rejects
	 * null, so every field must be set before a bean is saved.
	 */
	private String controllerId;
	private String acPwr;
	private String acModel;
	private String acTemp;
	private String acWind;
	/**
	 * Stored in the cmd column; save logs the greatest cmd length in each batch.
	 */
	private String cmd;
	private String acLevel_time_unit;
	private String acController_freq;
	private String acController_type;
	private String acController_brand;
	
	
	public String getControllerId() {
		return controllerId;
	}
	public void setControllerId(String controllerId) {
		this.controllerId = controllerId;
	}
	public String getAcPwr() {
		return acPwr;
	}
	public void setAcPwr(String acPwr) {
		this.acPwr = acPwr;
	}
	public String getAcModel() {
		return acModel;
	}
	public void setAcModel(String acModel) {
		this.acModel = acModel;
	}
	public String getAcTemp() {
		return acTemp;
	}
	public void setAcTemp(String acTemp) {
		this.acTemp = acTemp;
	}
	public String getAcWind() {
		return acWind;
	}
	public void setAcWind(String acWind) {
		this.acWind = acWind;
	}
	public String getCmd() {
		return cmd;
	}
	public void setCmd(String cmd) {
		this.cmd = cmd;
	}
	public String getAcLevel_time_unit() {
		return acLevel_time_unit;
	}
	public void setAcLevel_time_unit(String acLevel_time_unit) {
		this.acLevel_time_unit = acLevel_time_unit;
	}
	public String getAcController_freq() {
		return acController_freq;
	}
	public void setAcController_freq(String acController_freq) {
		this.acController_freq = acController_freq;
	}
	public String getAcController_type() {
		return acController_type;
	}
	public void setAcController_type(String acController_type) {
		this.acController_type = acController_type;
	}
	public String getAcController_brand() {
		return acController_brand;
	}
	public void setAcController_brand(String acController_brand) {
		this.acController_brand = acController_brand;
	}
	@Override
	public String toString() {
		// Lists every field by name, printing null for unset ones.
		return "DBControllerBean [controllerId=" + controllerId + ", acPwr="
				+ acPwr + ", acModel=" + acModel + ", acTemp=" + acTemp
				+ ", acWind=" + acWind + ", cmd=" + cmd
				+ ", acLevel_time_unit=" + acLevel_time_unit
				+ ", acController_freq=" + acController_freq
				+ ", acController_type=" + acController_type
				+ ", acController_brand=" + acController_brand + "]";
	}

	
}
