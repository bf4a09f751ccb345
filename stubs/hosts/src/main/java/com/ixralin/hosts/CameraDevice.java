package com.ixralin.hosts;

import org.json.JSONException;

/**
 * Stand-in for a camera (no real device, no video): whether it is online (a run sets it, or the
 * Lechange Wi-Fi setup brings it online from pairing mode: ShadowLCOpenSDK_ConfigWifi) and the
 * options that the cloud's /video/option keeps for it (state keys alarm, storage, sdcard).
 */
public class CameraDevice extends Device {

	public static final int TYPE = 121;

	public CameraDevice(String serial) {
		super(serial, TYPE, 0, "camera");
		try {
			state.put("alarm", "0").put("storage", "off").put("sdcard", true);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}
}
