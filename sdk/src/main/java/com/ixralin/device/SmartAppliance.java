package com.ixralin.device;

/** An appliance (a sub-device) behind a device; the device codecs extend it. */
public class SmartAppliance extends BaseDeviceObject {

	private static final long serialVersionUID = 1L;
}
