/*
 * Data whose first byte is 0xAA is parsed as a HonYar frame, answered per sub-command by frame()
 * and wrapped by the same DeviceFrameHead, while any other data goes to Device.command. A
 * countdown is held as a deadline: port() stores the seconds, changed() turns them into a
 * deadline, and each snapshot() either rewrites the seconds left or, once the deadline has passed,
 * flips the port and clears the deadline.
 */
package com.ixralin.hosts;

import com.ixralin.protocol.DeviceFrameHead;
import com.ixralin.protocol.PubEnumDefine;
import com.ixralin.protocol.Result;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for a smart socket (no real device): its switch and USB port, their countdowns (when
 * one runs out the port switches over), timers (kept, not run), LED, power-off protection,
 * infrared appliances, and the power and temperature figures that a run records. It answers JSON
 * (state keys socket, usb, socketKeepSeconds, usbKeepSeconds, power, temperature, led,
 * socketPowerOffProtect, usbPowerOffProtect) and the com.ixralin.protocol.honyar.HYSmartSocket frames.
 */
public class SocketDevice extends Device {

	public static final int TYPE = 107;
	private static final int RECORD = 43;

	private final Map<Integer, byte[]> timers = new TreeMap<Integer, byte[]>();
	private long socketDeadline;
	private long usbDeadline;

	public SocketDevice(String serial) {
		super(serial, TYPE, 0, "socket");
		try {
			state.put("socket", 0).put("usb", 0).put("socketKeepSeconds", 0).put("usbKeepSeconds", 0)
					.put("power", 0).put("temperature", 25).put("led", 0)
					.put("socketPowerOffProtect", 0).put("usbPowerOffProtect", 0);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	synchronized byte[] command(String subSerial, byte[] data) {
		if (data.length == 0 || (data[0] & 0xff) != 0xAA) {
			return super.command(subSerial, data);
		}
		DeviceFrameHead head = new DeviceFrameHead(PubEnumDefine.emBrandID.BRANDID_HonYar.getIntVlue(), TYPE);
		Result result = head.parseHead(data);
		if (result.ret != 0 || result.content == null) {
			throw new Cloud.Failure(Cloud.BAD_REQUEST);
		}
		try {
			return head.addFrame(frame(result.content, head.mainMsgType == PubEnumDefine.emMessageType.MESSAGETYPE_DeviceControl.getIntVlue()), head.mainMsgType);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	private byte[] frame(int[] in, boolean control) throws JSONException {
		int sub = in[0];
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(sub);
		switch (sub) {
		case 0x01:
			if (control) {
				port("socket", in[1], int32(in, 2));
				port("usb", in[6], int32(in, 7));
			}
			JSONObject s = snapshot();
			out.write(s.getInt("socket"));
			out.write(s.getInt("usb"));
			write(out, s.getInt("socketKeepSeconds"), 4);
			write(out, s.getInt("usbKeepSeconds"), 4);
			write(out, subType, 2);
			write(out, (int) Math.round(s.getDouble("temperature") * 100), 2);
			out.write(0);
			out.write(s.getInt("led") != 0 ? 0xF0 : 0);
			write(out, (int) Math.round(s.getDouble("power") * 10), 2);
			break;
		case 0x02:
			boolean zone = control ? in.length - 2 >= RECORD : in.length > 1 && in[1] == 1;
			if (control) {
				int id = in[1];
				for (int free = 0; id == 255 && free < 32; free++) {
					id = timers.containsKey(free) ? 255 : free;
				}
				byte[] record = new byte[RECORD];
				for (int i = 0; i < record.length && i + 2 < in.length; i++) {
					record[i] = (byte) in[i + 2];
				}
				if ((record[0] & 0x01) == 0) {
					timers.remove(id);
				} else if (id < 32) {
					timers.put(id, record);
				}
			}
			for (Map.Entry<Integer, byte[]> timer : timers.entrySet()) {
				out.write(timer.getKey());
				out.write(timer.getValue(), 0, zone ? RECORD : RECORD - 5);
			}
			break;
		case 0x04:
			if (control) {
				state.put("socketPowerOffProtect", in[1]).put("usbPowerOffProtect", in[2]);
			}
			out.write(state.getInt("socketPowerOffProtect"));
			out.write(state.getInt("usbPowerOffProtect"));
			break;
		case 0x09:
			if (control) {
				state.put("led", in[1]);
			}
			out.write(state.getInt("led"));
			break;
		case 0x07:
			appliance(in);
			out.write(0);
			break;
		case 0x03:
			// an infrared transmission: kept as sent and echoed
			StringBuilder hex = new StringBuilder();
			out.reset();
			for (int b : in) {
				hex.append(String.format("%02x", b));
				out.write(b);
			}
			state.put("infrared", hex.toString());
			break;
		case 0x05:
		case 0x06:
		case 0x08:
			out.write(0);
			break;
		default:
			throw new Cloud.Failure(Cloud.BAD_REQUEST);
		}
		return out.toByteArray();
	}

	/**
	 * SubCmd_DevAddDeleteModify: mode 0 clears the infrared appliances, 1 deletes one, else adds or renames one
	 * (its name URL-decoded, as the cloud decodes a rename).
	 */
	private void appliance(int[] in) {
		int mode = in[1];
		int seq = in[2];
		if (mode == 0) {
			subs.clear();
			return;
		}
		for (int i = subs.size() - 1; i >= 0; i--) {
			if (subs.get(i).chn == seq) {
				subs.remove(i);
			}
		}
		if (mode == 1) {
			return;
		}
		long identify = 0;
		for (int i = 7; i < 13; i++) {
			identify = (identify << 8) | in[i];
		}
		int end = 13;
		while (end < in.length && end < 45 && in[end] != 0) {
			end++;
		}
		byte[] name = new byte[end - 13];
		for (int i = 0; i < name.length; i++) {
			name[i] = (byte) in[13 + i];
		}
		subs.add(new Appliance(serial + "_" + String.format("%012x", identify), Cloud.decode(new String(name, StandardCharsets.UTF_8)),
				String.valueOf(in[3] | in[4] << 8), in[5] | in[6] << 8, seq));
	}

	/** Action 1 switches on, 2 off, others leave it; keep -1 leaves the countdown, 0 stops it, n runs n seconds. */
	private void port(String port, int action, int keep) throws JSONException {
		if (action == 1 || action == 2) {
			state.put(port, action == 1 ? 1 : 0);
		}
		if (keep >= 0) {
			state.put(port + "KeepSeconds", keep);
			changed(port + "KeepSeconds");
		}
	}

	@Override
	void changed(String key) throws JSONException {
		if (key.equals("socketKeepSeconds") || key.equals("usbKeepSeconds")) {
			long deadline = state.getInt(key) > 0 ? System.currentTimeMillis() + state.getInt(key) * 1000L : 0;
			if (key.startsWith("socket")) {
				socketDeadline = deadline;
			} else {
				usbDeadline = deadline;
			}
		}
	}

	@Override
	JSONObject snapshot() {
		try {
			socketDeadline = countdown("socket", socketDeadline);
			usbDeadline = countdown("usb", usbDeadline);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		return state;
	}

	private long countdown(String port, long deadline) throws JSONException {
		if (deadline == 0) {
			return 0;
		}
		long left = deadline - System.currentTimeMillis();
		if (left > 0) {
			// Seconds left round up, so 1500 ms left reads as (1500 + 999) / 1000 = 2, and the
			// count reads 0 only once the port has flipped.
			state.put(port + "KeepSeconds", (int) ((left + 999) / 1000));
			return deadline;
		}
		state.put(port, 1 - state.getInt(port)).put(port + "KeepSeconds", 0);
		return 0;
	}

	private static int int32(int[] in, int at) {
		return in[at] | in[at + 1] << 8 | in[at + 2] << 16 | in[at + 3] << 24;
	}

	private static void write(ByteArrayOutputStream out, int value, int bytes) {
		for (int i = 0; i < bytes; i++) {
			out.write(value >> (8 * i));
		}
	}
}
