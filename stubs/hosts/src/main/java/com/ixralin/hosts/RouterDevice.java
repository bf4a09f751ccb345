package com.ixralin.hosts;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for a router (no real device): JSON sections read with {"type":"get","k":{}} and set
 * with {"type":"set","k":{...}}: "wifi" (ssid, password, enable), "guestwifi" (the same and time),
 * "wan" (proto dhcp or pppoe, username, password), "wireless" (txpower), "wifiswitch" (the Wi-Fi
 * schedule: enable, start and end times, week), "bandwidth" (priority), "ddns" (domain). Read only:
 * "wanstatus" (connect, ipaddr, the download rate sec_rx_bytes), "sysstatus" (wantime, seconds
 * since the WAN came up), "system" (devname URL-encoded, devsn), "localver" and "updatever"
 * (firmware: its own and the newest that the cloud publishes for it), "domain" (list of domains),
 * "dhcpcli" (the terminals that joined it). "macfilter" (type reject, macaddr list) adds the MACs
 * of a "set" and removes those of a "delete". "command" runs system commands (reboot restarts the
 * WAN uptime; firstboot restores the factory state, so the router is offline
 * until its WAN is set again); "program" installs the
 * firmware version that the cloud publishes. Once its WAN is set the router is online (it reaches
 * the cloud) and leaves pairing mode.
 */
public class RouterDevice extends Device {

	public static final int TYPE = 120;

	/** When the WAN came up (ms), or 0. */
	private long wanUp;
	/** The download rate on the WAN, bytes per second. */
	private int rate;

	public RouterDevice(String serial) {
		super(serial, TYPE, 0, "router");
		factory();
	}

	private void factory() {
		try {
			state.put("wifi", new JSONObject().put("ssid", serial).put("password", "").put("enable", "true"));
			state.put("guestwifi", new JSONObject().put("ssid", serial + "-guest").put("password", "").put("enable", "false")
					.put("time", "0"));
			state.put("wan", new JSONObject().put("proto", ""));
			state.put("wireless", new JSONObject().put("txpower", "12"));
			state.put("wifiswitch", new JSONObject().put("enable", "false").put("starthour", "0").put("startmin", "0")
					.put("startsec", "0").put("endhour", "0").put("endmin", "0").put("endsec", "0").put("week", ""));
			state.put("bandwidth", new JSONObject().put("priority", "fair"));
			state.put("ddns", new JSONObject().put("domain", serial.toLowerCase(Locale.US) + ".router.lan"));
			state.put("macfilter", new JSONObject().put("type", "reject").put("macaddr", new JSONArray()));
			state.put("dhcpcli", new JSONArray());
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		wanUp = 0;
	}

	/** A terminal joins the router (or comes back, or leaves when online is false). */
	public synchronized void terminal(String hostname, String macaddr, boolean online) {
		try {
			JSONArray clients = state.getJSONArray("dhcpcli");
			JSONObject client = null;
			for (int i = 0; i < clients.length() && client == null; i++) {
				if (clients.getJSONObject(i).getString("macaddr").equals(macaddr)) {
					client = clients.getJSONObject(i);
				}
			}
			if (client == null) {
				client = new JSONObject().put("ipaddr", "192.168.1." + (100 + clients.length()));
				clients.put(client);
			}
			client.put("hostname", hostname).put("macaddr", macaddr).put("online", online);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The download rate on the WAN now. */
	public synchronized void traffic(int bytesPerSecond) {
		rate = bytesPerSecond;
	}

	/** The MACs that the filter rejects. */
	public synchronized Set<String> rejected() {
		return macs(state.optJSONObject("macfilter").optJSONArray("macaddr"));
	}

	private static Set<String> macs(JSONArray list) {
		Set<String> macs = new HashSet<String>();
		for (int i = 0; list != null && i < list.length(); i++) {
			macs.add(list.optJSONObject(i).optString("macaddr"));
		}
		return macs;
	}

	@Override
	JSONObject json(JSONObject request) throws JSONException {
		String type = request.optString("type");
		JSONObject filter = request.optJSONObject("macfilter");
		if (filter != null && ("set".equals(type) || "delete".equals(type))) {
			Set<String> given = macs(filter.optJSONArray("macaddr"));
			Set<String> kept = rejected();
			kept.removeAll(given);
			if ("set".equals(type)) {
				kept.addAll(given);
			}
			JSONArray list = new JSONArray();
			for (String mac : kept) {
				list.put(new JSONObject().put("macaddr", mac));
			}
			state.put("macfilter", new JSONObject().put("type", filter.optString("type", "reject")).put("macaddr", list));
			return new JSONObject().put("type", type).put("result", 0);
		}
		JSONArray commands = request.optJSONArray("command");
		for (int i = 0; commands != null && i < commands.length(); i++) {
			String cmd = commands.getJSONObject(i).optString("cmd");
			if (cmd.equals("reboot")) {
				wanUp = wanUp == 0 ? 0 : System.currentTimeMillis();
			} else if (cmd.equals("firstboot")) {
				factory();
				online = false;
			} else {
				throw new Cloud.Failure(Cloud.BAD_REQUEST);
			}
		}
		JSONObject program = request.optJSONObject("program");
		if (program != null) {
			Map<String, String> firmware = Cloud.get().firmware(this);
			if (firmware == null || !firmware.get("sftVersion").equals(program.optString("ver"))) {
				throw new Cloud.Failure(Cloud.BAD_REQUEST);
			}
			sftVersion = program.optString("ver");
		}
		if (commands != null || program != null) {
			return new JSONObject().put("type", type).put("result", 0);
		}
		if (request.has("updatever")) {
			Map<String, String> firmware = Cloud.get().firmware(this);
			state.put("updatever", new JSONObject().put("firmware", firmware == null ? sftVersion : firmware.get("sftVersion")));
		}
		return super.json(request);
	}

	@Override
	void changed(String key) throws JSONException {
		if (key.equals("wan") && state.getJSONObject("wan").optString("proto").length() > 0) {
			pairing = false;
			online = true;
			wanUp = System.currentTimeMillis();
		}
	}

	@Override
	JSONObject snapshot() {
		try {
			boolean up = state.getJSONObject("wan").optString("proto").length() > 0;
			state.put("wanstatus", new JSONObject().put("connect", String.valueOf(up)).put("ipaddr", up ? ip : "")
					.put("sec_rx_bytes", up ? rate : 0));
			state.put("sysstatus", new JSONObject().put("wantime", up ? (System.currentTimeMillis() - wanUp) / 1000 : 0));
			state.put("system", new JSONObject().put("devname", URLEncoder.encode(name, StandardCharsets.UTF_8.name()))
					.put("devsn", serial));
			state.put("localver", new JSONObject().put("firmware", sftVersion));
			state.put("domain", new JSONArray().put(new JSONObject().put("domain", state.getJSONObject("ddns").optString("domain"))));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		return state;
	}
}
