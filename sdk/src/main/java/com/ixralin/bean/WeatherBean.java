/*
 * Holds one place's weather report as the cloud sends it: integer readings and pollutant levels,
 * text conditions and warnings, day and night descriptions, lifestyle index levels with their
 * descriptions, and province, city and district names. Every field has a setter and none has a
 * getter, so the class only accepts values.
 */
package com.ixralin.bean;

import java.io.Serializable;

/** The weather of a place, as the cloud reports it. */
public class WeatherBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private int t;
	private int h;
	private int dt;
	private int nt;
	/**
	 * isDay is an int, not a boolean, so the numeric value is stored exactly as sent.
	 */
	private int isDay;
	/**
	 * Each field from pm25 to no2 is an int, so a caller with fractional readings must convert
	 * them before calling the setter.
	 */
	private int pm25;
	private int pm10;
	private int co;
	private int co2;
	private int o3;
	private int no2;
	private String weather;
	private String wp;
	private String wd;
	private String warnType;
	private String warnLevel;
	private String weatherD;
	private String weatherN;
	private String lunar;
	/**
	 * Each lifestyle index comes as a level string and a description string (dress, sport, uv,
	 * cold), both kept as text.
	 */
	private String dressLv;
	private String dressDesc;
	private String sportLv;
	private String sportDesc;
	private String uvLv;
	private String uvDesc;
	private String coldLv;
	private String coldDesc;
	/**
	 * The field and its setter are spelled privce; anything that maps values onto this class by
	 * name must use that spelling.
	 */
	private String privce;
	private String city;
	private String district;
	private String ts;

	public void setT(int t) {
		this.t = t;
	}

	public void setH(int h) {
		this.h = h;
	}

	public void setDt(int dt) {
		this.dt = dt;
	}

	public void setNt(int nt) {
		this.nt = nt;
	}

	public void setIsDay(int isDay) {
		this.isDay = isDay;
	}

	public void setPm25(int pm25) {
		this.pm25 = pm25;
	}

	public void setPm10(int pm10) {
		this.pm10 = pm10;
	}

	public void setCo(int co) {
		this.co = co;
	}

	public void setCo2(int co2) {
		this.co2 = co2;
	}

	public void setO3(int o3) {
		this.o3 = o3;
	}

	public void setNo2(int no2) {
		this.no2 = no2;
	}

	public void setWeather(String weather) {
		this.weather = weather;
	}

	public void setWp(String wp) {
		this.wp = wp;
	}

	public void setWd(String wd) {
		this.wd = wd;
	}

	public void setWarnType(String warnType) {
		this.warnType = warnType;
	}

	public void setWarnLevel(String warnLevel) {
		this.warnLevel = warnLevel;
	}

	public void setWeatherD(String weatherD) {
		this.weatherD = weatherD;
	}

	public void setWeatherN(String weatherN) {
		this.weatherN = weatherN;
	}

	public void setLunar(String lunar) {
		this.lunar = lunar;
	}

	public void setDressLv(String dressLv) {
		this.dressLv = dressLv;
	}

	public void setDressDesc(String dressDesc) {
		this.dressDesc = dressDesc;
	}

	public void setSportLv(String sportLv) {
		this.sportLv = sportLv;
	}

	public void setSportDesc(String sportDesc) {
		this.sportDesc = sportDesc;
	}

	public void setUvLv(String uvLv) {
		this.uvLv = uvLv;
	}

	public void setUvDesc(String uvDesc) {
		this.uvDesc = uvDesc;
	}

	public void setColdLv(String coldLv) {
		this.coldLv = coldLv;
	}

	public void setColdDesc(String coldDesc) {
		this.coldDesc = coldDesc;
	}

	public void setPrivce(String privce) {
		this.privce = privce;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public void setTs(String ts) {
		this.ts = ts;
	}
}
