package com.ixralin.hosts;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for a device behind the cloud (no real device is rebuilt): its identity, its network
 * state (pairing mode, the Wi-Fi it joined, online) and its state as JSON, which control requests
 * change and queries return. The kinds (SocketDevice, SensorDevice, RouterDevice, IrHubDevice,
 * CameraDevice) add their own payloads; the cloud stand-in (Cloud) holds the devices.
 *
 * JSON payloads: {"type":"get","k":{}} returns the sections named, {"type":"set","k":{...}} merges
 * them into the state; any other object (the apps' H5 bridge) merges its keys but "funCode" and
 * answers with the whole state, so an object with nothing else is a query.
 */
public class Device {

	private static final AtomicInteger PORTS = new AtomicInteger(30000);

	public final String serial;
	public final int type;
	public int subType;
	/** Decimal brand id (the apps parse it as a number). */
	public String brand = "4141";
	public String name;
	public String model = "";
	public String hdwVersion = "1.0";
	public String sftVersion = "1.0";
	/** The password of a login over the LAN. */
	public String password = "12345678";
	/** Where the LAN scan reports it; matched in process, never connected to. */
	public final String ip = "127.0.0.1";
	public final int port = PORTS.incrementAndGet();

	boolean pairing;
	boolean online;
	String ssid;
	Cloud.Account owner;
	final JSONObject state = new JSONObject();
	/** Sub-devices behind this one (the device itself is not among them). */
	final List<Appliance> subs = new ArrayList<Appliance>();
	/** Readings over time: item, date-time, value. */
	final List<String[]> history = new ArrayList<String[]>();

	public Device(String serial, int type, int subType, String name) {
		this.serial = serial;
		this.type = type;
		this.subType = subType;
		this.name = name;
	}

	/** Puts the device into pairing mode (as its button does): off the network until it is configured. */
	public synchronized Device startPairing() {
		pairing = true;
		online = false;
		return this;
	}

	/** Ends pairing mode without joining a network (as the device does on its own after a while). */
	public synchronized void stopPairing() {
		pairing = false;
	}

	public synchronized boolean isPairing() {
		return pairing;
	}

	public synchronized boolean isOnline() {
		return online;
	}

	public synchronized void setOnline(boolean online) {
		this.online = online;
	}

	/** The Wi-Fi that the device joined, or null. */
	public synchronized String ssid() {
		return ssid;
	}

	/** The name of the account that the device is bound to, or null. */
	public synchronized String owner() {
		return owner == null ? null : owner.name;
	}

	/** The device's state (a copy). */
	public synchronized JSONObject state() {
		try {
			return new JSONObject(snapshot().toString());
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	/** A reading that the device takes now: kept in its state and in its history; the cloud runs the linkages on it. */
	public void record(String item, double value) {
		synchronized (this) {
			try {
				state.put(item, value);
			} catch (JSONException e) {
				throw new IllegalArgumentException(e);
			}
			String dt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
			history.add(new String[] {item, dt, String.valueOf(value)});
		}
		Cloud.get().sensed(this, item);
	}

	synchronized void joinWifi(String ssid) {
		this.ssid = ssid;
		pairing = false;
		online = true;
	}

	/**
	 * Handles one request addressed to this device or its sub-device subSerial and returns the
	 * reply; throws Cloud.Failure when it can't.
	 */
	synchronized byte[] command(String subSerial, byte[] data) {
		if (data == null || data.length == 0) {
			return snapshot().toString().getBytes(StandardCharsets.UTF_8);
		}
		try {
			return json(new JSONObject(new String(data, StandardCharsets.UTF_8))).toString().getBytes(StandardCharsets.UTF_8);
		} catch (JSONException e) {
			throw new Cloud.Failure(Cloud.BAD_REQUEST);
		}
	}

	JSONObject json(JSONObject request) throws JSONException {
		String type = request.optString("type");
		JSONObject reply = new JSONObject();
		if ("get".equals(type)) {
			reply.put("type", type);
			for (Iterator<String> keys = request.keys(); keys.hasNext();) {
				String key = keys.next();
				if (!key.equals("type")) {
					Object value = snapshot().opt(key);
					reply.put(key, value == null ? new JSONObject() : value);
				}
			}
			return reply;
		}
		for (Iterator<String> keys = request.keys(); keys.hasNext();) {
			String key = keys.next();
			if (key.equals("type") || key.equals("funCode")) {
				continue;
			}
			Object value = request.get(key);
			Object old = state.opt(key);
			if (old instanceof JSONObject && value instanceof JSONObject) {
				for (Iterator<String> inner = ((JSONObject) value).keys(); inner.hasNext();) {
					String name = inner.next();
					((JSONObject) old).put(name, ((JSONObject) value).get(name));
				}
			} else {
				state.put(key, value);
			}
			changed(key);
		}
		if ("set".equals(type)) {
			return reply.put("type", type).put("result", 0);
		}
		return snapshot();
	}

	/** Called after a JSON request set key. */
	void changed(String key) throws JSONException {
	}

	/** The state as a query reports it. */
	JSONObject snapshot() {
		return state;
	}

	/** The sub-device serial, or null. */
	Appliance sub(String serial) {
		for (Appliance appliance : subs) {
			if (appliance.serial.equals(serial)) {
				return appliance;
			}
		}
		return null;
	}

	/** The device element of the cloud's XML replies, with an appliance for itself and each sub-device. */
	synchronized String xml(int belong) {
		StringBuilder sb = new StringBuilder("<device");
		attributes(sb, serial, serial, name, type, subType, brand, 0, belong);
		Cloud.attr(sb, "devIPAddress", ip);
		Cloud.attr(sb, "devServicePort", String.valueOf(port));
		sb.append("><appliance");
		attributes(sb, serial, serial, name, type, subType, brand, 0, belong);
		sb.append("/>");
		for (Appliance appliance : subs) {
			sb.append("<appliance");
			attributes(sb, appliance.serial, serial, appliance.name, appliance.type, appliance.subType, appliance.brand,
					appliance.chn, belong);
			sb.append("/>");
		}
		return sb.append("</device>").toString();
	}

	private void attributes(StringBuilder sb, String serial, String parent, String name, int type, int subType,
			String brand, int chn, int belong) {
		Cloud.attr(sb, "devSerial", serial);
		Cloud.attr(sb, "devParent", parent);
		Cloud.attr(sb, "devName", name);
		Cloud.attr(sb, "devType", String.valueOf(type));
		Cloud.attr(sb, "devSubType", String.valueOf(subType));
		Cloud.attr(sb, "devBrand", brand);
		Cloud.attr(sb, "devModel", model);
		Cloud.attr(sb, "hdwVersion", hdwVersion);
		Cloud.attr(sb, "sftVersion", sftVersion);
		Cloud.attr(sb, "onLine", online ? "1" : "0");
		Cloud.attr(sb, "devBelong", String.valueOf(belong));
		Cloud.attr(sb, "chn", String.valueOf(chn));
	}

	/** A sub-device: an infrared appliance behind a hub or a socket. */
	static class Appliance {
		final String serial;
		String name;
		String brand;
		int type;
		int subType;
		int chn;

		Appliance(String serial, String name, String brand, int type, int chn) {
			this.serial = serial;
			this.name = name;
			this.brand = brand;
			this.type = type;
			this.chn = chn;
		}
	}
}
