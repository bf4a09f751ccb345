/*
 * Serializable bean for one device: its identity, owner, firmware and sharing flags, and its list
 * of Channels. Each field has a plain getter and setter with no checks, so callers fill it through
 * the setters and read it back. The channels list is its only nested object.
 */
package com.ixralin.app.media.model;

import java.io.Serializable;
import java.util.ArrayList;

public class Devices implements Serializable{
	/**
	 * Kept at 1L like the other model classes, so a changed field type, not an added field, is
	 * what breaks old serialized data.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Raw int with no range check; it is 0 until setStatus is called.
	 */
	private int status;
	private boolean canBeUpgrade;//是否可以升级到最新固件版本
	private boolean beSharedFrom;// 是否别人分享给我的
	private String dms;// 设备管理服务器
	private String logoUrl;// 设备图标地址
	private String ownerUserIcon;// 设备拥有者头像地址
	private String deviceModel;//设备型号
	private String ownerNickname;// 设备的拥有者昵称
	private String deviceId;
	private boolean online;// 是否在线
	private String version;
	private String baseline;
	private String ability;
	private String ownerUsername;
	private boolean beSharedTo;// 是否我分享给别人的
	private String name;// 设备名称
	/**
	 * Null until setChannels is called, so getChannels can return null. It is declared as
	 * ArrayList, which is Serializable, so the list is written out with the device.
	 */
	private ArrayList<Channels> channels;
	
	
	public String getLogoUrl() {
		return logoUrl;
	}
	public void setLogoUrl(String logoUrl) {
		this.logoUrl = logoUrl;
	}
	
	public String getOwnerUsername() {
		return ownerUsername;
	}
	public void setOwnerUsername(String ownerUsername) {
		this.ownerUsername = ownerUsername;
	}
	public boolean isCanBeUpgrade() {
		return canBeUpgrade;
	}
	public void setCanBeUpgrade(boolean canBeUpgrade) {
		this.canBeUpgrade = canBeUpgrade;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public boolean isBeSharedFrom() {
		return beSharedFrom;
	}
	public void setBeSharedFrom(boolean beSharedFrom) {
		this.beSharedFrom = beSharedFrom;
	}
	public String getDms() {
		return dms;
	}
	public void setDms(String dms) {
		this.dms = dms;
	}
	public String getOwnerUserIcon() {
		return ownerUserIcon;
	}
	public void setOwnerUserIcon(String ownerUserIcon) {
		this.ownerUserIcon = ownerUserIcon;
	}
	public String getDeviceModel() {
		return deviceModel;
	}
	public void setDeviceModel(String deviceModel) {
		this.deviceModel = deviceModel;
	}
	public String getOwnerNickname() {
		return ownerNickname;
	}
	public void setOwnerNickname(String ownerNickname) {
		this.ownerNickname = ownerNickname;
	}
	public String getDeviceId() {
		return deviceId;
	}
	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}
	public boolean isOnline() {
		return online;
	}
	public void setOnline(boolean online) {
		this.online = online;
	}
	public String getVersion() {
		return version;
	}
	public void setVersion(String version) {
		this.version = version;
	}
	public String getBaseline() {
		return baseline;
	}
	public void setBaseline(String baseline) {
		this.baseline = baseline;
	}
	public String getAbility() {
		return ability;
	}
	public void setAbility(String ability) {
		this.ability = ability;
	}
	public boolean isBeSharedTo() {
		return beSharedTo;
	}
	public void setBeSharedTo(boolean beSharedTo) {
		this.beSharedTo = beSharedTo;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	/**
	 * Returns the stored list itself rather than a copy, so a caller that adds or removes channels
	 * changes this Devices too.
	 */
	public ArrayList<Channels> getChannels() {
		return channels;
	}
	/**
	 * Keeps a reference to the caller's list, so later edits to that list show up here. The
	 * parameter type means only an ArrayList can be passed.
	 */
	public void setChannels(ArrayList<Channels> channels) {
		this.channels = channels;
	}

}
