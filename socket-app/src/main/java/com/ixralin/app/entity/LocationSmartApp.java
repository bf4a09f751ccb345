/*
 * Extends SmartAppliance with extra per-device state: switch and power readings kept as strings, a
 * media-login flag, a device UDID, a DeviceEntry, and a second SmartAppliance. Every field is
 * public and also has a getter and setter, so code may read or write it either way. The fields
 * start as 0, false, empty strings or new objects, so a getter returns null only after a setter
 * has stored null.
 */
package com.ixralin.app.entity;

import com.ixralin.app.bluetooth.bean.DeviceEntry;
import com.ixralin.device.SmartAppliance;

/**
 * <p>
 * 带定位信息的设备对象
 * </p>
 */
public class LocationSmartApp extends SmartAppliance {

	private static final long serialVersionUID = 7663864194367857312L;

	public int id = 0;// 定位后的id
	public String czSwitch = "";// 插座开关
	public String usbSwitch = "";// USB开关
	public String glValue = "";// 功率值

	public boolean mediaOnline = false;// 是否已经登录到了媒体

	public String devUUid = "";// deviceUDID
	public DeviceEntry deviceEntry = new DeviceEntry();

	/**
	 * This is a separate object held alongside this instance, so its fields are distinct from the
	 * SmartAppliance fields this class inherits.
	 */
	public SmartAppliance app = new SmartAppliance();

	public boolean isMediaOnline() {
		return mediaOnline;
	}

	public void setMediaOnline(boolean mediaOnline) {
		this.mediaOnline = mediaOnline;
	}

	public String getDevUUid() {
		return devUUid;
	}

	public void setDevUUid(String devUUid) {
		this.devUUid = devUUid;
	}

	public DeviceEntry getDeviceEntry() {
		return deviceEntry;
	}

	public void setDeviceEntry(DeviceEntry deviceEntry) {
		this.deviceEntry = deviceEntry;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getCzSwitch() {
		return czSwitch;
	}

	public void setCzSwitch(String czSwitch) {
		this.czSwitch = czSwitch;
	}

	public String getUsbSwitch() {
		return usbSwitch;
	}

	public void setUsbSwitch(String usbSwitch) {
		this.usbSwitch = usbSwitch;
	}

	public String getGlValue() {
		return glValue;
	}

	public void setGlValue(String glValue) {
		this.glValue = glValue;
	}

	public SmartAppliance getApp() {
		return app;
	}

	public void setApp(SmartAppliance app) {
		this.app = app;
	}

	/**
	 * Static accessor that returns the serialization constant declared above.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

}
