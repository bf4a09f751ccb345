package com.ixralin.hosts;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for a camera (no real device, no video): whether it is online (a run sets it, or the
 * Lechange Wi-Fi setup brings it online from pairing mode: ShadowLCOpenSDK_ConfigWifi) and the
 * options that the cloud's /video/option keeps for it (state keys alarm, storage, sdcard; plan and
 * planDays, its cloud-storage plan; networks, the Wi-Fi networks it sees; records, the recordings it
 * put in the cloud; alarms, its alarm messages; ptz, where its head points). An alarm (a run raises
 * it) is an alarm message and a cloud recording of RECORD_SECONDS from the alarm on.
 */
public class CameraDevice extends Device {

	public static final int TYPE = 121;
	public static final int RECORD_SECONDS = 30;
	private static final AtomicLong IDS = new AtomicLong(System.currentTimeMillis() % 1000000 * 1000);

	public CameraDevice(String serial) {
		super(serial, TYPE, 0, "camera");
		try {
			state.put("alarm", "0").put("storage", "off").put("sdcard", true).put("plan", "三天录像存储").put("planDays", 3)
					.put("networks", new JSONArray()).put("records", new JSONArray()).put("alarms", new JSONArray())
					.put("ptz", new JSONObject().put("h", 0).put("v", 0).put("z", 1.0));
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The camera's cloud-storage plan: its name and how many days it keeps recordings. */
	public synchronized CameraDevice storagePlan(String name, int days) throws JSONException {
		state.put("plan", name).put("planDays", days);
		return this;
	}

	/** A Wi-Fi network within the camera's reach (signal 0 to 4). */
	public synchronized CameraDevice network(String ssid, String password, int intensity) throws JSONException {
		state.getJSONArray("networks").put(new JSONObject().put("ssid", ssid).put("password", password)
				.put("bssid", String.format("02:00:00:00:00:%02x", state.getJSONArray("networks").length()))
				.put("intensity", String.valueOf(intensity)));
		return this;
	}

	/** A recording that the camera put in the cloud ("yyyy-MM-dd HH:mm:ss" times); returns its id. */
	public synchronized String cloudRecord(String beginTime, String endTime) throws JSONException {
		String id = String.valueOf(IDS.incrementAndGet());
		state.getJSONArray("records").put(new JSONObject().put("recordId", id).put("deviceId", serial).put("channelId", "0")
				.put("beginTime", beginTime).put("endTime", endTime));
		return id;
	}

	/** The camera detects motion at the time (epoch seconds): an alarm message and its recording; returns the alarm's id. */
	public synchronized String alarm(long time) throws JSONException {
		String id = String.valueOf(IDS.incrementAndGet());
		state.getJSONArray("alarms").put(new JSONObject().put("alarmId", id).put("time", String.valueOf(time)));
		cloudRecord(time(time), time(time + RECORD_SECONDS));
		return id;
	}

	/** The ids of its recordings in the cloud (recordings true) or of its alarm messages. */
	public synchronized List<String> alarms(boolean recordings) throws JSONException {
		List<String> ids = new ArrayList<String>();
		JSONArray list = state.getJSONArray(recordings ? "records" : "alarms");
		for (int i = 0; i < list.length(); i++) {
			ids.add(list.getJSONObject(i).getString(recordings ? "recordId" : "alarmId"));
		}
		return ids;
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
	synchronized JSONObject info(boolean canBeUpgrade) throws JSONException {
		JSONObject channel = new JSONObject().put("channelId", 0).put("channelName", name).put("channelOnline", online)
				.put("csStatus", storageStatus()).put("alarmStatus", alarmOn() ? 1 : 0)
				.put("sdcardState", state.optBoolean("sdcard") ? 1 : 2);
		return new JSONObject().put("deviceId", serial).put("name", name).put("online", online).put("deviceModel", model)
				.put("brand", brand).put("version", sftVersion).put("canBeUpgrade", canBeUpgrade)
				.put("channels", new JSONArray().put(channel));
	}

	/** deviceAlarmPlan's data: one all-day rule, on while motion alarms are. */
	synchronized JSONObject alarmPlan() throws JSONException {
		JSONObject rule = new JSONObject().put("enable", alarmOn()).put("period", "Monday,Tuesday,Wednesday,Thursday,Friday,Saturday,Sunday")
				.put("beginTime", "00:00:00").put("endTime", "23:59:59");
		return new JSONObject().put("channelId", "0").put("rules", new JSONArray().put(rule));
	}

	/** getStorageStrategy's data: the plan, in use (1) or paused (2), for a year from its first setting. */
	synchronized JSONObject storageStrategy() throws JSONException {
		long since = state.optLong("storageSince");
		long end = since + 365L * 86400;
		String days = String.valueOf(state.getInt("planDays"));
		return new JSONObject().put("status", String.valueOf(storageStatus())).put("hasDefault", true)
				.put("strategyId", days + "days").put("name", state.getString("plan")).put("beginTime", String.valueOf(since))
				.put("endTime", String.valueOf(end)).put("timeLeft", String.valueOf(Math.max(0, end - System.currentTimeMillis() / 1000)))
				.put("strategyInfo", new JSONObject().put("streamInterval", "0").put("timeLimit", days)
						.put("alarmStorageTimeLimit", days).put("recordStorageTimeLimit", days).put("hasTimeLimit", true));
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

	/** controlDeviceWifi: joins the network in reach named ssid; throws when there is none or the password is wrong. */
	synchronized void joinNetwork(String ssid, String password) throws JSONException {
		JSONArray networks = state.getJSONArray("networks");
		for (int i = 0; i < networks.length(); i++) {
			JSONObject network = networks.getJSONObject(i);
			if (network.getString("ssid").equals(ssid)) {
				if (!network.getString("password").equals(Cloud.value(password))) {
					throw new Cloud.Failure(Cloud.WRONG_PASSWORD);
				}
				joinWifi(ssid);
				return;
			}
		}
		throw new Cloud.Failure(Cloud.NO_SUCH_ITEM);
	}

	/** queryCloudRecords: the recordings that overlap begin..end, the range "from-to" (from 1) of them, or all without one. */
	synchronized JSONArray records(String begin, String end, String range) throws JSONException {
		JSONArray found = new JSONArray();
		JSONArray records = state.getJSONArray("records");
		String[] bounds = Cloud.empty(range) ? new String[] {"1", String.valueOf(Integer.MAX_VALUE)} : range.split("-");
		int index = 0;
		for (int i = 0; i < records.length(); i++) {
			JSONObject record = records.getJSONObject(i);
			if (record.getString("beginTime").compareTo(Cloud.value(end)) <= 0 && record.getString("endTime").compareTo(Cloud.value(begin)) >= 0
					&& ++index >= Integer.parseInt(bounds[0]) && index <= Integer.parseInt(bounds[bounds.length - 1])) {
				found.put(record);
			}
		}
		return found;
	}

	/** getAlarmMessage: up to count alarm messages in begin..end after the message nextAlarmId (from the first when empty). */
	synchronized JSONObject alarmMessages(String begin, String end, int count, String nextAlarmId) throws JSONException {
		JSONArray found = new JSONArray();
		JSONArray alarms = state.getJSONArray("alarms");
		boolean after = Cloud.empty(nextAlarmId);
		String last = Cloud.value(nextAlarmId);
		for (int i = 0; i < alarms.length(); i++) {
			JSONObject alarm = alarms.getJSONObject(i);
			String time = time(alarm.getLong("time"));
			if (after && found.length() < count && time.compareTo(begin) >= 0 && time.compareTo(end) <= 0) {
				found.put(new JSONObject(alarm.toString()).put("deviceId", serial).put("name", name));
				last = alarm.getString("alarmId");
			}
			after |= alarm.getString("alarmId").equals(nextAlarmId);
		}
		return new JSONObject().put("alarms", found).put("nextAlarmId", last);
	}

	/** deleteAlarmMessage (key alarms) or deleteCloudRecord (key records): removes the item id; false when there is none. */
	synchronized boolean delete(String key, String id) throws JSONException {
		JSONArray list = state.getJSONArray(key);
		for (int i = 0; i < list.length(); i++) {
			if (list.getJSONObject(i).getString(key.equals("alarms") ? "alarmId" : "recordId").equals(id)) {
				list.remove(i);
				return true;
			}
		}
		return false;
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

	private static String time(long seconds) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(seconds * 1000));
	}
}
