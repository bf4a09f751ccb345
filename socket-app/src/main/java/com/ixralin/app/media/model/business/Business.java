package com.ixralin.app.media.model.business;

import android.os.Handler;

import com.ixralin.app.base.LibApplication;
import com.ixralin.listener.ResponseMethod;
import com.ixralin.listener.ResponseObject;
import com.lcview.client.LCOpenApi.DeviceOnline;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The camera cloud's open API as the camera screens use it: the account's access token, a
 * camera's online state and its pan, tilt and zoom, asked through the app's SDK at the cloud's
 * /video/option. A handler gets what = mErrorCode (0 done, 2 refused by the cloud, -1000 not
 * answered) and obj = the RetObject.
 */
public class Business {

	private static final Business instance = new Business();

	public static class RetObject {
		public int mErrorCode = 0;
		public String mMsg;
		public Object resp;
	}

	public static Business getInstance() {
		return instance;
	}

	/** The access token that plays and talks carry, asked for now (empty when the cloud gives none). */
	public String getToken() {
		final String[] token = {""};
		final CountDownLatch done = new CountDownLatch(1);
		request("getToken", new HashMap<String, Object>(), new Handler.Callback() {
			@Override
			public boolean handleMessage(android.os.Message msg) {
				RetObject ret = (RetObject) msg.obj;
				if (ret.mErrorCode == 0) {
					token[0] = ((JSONObject) ret.resp).optString("token");
				}
				done.countDown();
				return true;
			}
		});
		try {
			done.await(10, TimeUnit.SECONDS);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		return token[0];
	}

	/** Whether the camera is on line: resp is a DeviceOnline.Response. */
	public void checkOnline(String deviceId, final Handler handler) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("deviceId", deviceId);
		request("deviceOnline", map, new Handler.Callback() {
			@Override
			public boolean handleMessage(android.os.Message msg) {
				RetObject ret = (RetObject) msg.obj;
				if (ret.mErrorCode == 0) {
					DeviceOnline.Response response = new DeviceOnline.Response();
					response.data.onLine = ((JSONObject) ret.resp).optString("onLine");
					ret.resp = response;
				}
				handler.obtainMessage(ret.mErrorCode, ret).sendToTarget();
				return true;
			}
		});
	}

	/** Moves the channel's camera one step (a short order) or on until a stop (a long one), or stops it. */
	public void AsynControlPtz(ChannelInfo chl, ChannelPTZInfo ptz, final Handler handler) {
		int h = 0;
		int v = 0;
		double z = 1;
		ChannelPTZInfo.Direction direction = ptz.getDirection();
		if (direction == ChannelPTZInfo.Direction.Left || direction == ChannelPTZInfo.Direction.Right) {
			h = direction == ChannelPTZInfo.Direction.Left ? -5 : 5;
		} else if (direction == ChannelPTZInfo.Direction.Up || direction == ChannelPTZInfo.Direction.Down) {
			v = direction == ChannelPTZInfo.Direction.Up ? 5 : -5;
		} else if (direction != null) {
			z = direction == ChannelPTZInfo.Direction.ZoomIn ? 0.5 : 1.5;
		}
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("deviceId", chl.getDeviceCode());
		map.put("channelId", String.valueOf(chl.getIndex()));
		map.put("operation", ptz.getOperation() == ChannelPTZInfo.Operation.Stop ? "stop" : "move");
		map.put("h", h);
		map.put("v", v);
		map.put("z", z);
		map.put("duration", ptz.getDuration() == ChannelPTZInfo.Duration.Long ? "last" : "200");
		request("controlPTZ", map, new Handler.Callback() {
			@Override
			public boolean handleMessage(android.os.Message msg) {
				handler.obtainMessage(msg.what, msg.obj).sendToTarget();
				return true;
			}
		});
	}

	/** Sends one call; the callback gets a RetObject whose resp is the answer's data. */
	private void request(String method, HashMap<String, Object> map, final Handler.Callback callback) {
		LibApplication.sdk.commonSend("/video/option", method, "", map, null, new ResponseMethod<ResponseObject>() {
			@Override
			public void success(int retCode, ResponseObject retObject) {
				RetObject ret = new RetObject();
				try {
					JSONObject result = new JSONObject(new String(retObject.retData)).getJSONObject("result");
					ret.mMsg = result.optString("msg");
					ret.mErrorCode = "0".equals(result.optString("code")) ? 0 : 2;
					ret.resp = result.optJSONObject("data");
				} catch (Exception e) {
					ret.mErrorCode = -1000;
					ret.mMsg = e.getMessage();
				}
				deliver(ret);
			}

			@Override
			public void failure(int retCode) {
				RetObject ret = new RetObject();
				ret.mErrorCode = -1000;
				ret.mMsg = String.valueOf(retCode);
				deliver(ret);
			}

			private void deliver(RetObject ret) {
				android.os.Message msg = android.os.Message.obtain();
				msg.what = ret.mErrorCode;
				msg.obj = ret;
				callback.handleMessage(msg);
			}
		});
	}
}
