package com.ixralin.hosts;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for a router (no real device): JSON sections "wifi" (ssid, password, enable) and
 * "wan" (proto dhcp or pppoe, username, password), read with {"type":"get","wifi":{}} and set with
 * {"type":"set","wan":{...}}; "wanstatus" (connect, ipaddr) follows from the WAN settings. Once its
 * WAN is set the router is online (it reaches the cloud) and leaves pairing mode.
 */
public class RouterDevice extends Device {

	public static final int TYPE = 120;

	public RouterDevice(String serial) {
		super(serial, TYPE, 0, "router");
		try {
			state.put("wifi", new JSONObject().put("ssid", serial).put("password", "").put("enable", "1"));
			state.put("wan", new JSONObject().put("proto", ""));
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	void changed(String key) throws JSONException {
		if (key.equals("wan") && state.getJSONObject("wan").optString("proto").length() > 0) {
			pairing = false;
			online = true;
		}
	}

	@Override
	JSONObject snapshot() {
		try {
			boolean up = state.getJSONObject("wan").optString("proto").length() > 0;
			state.put("wanstatus", new JSONObject().put("connect", String.valueOf(up)).put("ipaddr", up ? ip : ""));
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		return state;
	}
}
