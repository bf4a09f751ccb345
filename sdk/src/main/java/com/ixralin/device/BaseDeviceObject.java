package com.ixralin.device;

import java.io.Serializable;

/**
 * A device or appliance as the cloud and the LAN describe it. The device codecs extend it (through
 * SmartAppliance) and clone themselves, so it is Cloneable.
 */
public class BaseDeviceObject implements Serializable, Cloneable {

	private static final long serialVersionUID = 1L;

	public String devSerial;
	public String devParent;
	public String devName;
	public String devBrand;
	public String devModel;
	public String devVersion;
	public String hdwVersion;
	public String sftVersion;
	public int devType;
	public int devSubType;
	/** 1: shared to this user by another. */
	public int devBelong;
	/** 1: online. */
	public int onLine;
	public int index;
	public int chn;

	/**
	 * Copies the identity of aObj (serial, parent, name, brand, model, versions, type, sub-type,
	 * belonging, online state, index, channel) into this object. Returns 0, or -3 for no object.
	 */
	public int initWithObject(BaseDeviceObject aObj) {
		if (aObj == null) {
			return -3;
		}
		devSerial = aObj.devSerial;
		devParent = aObj.devParent;
		devName = aObj.devName;
		devBrand = aObj.devBrand;
		devModel = aObj.devModel;
		devVersion = aObj.devVersion;
		hdwVersion = aObj.hdwVersion;
		sftVersion = aObj.sftVersion;
		devType = aObj.devType;
		devSubType = aObj.devSubType;
		devBelong = aObj.devBelong;
		onLine = aObj.onLine;
		index = aObj.index;
		chn = aObj.chn;
		return 0;
	}
}
