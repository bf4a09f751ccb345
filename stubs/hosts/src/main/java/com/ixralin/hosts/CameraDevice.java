package com.ixralin.hosts;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * Stand-in for a camera (no real device, no video): whether it is online (a run sets it, or the
 * Lechange Wi-Fi setup brings it online from pairing mode: ShadowLCOpenSDK_ConfigWifi) and the
 * options that the cloud's /video/option keeps for it (state keys alarm, storage, sdcard; networks,
 * the Wi-Fi networks it sees; records, the alarm recordings it put in the cloud; ptz, where its head points).
 */
public class CameraDevice extends Device {

	public static final int TYPE = 121;

	public CameraDevice(String serial) {
		super(serial, TYPE, 0, "camera");
		try {
			state.put("alarm", "0").put("storage", "off").put("sdcard", true).put("networks", new JSONArray())
					.put("records", new JSONArray()).put("ptz", new JSONObject().put("h", 0).put("v", 0).put("z", 1.0));
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	/** A Wi-Fi network within the camera's reach (signal 0 to 4). */
	public synchronized CameraDevice network(String ssid, String password, int intensity) throws JSONException {
		state.getJSONArray("networks").put(new JSONObject().put("ssid", ssid).put("password", password)
				.put("bssid", String.format("02:00:00:00:00:%02x", state.getJSONArray("networks").length()))
				.put("intensity", String.valueOf(intensity)));
		return this;
	}

	/** An alarm recording that the camera put in the cloud ("yyyy-MM-dd HH:mm:ss" times); returns its id. */
	public synchronized String cloudRecord(String beginTime, String endTime) throws JSONException {
		JSONArray records = state.getJSONArray("records");
		String id = String.valueOf(1000 + records.length());
		records.put(new JSONObject().put("recordId", id).put("deviceId", serial).put("channelId", "0")
				.put("beginTime", beginTime).put("endTime", endTime));
		return id;
	}

	boolean alarmOn() {
		String alarm = state.optString("alarm");
		return alarm.equals("true") || alarm.equals("1");
	}

	/** The storage plan's status: 1 in use, 2 paused. */
	int storageStatus() {
		return state.optString("storage").equals("on") ? 1 : 2;
	}

	/** The camera and its channel as deviceList and bindDeviceInfo give them. */
	synchronized JSONObject info() throws JSONException {
		JSONObject channel = new JSONObject().put("channelId", 0).put("channelName", name).put("channelOnline", online)
				.put("csStatus", storageStatus()).put("alarmStatus", alarmOn() ? 1 : 0)
				.put("sdcardState", state.optBoolean("sdcard") ? 1 : 2);
		return new JSONObject().put("deviceId", serial).put("name", name).put("online", online).put("deviceModel", model)
				.put("version", sftVersion).put("channels", new JSONArray().put(channel));
	}

	/** The networks in reach; linkStatus "2" marks the one the camera is on. */
	synchronized JSONObject wifiAround() throws JSONException {
		JSONArray wlan = new JSONArray();
		JSONArray networks = state.getJSONArray("networks");
		for (int i = 0; i < networks.length(); i++) {
			JSONObject network = new JSONObject(networks.getJSONObject(i).toString());
			network.remove("password");
			wlan.put(network.put("linkStatus", network.getString("ssid").equals(ssid) ? "2" : "0"));
		}
		return new JSONObject().put("enable", "true").put("wLan", wlan);
	}

	/** Joins the network in reach named ssid when the password is its own. */
	synchronized void joinNetwork(String ssid, String password) throws JSONException {
		JSONArray networks = state.getJSONArray("networks");
		for (int i = 0; i < networks.length(); i++) {
			JSONObject network = networks.getJSONObject(i);
			if (network.getString("ssid").equals(ssid)) {
				if (!network.getString("password").equals(password)) {
					throw new Cloud.Failure(Cloud.BAD_REQUEST);
				}
				joinWifi(ssid);
				return;
			}
		}
		throw new Cloud.Failure(Cloud.NO_SUCH_ITEM);
	}

	/** The recordings begun between the two times. */
	synchronized JSONArray records(String from, String to) throws JSONException {
		JSONArray found = new JSONArray();
		JSONArray records = state.getJSONArray("records");
		for (int i = 0; i < records.length(); i++) {
			String begin = records.getJSONObject(i).getString("beginTime");
			if (begin.compareTo(Cloud.value(from)) >= 0 && begin.compareTo(Cloud.value(to)) <= 0) {
				found.put(records.getJSONObject(i));
			}
		}
		return found;
	}

	/** A pan, tilt or zoom order (controlPTZ): a move turns the head by h and v and scales the zoom by z. */
	synchronized void ptz(Map<String, String> params) throws JSONException {
		if (!online) {
			throw new Cloud.Failure(Cloud.OFFLINE);
		}
		JSONObject ptz = state.getJSONObject("ptz");
		if ("move".equals(params.get("operation"))) {
			ptz.put("h", ptz.getInt("h") + Integer.parseInt(params.get("h")));
			ptz.put("v", ptz.getInt("v") + Integer.parseInt(params.get("v")));
			ptz.put("z", ptz.getDouble("z") * Double.parseDouble(params.get("z")));
		}
	}
}
