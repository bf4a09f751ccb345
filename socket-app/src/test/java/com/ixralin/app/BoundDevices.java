package com.ixralin.app;

import static com.ixralin.app.Jobs.*;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.ixralin.BasicSDK.DeviceConfigSDK;
import com.ixralin.BasicSDK.FentaLiaServiceSDK;
import com.ixralin.app.base.LibApplication;
import com.ixralin.device.SmartAppliance;
import com.ixralin.device.SmartDevice;
import com.ixralin.hosts.Cloud;
import com.ixralin.hosts.Device;
import com.ixralin.listener.ResponseMethod;

import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** What the sensor, infrared and radio tests share: a fresh app, and an account with one device bound. */
final class BoundDevices {
	private BoundDevices() {
	}

	/** A new process: the SDK's singletons start again with this test's application. */
	static void restart(Application app) {
		ReflectionHelpers.setStaticField(FentaLiaServiceSDK.class, "instance", null);
		ReflectionHelpers.setStaticField(DeviceConfigSDK.class, "instance", null);
		app.onCreate();
	}

	/** Registers and logs in as phone, binds the device (online) and returns its appliance. */
	static SmartAppliance bind(String phone, Device device) throws Exception {
		newAccount(phone, "abc123");
		assertEquals(0, sdkLogin(phone, "abc123"));
		Cloud.get().add(device).setOnline(true);
		assertEquals(0, call(r -> LibApplication.sdk.bindDevice("设备" + device.serial, device.serial, r)));
		return appliances().get(0);
	}

	/** The appliances of the account's first device, as the device list gives them. */
	static List<SmartAppliance> appliances() throws Exception {
		AtomicReference<List<SmartDevice>> devices = new AtomicReference<List<SmartDevice>>();
		LibApplication.sdk.obtainDeviceList(new ResponseMethod<List<SmartDevice>>() {
			@Override
			public void success(int retCode, List<SmartDevice> list) {
				devices.set(list);
			}

			@Override
			public void failure(int retCode) {
			}
		});
		waitFor(() -> devices.get() != null);
		return devices.get().get(0).subDeviceList;
	}
}
