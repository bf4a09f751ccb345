/*
 * Shows and edits a router's guest Wi-Fi settings (enable flag, SSID, password and a 1, 2 or 4
 * hour time choice) for the device handed in when the screen opens. Each time the screen resumes,
 * it sends a JSON "get" request through sendFunction, and callback hands the reply to initMode,
 * which fills the form. The "Complete" button runs sendCommand, which turns the form back into a
 * JSON "set" request. When that request succeeds, initData shows a message and closes the screen.
 * The form's state lives in the views themselves, as selected flags on the switch and time buttons
 * and as text in the two edit fields.
 */
package com.ixralin.app.router.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixralin.listener.ResponseMethod;
import com.ixralin.listener.ResponseObject;
import com.ixralin.FentaLiaSDK.R;
import com.ixralin.app.base.LibNewActivity;
import com.ixralin.app.gsontool.GsonTools;
import com.ixralin.app.router.model.WifiInfo;
import com.ixralin.app.utility.CheckTools;
import com.ixralin.device.SmartAppliance;

import net.tsz.afinal.annotation.view.ViewInject;

import org.json.JSONException;
import org.json.JSONObject;

public class WifiGuestActivity extends LibNewActivity {
	final static String tag = "WifiGuestActivity";

	/**
	 * Request ids that sendFunction passes to sendMessage on success; callback switches on them to
	 * route a query reply to initMode and a set reply to initData.
	 */
	public static final int ROUTER_WIFIINFO_QUERY = 10010;
	public static final int ROUTER_WIFIINFO_SET = 10011;
	/**
	 * Static, so it is shared by every instance of this class; initHead overwrites it from the
	 * launching intent, and sendFunction refuses to send while it is null.
	 */
	public static SmartAppliance appliance;
	/**
	 * Starts as an empty WifiInfo from initHead and is replaced by each parsed query reply.
	 */
	private WifiInfo wifiInfo;

	@ViewInject(id = R.id.head_layout)
	private RelativeLayout head_layout;
	@ViewInject(id = R.id.left_text, click = "onClick")
	private TextView left_text;
	@ViewInject(id = R.id.right_text, click = "onClick")
	private TextView right_text;
	@ViewInject(id = R.id.title_text)
	private TextView title_text;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_guest_wifi_desc)
	private TextView router_guest_wifi_desc;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_guest_pwd_desc)
	private TextView router_guest_pwd_desc;

	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_guest_wifi_img, click = "onClick")
	private ImageView router_guest_wifi_img;

	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_guest_pwd_img, click = "onClick")
	private ImageView router_guest_pwd_img;

	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_guest_open)
	private TextView router_guest_open;

	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_guest_wifi_name)
	private TextView router_guest_wifi_name;

	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_guest_wifi_name_value)
	private EditText router_guest_wifi_name_value;

	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_guest_pwd_value)
	private EditText router_guest_pwd_value;

	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_guest_one_time_value, click = "onClick")
	private TextView router_guest_one_time_value;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_guest_two_time_value, click = "onClick")
	private TextView router_guest_two_time_value;

	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_guest_four_time_value, click = "onClick")
	private TextView router_guest_four_time_value;

	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_guest_wifi_layout)
	private LinearLayout router_guest_wifi_layout;

	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_guest_wifi_name_value_layout)
	private LinearLayout router_guest_wifi_name_value_layout;

	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_guest_wifi_name_layout)
	private LinearLayout router_guest_wifi_name_layout;

	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_guest_pwd_value_layout)
	private LinearLayout router_guest_pwd_value_layout;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_guest_pwd_layout)
	private LinearLayout router_guest_pwd_layout;

	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_guest_open_layout)
	private LinearLayout router_guest_open_layout;

	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_guest_open_choice_layout)
	private LinearLayout router_guest_open_choice_layout;

	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_wifi_safe)
	private TextView router_wifi_safe;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_text:
			finish();
			break;
		case R.id.right_text:
			sendCommand();
			break;
		case com.ixralin.app.HYWifiSocket.R.id.router_guest_wifi_img:
			// Flips the enable switch; sendCommand later reads this selected flag as the enable
			// value.
			router_guest_wifi_img.setSelected(router_guest_wifi_img
					.isSelected() ? false : true);
			break;
		case com.ixralin.app.HYWifiSocket.R.id.router_guest_pwd_img:
			inputIsEncrypt(router_guest_pwd_value, router_guest_pwd_img);
			break;
		case com.ixralin.app.HYWifiSocket.R.id.router_guest_one_time_value:
			// Choice codes 1, 2 and 3 map to the one-, two- and four-hour buttons; the four-hour
			// button uses 3, not 4.
			choiceTime(1);
			break;
		case com.ixralin.app.HYWifiSocket.R.id.router_guest_two_time_value:
			choiceTime(2);
			break;
		case com.ixralin.app.HYWifiSocket.R.id.router_guest_four_time_value:
			choiceTime(3);
			break;
		default:
			break;
		}
	}

	@Override
	public void callback(final int funId, final int errCode, final Object object) {
		// Only errCode 0 is acted on; any other code, or an unknown funId, is ignored here without
		// any message.
		switch (errCode) {
		case 0:
			switch (funId) {
			case ROUTER_WIFIINFO_QUERY:
				initMode((String) object);
				break;
			case ROUTER_WIFIINFO_SET:
				initData();
				break;
			default:
				break;
			}
			break;
		default:

		}
	}

	private void choiceTime(int type) {
		// Clears all three buttons first, so at most one time button is selected at once.
		initeTime();
		if (type == 1) {
			router_guest_one_time_value.setSelected(true);
		} else if (type == 2) {
			router_guest_two_time_value.setSelected(true);
		} else if (type == 3) {
			router_guest_four_time_value.setSelected(true);
		}
	}

	public void initData() {
		// Runs only after a set request succeeds; the screen closes, so the next visit re-queries
		// fresh values.
		showMsg(getString(com.ixralin.app.HYWifiSocket.R.string.hysocket_update_success));
		finish();
	}

	public void initMode(String value) {
		// Only the nested "guestwifi" object is handed to Gson, so the reply must wrap the fields
		// in that key.
		try {
			JSONObject jsonObjall = new JSONObject(value)
					.getJSONObject("guestwifi");
			String strValue = jsonObjall.toString();
			wifiInfo = GsonTools.getPerson(strValue, WifiInfo.class);
		} catch (JSONException e) {
			// On a parse error wifiInfo keeps its previous object, and the form is still filled
			// from it below.
			e.printStackTrace();
		}
		initeData();
		initeTime();
		router_guest_wifi_img.setSelected(wifiInfo.isEnable());
		router_guest_wifi_name_value.setText(wifiInfo.getSsid());
		router_guest_pwd_value.setText(wifiInfo.getPassword());
		// Stored time is in minutes: 120 / 60 = 2 selects the two-hour button, and 150 / 60 = 2
		// does too. A result such as 3 or 0 leaves no button selected.
		int times = wifiInfo.getTime() / 60;
		switch (times) {
		case 1:
			router_guest_one_time_value.setSelected(true);
			break;
		case 2:
			router_guest_two_time_value.setSelected(true);
			break;
		case 4:
			router_guest_four_time_value.setSelected(true);
			break;
		}
	}

	@Override
	public int getContentViewId() {
		return com.ixralin.app.HYWifiSocket.R.layout.activity_router_wifi_guest;
	}

	@Override
	protected void initView() {
		initHead();
		initeData();
		initeTime();
	}

	private void initeTime() {
		// A time button's selected flag is the only record of the chosen duration; sendCommand
		// reads it back.
		router_guest_one_time_value.setSelected(false);
		router_guest_two_time_value.setSelected(false);
		router_guest_four_time_value.setSelected(false);
	}

	public void initeData() {
		// Also clears the password toggle's selected flag, so the next click on it starts from the
		// unselected state.
		router_guest_wifi_img.setSelected(false);
		router_guest_pwd_img.setSelected(false);
	}

	private void initHead() {
		head_layout.setBackgroundColor(getResources().getColor(com.ixralin.app.HYWifiSocket.R.color.white));
		title_text.setText(com.ixralin.app.HYWifiSocket.R.string.router_guest_wifi);
		right_text.setText(com.ixralin.app.HYWifiSocket.R.string.hysocket_complete);

		// 功能描述
		router_guest_wifi_desc.setText(com.ixralin.app.HYWifiSocket.R.string.router_guest_wifi);

		// Runs during initView, before onResume queries, so appliance is set before the first
		// request.
		appliance = (SmartAppliance) getInActivitySerValue();
		wifiInfo = new WifiInfo();

	}

	public void sendCommand() {
		// On any resume, a new query reply rewrites these fields, so unsaved edits are lost.
		String ssid = router_guest_wifi_name_value.getText().toString();
		String pwd = router_guest_pwd_value.getText().toString();
		boolean enable = router_guest_wifi_img.isSelected();
		int value = 0;

		// When CheckTools.isChinese reports the SSID, only a message is shown and nothing is sent.
		if (CheckTools.isChinese(ssid)) {
			showMsg("Wi-Fi名称不能为中文!");
		} else {
			// Maps the selected button back to minutes (60, 120 or 240). With none selected, time
			// is sent as 0.
			if (router_guest_one_time_value.isSelected()) {
				value = 60;
			} else if (router_guest_two_time_value.isSelected()) {
				value = 120;
			} else if (router_guest_four_time_value.isSelected()) {
				value = 240;
			}

			final int funId = ROUTER_WIFIINFO_SET;
			// JSONObject.quote escapes password and SSID, but enable and time go out as quoted
			// strings, e.g.
			// {"type":"set","guestwifi":{"password":"abc","ssid":"Guest","enable":"true","time":"120"}}.
			String json = "{\"type\":\"set\",\"guestwifi\":" + "{"
					+ "\"password\":" + JSONObject.quote(pwd) + "," + "\"ssid\":" + JSONObject.quote(ssid)
					+ "," + "\"enable\":\"" + enable + "\"," + "\"time\":\""
					+ value + "\"}" + "}";
			byte[] data = json.getBytes();
			sendFunction(funId, "设置客人WI-FI信息...", data);
		}

	}

	private void queryGuestWifi(String exStr) {
		final int funId = ROUTER_WIFIINFO_QUERY;
		// An empty "guestwifi" object asks for the whole guest Wi-Fi section, which initMode later
		// reads.
		String json = "{\"type\":\"get\",\"guestwifi\":{}}";
		byte[] data = json.getBytes();
		sendFunction(funId, exStr, data);
	}

	private void sendFunction(final int type, String exStr, final byte[] data) {

		// Without a device, only a message appears and no progress dialog is shown.
		if (appliance == null) {
			showMsg("设备无效");
		} else {
			// The query string repeats the two serials that are also passed as separate arguments.
			String params = String.format("devSN=%s&subSN=%s",
					appliance.devParent, appliance.devSerial);
			showProgressDialog(exStr);
			sdk.devStateControl(appliance.devParent, appliance.devSerial, params, data, (ResponseMethod) new ResponseMethod<ResponseObject>() {
				@Override
				public void success(int retCode, ResponseObject retObject) {
					// The raw reply bytes become a String, which callback casts back for initMode.
					sendMessage(type, retCode, new String(retObject.retData));
				}

				@Override
				public void failure(int retCode) {
					// Failures pass the fixed id 26 with a null payload instead of the request id,
					// so callback's query and set branches do not see them.
					sendMessage(26, retCode, null);
				}
			});
		}

	}

	@Override
	public void addEvent() {
	}

	@Override
	protected void onResume() {
		super.onResume();
		queryGuestWifi("获取客人WI-FI信息…");
	}

	@Override
	public boolean loadScope(Bundle savedInstanceState) {
		return true;
	}

}
