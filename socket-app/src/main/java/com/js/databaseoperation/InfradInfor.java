/*
 * Holds one device's stored state as strings: serial, temperature, wind, model and switch flag.
 * DatabaseOperate.getInfrared fills these from a table row.
 */
package com.js.databaseoperation;

/**
 * 红外设备状态信息
 */
public class InfradInfor {

	String	devSerial;
	String  temp;
	String  wind;
	String	model;
	String	isSwitch;
	/**
	 * getInfrared never sets this, so on objects it returns it stays 0.
	 */
	int which;
	
	public String getDevSerial() {
		return devSerial;
	}
	public void setDevSerial(String devSerial) {
		this.devSerial = devSerial;
	}
	public String getTemp() {
		return temp;
	}
	public void setTemp(String temp) {
		this.temp = temp;
	}
	public String getWind() {
		return wind;
	}
	public void setWind(String wind) {
		this.wind = wind;
	}
	public String getModel() {
		return model;
	}
	public void setModel(String model) {
		this.model = model;
	}
	public String getIsSwitch() {
		return isSwitch;
	}
	public void setIsSwitch(String isSwitch) {
		this.isSwitch = isSwitch;
	}
	public int getWhich() {
		return which;
	}
	public void setWhich(int which) {
		this.which = which;
	}
	
}
