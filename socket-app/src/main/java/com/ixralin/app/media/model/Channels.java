/*
 * Mutable, serializable record of one channel's state, each private field with a plain getter and
 * setter that neither checks nor converts values. Devices keeps a list of these for each device.
 */
package com.ixralin.app.media.model;

import java.io.Serializable;

public class Channels implements Serializable{
	/**
	 * The fixed version ID lets serialized instances still deserialize after compatible changes
	 * such as added fields.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Fields never set keep Java defaults (false, 0 or null), so a status of 0 reads the same as
	 * one never assigned.
	 */
	private boolean channelOnline;
	private String channelAbility; // channel能力集
	private String channelName;
	private String channelPicUrl;
	private int channelId;
	private int alarmStatus;
	private int csStatus;
	private String functions;
	private int sdcardState;
	private int shareTime;// 分享时间
	
	
	
	/**
	 * 报警状态
	 */
	public int getAlarmStatus() {
		return alarmStatus;
	}
	public void setAlarmStatus(int alarmStatus) {
		this.alarmStatus = alarmStatus;
	}
	public int getCsStatus() {
		return csStatus;
	}
	public void setCsStatus(int csStatus) {
		this.csStatus = csStatus;
	}
	public String getFunctions() {
		return functions;
	}
	public void setFunctions(String functions) {
		this.functions = functions;
	}
	
	public String getChannelName() {
		return channelName;
	}
	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}
	public boolean isChannelOnline() {
		return channelOnline;
	}
	public void setChannelOnline(boolean channelOnline) {
		this.channelOnline = channelOnline;
	}
	public String getChannelAbility() {
		return channelAbility;
	}
	public void setChannelAbility(String channelAbility) {
		this.channelAbility = channelAbility;
	}
	public String getChannelPicUrl() {
		return channelPicUrl;
	}
	public void setChannelPicUrl(String channelPicUrl) {
		this.channelPicUrl = channelPicUrl;
	}
	public int getChannelId() {
		return channelId;
	}
	public void setChannelId(int channelId) {
		this.channelId = channelId;
	}
	public int getSdcardState() {
		return sdcardState;
	}
	public void setSdcardState(int sdcardState) {
		this.sdcardState = sdcardState;
	}
	/**
	 * Returns the stored int as is, with no unit conversion.
	 */
	public int getShareTime() {
		return shareTime;
	}
	public void setShareTime(int shareTime) {
		this.shareTime = shareTime;
	}

}
