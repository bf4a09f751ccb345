package com.ixralin.app.bluetooth.bean;

import android.bluetooth.BluetoothDevice;

/** The Bluetooth speaker that a screen works with. */
public class DeviceEntry {
	private BluetoothDevice device;

	public BluetoothDevice getDevice() {
		return device;
	}

	public void setDevice(BluetoothDevice device) {
		this.device = device;
	}
}
