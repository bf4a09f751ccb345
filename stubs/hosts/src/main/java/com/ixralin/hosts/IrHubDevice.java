package com.ixralin.hosts;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for an infrared hub (no real device): one device that is a socket (type 107, whose control
 * panel adds the infrared appliances) with its infrared part beside it as a sub-device of type 130
 * (serial the hub's and "_infrared"), which the app hides. It holds the infrared appliances that the
 * app adds, renames and deletes with the JSON {"plug_oper":"plug_add"|"plug_edit"|"plug_del",
 * "child_chnl", "apc_brand", "apc_model", "apc_mac", "apc_name"}; an appliance's serial is the hub's,
 * "_" and apc_mac. Other JSON goes to the state like any device's; the last infrared test is kept
 * there under "infraredTest".
 */
public class IrHubDevice extends Device {

	public static final int TYPE = 130;

	public IrHubDevice(String serial) {
		super(serial, SocketDevice.TYPE, 0, "infrared hub");
		subs.add(new Appliance(serial + "_infrared", "infrared", brand, TYPE, 0));
	}

	@Override
	JSONObject json(JSONObject request) throws JSONException {
		String operation = request.optString("plug_oper");
		if (operation.length() == 0) {
			return super.json(request);
		}
		String sub = serial + "_" + request.optString("apc_mac");
		Appliance appliance = sub(sub);
		if (operation.equals("plug_add")) {
			if (appliance != null) {
				throw new Cloud.Failure(Cloud.EXISTS);
			}
			subs.add(new Appliance(sub, request.optString("apc_name"), request.optString("apc_brand"),
					request.optInt("apc_model"), request.optInt("child_chnl")));
		} else if (appliance == null) {
			throw new Cloud.Failure(Cloud.NO_SUCH_ITEM);
		} else if (operation.equals("plug_edit")) {
			appliance.name = request.optString("apc_name");
		} else if (operation.equals("plug_del")) {
			subs.remove(appliance);
		} else {
			throw new Cloud.Failure(Cloud.BAD_REQUEST);
		}
		return new JSONObject().put("plug_oper", operation).put("result", 0);
	}
}
