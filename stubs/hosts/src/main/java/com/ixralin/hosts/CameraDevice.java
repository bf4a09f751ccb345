package com.ixralin.hosts;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for a camera (no real device, no video): whether it is online (a run sets it, as the
 * camera's own Wi-Fi setup would) and the options that the cloud's /video/option keeps for it
 * (state keys alarm, storage, sdcard); the name of its cloud-storage plan; the Wi-Fi networks it
 * sees (a run adds them, with their passwords); and the alarms it raised (a run raises them), each
 * an alarm message and a cloud recording of RECORD_SECONDS from the alarm on.
 */
public class CameraDevice extends Device {

	public static final int TYPE = 121;
	public static final int RECORD_SECONDS = 30;
	private static final AtomicLong IDS = new AtomicLong(System.currentTimeMillis() % 1000000 * 1000);

	/** The name of the cloud-storage plan the camera has. */
	public String storagePlan = "";
	/** ssid, bssid, password of each network around the camera */
	private final List<String[]> networks = new ArrayList<String[]>();
	/** alarmId, recordId, time in epoch seconds */
	private final List<String[]> alarms = new ArrayList<String[]>();

	public CameraDevice(String serial) {
		super(serial, TYPE, 0, "camera");
		try {
			state.put("alarm", "0").put("storage", "off").put("sdcard", true);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	/** A network in the camera's reach. */
	public synchronized CameraDevice seeWifi(String ssid, String password) {
		networks.add(new String[] {ssid, String.format("00:11:22:33:44:%02x", networks.size()), password});
		return this;
	}

	/** The camera detects motion at the time (epoch seconds); returns the alarm's id. */
	public synchronized String alarm(long time) {
		String[] alarm = {String.valueOf(IDS.incrementAndGet()), String.valueOf(IDS.incrementAndGet()), String.valueOf(time)};
		alarms.add(alarm);
		return alarm[0];
	}

	/** The ids of its alarms (with a recording when recordings is true). */
	public synchronized List<String> alarms(boolean recordings) {
		List<String> ids = new ArrayList<String>();
		for (String[] alarm : alarms) {
			if (!recordings || alarm[1] != null) {
				ids.add(alarm[recordings ? 1 : 0]);
			}
		}
		return ids;
	}

	/** bindDeviceInfo's data: the camera, its firmware and its one channel. */
	synchronized JSONObject info(boolean canBeUpgrade) throws JSONException {
		JSONObject channel = new JSONObject().put("channelId", "0").put("channelName", name)
				.put("channelOnline", online ? "1" : "0").put("alarmStatus", alarmOn() ? "1" : "0")
				.put("csStatus", "on".equals(state.getString("storage")) ? "1" : "0");
		return new JSONObject().put("deviceId", serial).put("status", online ? "online" : "offline")
				.put("deviceModel", model).put("brand", brand).put("version", sftVersion)
				.put("canBeUpgrade", canBeUpgrade).put("channels", new JSONArray().put(channel));
	}

	/** deviceAlarmPlan's data: one all-day rule, on while motion alarms are. */
	synchronized JSONObject alarmPlan() throws JSONException {
		JSONObject rule = new JSONObject().put("enable", alarmOn()).put("period", "Monday,Tuesday,Wednesday,Thursday,Friday,Saturday,Sunday")
				.put("beginTime", "00:00:00").put("endTime", "23:59:59");
		return new JSONObject().put("channelId", "0").put("rules", new JSONArray().put(rule));
	}

	private boolean alarmOn() throws JSONException {
		return "true".equals(state.getString("alarm"));
	}

	/** queryCloudRecords: the recordings that overlap begin..end, the range "from-to" (from 1) of them. */
	synchronized JSONObject records(String begin, String end, String range) throws JSONException {
		JSONArray list = new JSONArray();
		int index = 0;
		String[] bounds = Cloud.value(range).split("-");
		for (String[] alarm : alarms) {
			long from = Long.parseLong(alarm[2]);
			if (alarm[1] != null && time(from).compareTo(end) <= 0 && time(from + RECORD_SECONDS).compareTo(begin) >= 0
					&& ++index >= Integer.parseInt(bounds[0]) && index <= Integer.parseInt(bounds[bounds.length - 1])) {
				list.put(new JSONObject().put("recordId", alarm[1]).put("deviceId", serial).put("beginTime", time(from))
						.put("endTime", time(from + RECORD_SECONDS)));
			}
		}
		return new JSONObject().put("records", list);
	}

	/** getAlarmMessage: up to count alarms in begin..end after the alarm nextAlarmId (from the first when empty). */
	synchronized JSONObject alarmMessages(String begin, String end, int count, String nextAlarmId) throws JSONException {
		JSONArray list = new JSONArray();
		boolean after = Cloud.empty(nextAlarmId);
		String last = Cloud.value(nextAlarmId);
		for (String[] alarm : alarms) {
			if (alarm[0] == null) {
				continue;
			}
			String time = time(Long.parseLong(alarm[2]));
			if (after && list.length() < count && time.compareTo(begin) >= 0 && time.compareTo(end) <= 0) {
				list.put(new JSONObject().put("alarmId", alarm[0]).put("deviceId", serial).put("name", name).put("time", alarm[2]));
				last = alarm[0];
			}
			after |= alarm[0].equals(nextAlarmId);
		}
		return new JSONObject().put("alarms", list).put("nextAlarmId", last);
	}

	/** Deletes the alarm message (index 0) or the recording (index 1) id; false when there is none. */
	synchronized boolean delete(int index, String id) {
		for (Iterator<String[]> it = alarms.iterator(); it.hasNext();) {
			String[] alarm = it.next();
			if (id != null && id.equals(alarm[index])) {
				alarm[index] = null;
				if (alarm[0] == null && alarm[1] == null) {
					it.remove();
				}
				return true;
			}
		}
		return false;
	}

	/** wifiAround's data: the networks in reach, the one it is on "connected". */
	synchronized JSONObject wifiAround() throws JSONException {
		JSONArray list = new JSONArray();
		for (String[] network : networks) {
			list.put(new JSONObject().put("ssid", network[0]).put("bssid", network[1])
					.put("linkStatus", network[0].equals(ssid) ? "connected" : "disconnected"));
		}
		return new JSONObject().put("enable", true).put("wLan", list);
	}

	/** controlDeviceWifi: the camera moves to the network ssid; throws when it is not in reach or the password is wrong. */
	synchronized void changeWifi(String ssid, String password) {
		for (String[] network : networks) {
			if (network[0].equals(ssid)) {
				if (!network[2].equals(Cloud.value(password))) {
					throw new Cloud.Failure(Cloud.WRONG_PASSWORD);
				}
				joinWifi(ssid);
				return;
			}
		}
		throw new Cloud.Failure(Cloud.NO_SUCH_ITEM);
	}

	private static String time(long seconds) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(seconds * 1000));
	}
}
