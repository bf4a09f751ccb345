package com.ixralin.hosts;

import com.ixralin.protocol.DeviceFrameHead;
import com.ixralin.protocol.PubEnumDefine;
import com.ixralin.protocol.Result;

import org.json.JSONException;

import java.io.ByteArrayOutputStream;

/**
 * Stand-in for a sensor (no real device): a living-room air sensor (sub-type 1: pm25, voc,
 * temperature, humidity) or a kitchen gas sensor (sub-type 2: co, gasAlarm), with battery, charge
 * and its screen settings (onOffScreen, delayOnOffScreen, screenProtectedPage). A run sets the
 * readings with record(item, value), which also keeps them for the cloud's statistics. It answers
 * JSON and the LivingRoom and KitchenSensor frames of com.ixralin.protocol.honyar.
 */
public class SensorDevice extends Device {

	public static final int TYPE = 122;
	public static final int LIVING_ROOM = 1;
	public static final int KITCHEN = 2;

	public SensorDevice(String serial, int subType) {
		super(serial, TYPE, subType, "sensor");
		try {
			state.put("battery", 100).put("charge", 0).put("onOffScreen", 1).put("delayOnOffScreen", 0)
					.put("screenProtectedPage", 0);
			if (subType == LIVING_ROOM) {
				state.put("pm25", 0).put("voc", 0).put("temperature", 0).put("humidity", 0);
			} else {
				state.put("co", 0).put("gasAlarm", 0);
			}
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
		int[] in = result.content;
		try {
			if (head.mainMsgType == PubEnumDefine.emMessageType.MESSAGETYPE_DeviceControl.getIntVlue() && in.length >= 4) {
				state.put("onOffScreen", in[1]).put("delayOnOffScreen", in[2]).put("screenProtectedPage", in[3]);
			}
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			out.write(0);
			out.write(state.getInt("onOffScreen"));
			if (subType == LIVING_ROOM) {
				short2(out, reading("pm25"));
				short2(out, reading("voc"));
				int temperature = reading("temperature");
				out.write(Math.abs(temperature));
				out.write(temperature < 0 ? 1 : 0);
				short2(out, reading("humidity"));
			} else {
				short2(out, reading("co"));
				out.write(reading("gasAlarm"));
			}
			out.write(reading("battery"));
			out.write(reading("charge"));
			out.write(state.getInt("delayOnOffScreen"));
			out.write(state.getInt("screenProtectedPage"));
			return head.addFrame(out.toByteArray(), head.mainMsgType);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	private int reading(String item) throws JSONException {
		return (int) Math.round(state.getDouble(item));
	}

	private static void short2(ByteArrayOutputStream out, int value) {
		out.write(value);
		out.write(value >> 8);
	}
}
