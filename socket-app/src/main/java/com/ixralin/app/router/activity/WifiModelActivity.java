/*
 * Lets the user pick one of three router Wi-Fi transmit-power modes (txpower 8, 12 or 20) and
 * sends the choice to the device. On every resume it queries the "wireless" section, and callback
 * passes the reply to getModel, which parses txpower and calls initMode to show the matching check
 * image. Clicking a mode row calls initMode with that row's value. The current choice is held only
 * as which of the three images is visible, and sendCommand reads it back from there when
 * "Complete" is pressed. A successful set shows a message and closes the screen.
 */
package com.ixralin.app.router.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixralin.listener.ResponseMethod;
import com.ixralin.listener.ResponseObject;
import com.ixralin.tools.StringUtil;
import com.ixralin.FentaLiaSDK.R;
import com.ixralin.app.base.LibNewActivity;
import com.ixralin.device.SmartAppliance;

import net.tsz.afinal.annotation.view.ViewInject;

import org.json.JSONException;
import org.json.JSONObject;

public class WifiModelActivity extends LibNewActivity {
	final static String tag = "WifiModelActivity";

	/**
	 * Ids passed through sendFunction and switched on in callback: the query id routes to getModel
	 * and the set id routes to initData.
	 */
	public static final int ROUTER_WIFIMODEL_QUERY = 10010;
	public static final int ROUTER_WIFIMODEL_SET = 10011;
	/**
	 * Static and shared by every instance; initHead sets it from the launching intent before any
	 * request is sent.
	 */
	public static SmartAppliance appliance;

	@ViewInject(id = R.id.head_layout)
	private RelativeLayout head_layout;
	@ViewInject(id = R.id.left_text, click = "onClick")
	private TextView left_text;
	@ViewInject(id = R.id.right_text, click = "onClick")
	private TextView right_text;
	@ViewInject(id = R.id.title_text)
	private TextView title_text;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_wifi_choice)
	private TextView router_wifi_choice;

	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_wifi_norm_model_img)
	private ImageView router_wifi_norm_model_img;

	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_wifi_walk_model_img)
	private ImageView router_wifi_walk_model_img;

	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_wifi_sleep_model_layout, click = "onClick")
	private LinearLayout router_wifi_sleep_model_layout;

	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_wifi_norm_model_layout, click = "onClick")
	private LinearLayout router_wifi_norm_model_layout;

	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_wifi_walk_model_layout, click = "onClick")
	private LinearLayout router_wifi_walk_model_layout;

	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_wifi_sleep_model_img)
	private ImageView router_wifi_sleep_model_img;

	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_wifi_walk_model_name_txt)
	private TextView router_wifi_walk_model_name_txt;

	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_wifi_sleep_model_desc_layout)
	private LinearLayout router_wifi_sleep_model_desc_layout;

	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_wifi_walk_model_desc_layout)
	private LinearLayout router_wifi_walk_model_desc_layout;

	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_wifi_norm_model_desc_layout)
	private LinearLayout router_wifi_norm_model_desc_layout;

	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_wifi_sleep_model_desc_txt)
	private TextView router_wifi_sleep_model_desc_txt;

	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_wifi_norm_model_desc_txt)
	private TextView router_wifi_norm_model_desc_txt;

	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_wifi_walk_model_desc_txt)
	private TextView router_wifi_walk_model_desc_txt;

	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_wifi_norm_model_name_txt)
	private TextView router_wifi_norm_model_name_txt;

	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_wifi_sleep_model_name_txt)
	private TextView router_wifi_sleep_model_name_txt;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_text:
			finish();
			break;
		case R.id.right_text:
			sendCommand();
			break;
		case com.ixralin.app.HYWifiSocket.R.id.router_wifi_sleep_model_layout:
			// Each row stands for a txpower value (sleep 8, normal 12, walk 20). initMode makes
			// its check image the only visible one.
			initMode(8);
			break;
		case com.ixralin.app.HYWifiSocket.R.id.router_wifi_norm_model_layout:
			initMode(12);
			break;
		case com.ixralin.app.HYWifiSocket.R.id.router_wifi_walk_model_layout:
			initMode(20);
			break;
		default:
			break;
		}
	}

	@Override
	public void callback(final int funId, final int errCode, final Object object) {
		// Only errCode 0 is handled; other codes and unknown ids get no response here.
		switch (errCode) {
		case 0:
			switch (funId) {
			case ROUTER_WIFIMODEL_QUERY:
				getModel((String) object);
				break;
			case ROUTER_WIFIMODEL_SET:
				initData();
				break;
			default:
				break;
			}
			break;
		default:

		}
	}

	public void initData() {
		// Reached only after a successful set; finishing ensures the next visit starts with a
		// fresh query.
		showMsg(getString(com.ixralin.app.HYWifiSocket.R.string.hysocket_success));
		finish();
	}

	@Override
	public int getContentViewId() {
		return com.ixralin.app.HYWifiSocket.R.layout.activity_router_wifi_model;
	}

	@Override
	protected void initView() {
		initHead();
		initeData();
		// With -1 all check images stay hidden until the query reply arrives, so "Complete" sends
		// nothing before then.
		initMode(-1);
	}

	private void initHead() {
		head_layout.setBackgroundColor(getResources().getColor(com.ixralin.app.HYWifiSocket.R.color.white));
		title_text.setText(com.ixralin.app.HYWifiSocket.R.string.router_wifi_model);
		right_text.setText(com.ixralin.app.HYWifiSocket.R.string.hysocket_complete);
		appliance = (SmartAppliance) getInActivitySerValue();

	}

	public void getModel(String value) {
		// -1 is the fallback when txpower is empty or the JSON lacks "wireless", and it leaves
		// every image hidden.
		int strValue = -1;
		try {
			JSONObject jsonObjall = new JSONObject(value)
					.getJSONObject("wireless");
			String txpower = jsonObjall.getString("txpower");
			if (!StringUtil.isEmpty(txpower)) {
				strValue = Integer.parseInt(jsonObjall.getString("txpower"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		initMode(strValue);
	}

	public void initMode(int strValue) {
		// Hides all three images first, so at most one is visible; a value other than 8, 12 or 20
		// leaves none showing.
		initeData();

		switch (strValue) {
		case 8:
			router_wifi_sleep_model_img.setVisibility(View.VISIBLE);
			break;
		case 12:
			router_wifi_norm_model_img.setVisibility(View.VISIBLE);
			break;
		case 20:
			router_wifi_walk_model_img.setVisibility(View.VISIBLE);
			break;
		}

	}

	public void sendCommand() {
		int funId = ROUTER_WIFIMODEL_SET;
		int value = -1;

		// Reads the choice back from visibility. With nothing visible, value stays -1 and nothing is
		// sent.
		if (router_wifi_sleep_model_img.getVisibility() == View.VISIBLE) {
			value = 8;
		} else if (router_wifi_norm_model_img.getVisibility() == View.VISIBLE) {
			value = 12;
		} else if (router_wifi_walk_model_img.getVisibility() == View.VISIBLE) {
			value = 20;
		}
		if (value == -1) {
			return;
		}
		// For the normal mode this builds {"type":"set","wireless":{"txpower":"12"}}, with the
		// number sent as a string.
		String json = "{\"type\":\"set\",\"wireless\":" + "{"
				+ "\"txpower\":\"" + value + "\"}" + "}";

		byte[] data = json.getBytes();
		sendFunction(funId, "设置WI-FI模式...", data);
	}

	private void queryWifiModel(String exStr) {
		final int funId = ROUTER_WIFIMODEL_QUERY;
		// The empty "wireless" object asks for that section, from which getModel reads txpower.
		String json = "{\"type\":\"get\",\"wireless\":{}}";
		byte[] data = json.getBytes();
		sendFunction(funId, exStr, data);
	}

	private void sendFunction(final int type, String exStr, final byte[] data) {

		// Without a device, only a message appears and no request or progress dialog starts.
		if (appliance == null) {
			showMsg("设备无效");
		} else {
			String params = String.format("devSN=%s&subSN=%s",
					appliance.devParent, appliance.devSerial);
			showProgressDialog(exStr);
			sdk.devStateControl(appliance.devParent, appliance.devSerial, params, data, (ResponseMethod) new ResponseMethod<ResponseObject>() {
				@Override
				public void success(int retCode, ResponseObject retObject) {
					// The reply bytes become a String, which callback casts back for getModel.
					sendMessage(type, retCode, new String(retObject.retData));
				}

				@Override
				public void failure(int retCode) {
					// Failures go out under the fixed id 26 with a null payload, so they never
					// reach getModel or initData.
					sendMessage(26, retCode, null);
				}
			});
		}

	}

	public void initeData() {
		// INVISIBLE rather than GONE keeps each row's layout size while its image is hidden.
		router_wifi_sleep_model_img.setVisibility(View.INVISIBLE);
		router_wifi_norm_model_img.setVisibility(View.INVISIBLE);
		router_wifi_walk_model_img.setVisibility(View.INVISIBLE);
	}

	@Override
	public void addEvent() {
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so a mode picked but not sent is replaced by the device's current
		// value.
		queryWifiModel("获取WI-FI模式…");
	}

	@Override
	public boolean loadScope(Bundle savedInstanceState) {
		return true;
	}

}
