package com.ixralin.hosts;

import static org.robolectric.util.reflector.Reflector.reflector;

import com.lechange.opensdk.api.LCOpenSDK_Api;
import com.lechange.opensdk.api.bean.ControlPTZ;
import com.lechange.opensdk.api.bean.DeviceOnline;
import com.lechange.opensdk.api.client.BaseRequest;
import com.lechange.opensdk.api.client.BaseResponse;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

import java.util.HashMap;
import java.util.Map;

/**
 * The cameras' side of the Lechange open API (a Robolectric shadow of the stubs/libs stand-in; no
 * camera is rebuilt): controlPTZ and deviceOnline go to the stand-in CameraDevice of the deviceId
 * (a move turns it; the online answer is its state; a camera that is offline or unknown answers
 * the cloud's error code); every other request keeps the stand-in's plain answer.
 */
@Implements(LCOpenSDK_Api.class)
public class ShadowLCOpenSDK_Api {

	@Implementation
	protected static BaseResponse request(BaseRequest request, int timeoutMs) {
		if (!(request instanceof ControlPTZ || request instanceof DeviceOnline)) {
			return reflector(Api.class).request(request, timeoutMs);
		}
		String deviceId = request instanceof ControlPTZ ? ((ControlPTZ) request).data.deviceId : ((DeviceOnline) request).data.deviceId;
		Device camera = Cloud.get().device(deviceId);
		JSONObject data = new JSONObject();
		String code = "0";
		String msg = "";
		try {
			try {
				if (!(camera instanceof CameraDevice)) {
					throw new Cloud.Failure(Cloud.NO_SUCH_DEVICE);
				} else if (request instanceof DeviceOnline) {
					data.put("deviceId", deviceId).put("onLine", camera.isOnline() ? "1" : "0");
				} else {
					ControlPTZ.RequestData ptz = ((ControlPTZ) request).data;
					Map<String, String> params = new HashMap<String, String>();
					params.put("operation", ptz.operation);
					params.put("h", String.valueOf(Math.round(ptz.h)));
					params.put("v", String.valueOf(Math.round(ptz.v)));
					params.put("z", String.valueOf(ptz.z));
					((CameraDevice) camera).ptz(params);
				}
			} catch (Cloud.Failure e) {
				code = String.valueOf(e.code);
				msg = e.getMessage();
			}
			JSONObject result = new JSONObject().put("code", code).put("msg", msg).put("data", data);
			return new BaseResponse(200, "OK", code, msg, new JSONObject().put("result", result).toString());
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	@ForType(LCOpenSDK_Api.class)
	interface Api {
		@Static
		@Direct
		BaseResponse request(BaseRequest request, int timeoutMs);
	}
}
