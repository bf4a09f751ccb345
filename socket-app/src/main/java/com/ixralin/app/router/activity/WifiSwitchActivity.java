/*
 * Reads a router's Wi-Fi on/off schedule from a device, shows its start and end times, weekdays
 * and enabled state, and sends a toggled enabled flag back. onResume sends a "get" request through
 * sendFunction. The success handler passes the request id, return code and response text to
 * sendMessage, and callback acts on them when errCode is 0. A query result is parsed by initMode
 * into the wifiTime field, and a confirmed set is applied by initData. The static appliance, taken
 * from the activity's incoming value in initHead, must be non-null before any request goes out.
 */
package com.ixralin.app.router.activity;

import android.content.Intent;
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
import com.ixralin.app.gsontool.GsonTools;
import com.ixralin.app.router.activity.more.RouterTimingSetActivity;
import com.ixralin.app.router.model.WifiTime;
import com.ixralin.app.utility.NumberUtil;
import com.ixralin.device.SmartAppliance;

import net.tsz.afinal.annotation.view.ViewInject;

import org.json.JSONException;
import org.json.JSONObject;

public class WifiSwitchActivity extends LibNewActivity {
	@ViewInject(id = R.id.head_layout)
	private RelativeLayout head_layout;
	@ViewInject(id = R.id.title_text)
	private TextView title_text;
	@ViewInject(id = R.id.left_text, click = "onClick")
	private TextView left_text;
	@ViewInject(id = R.id.right_text, click = "onClick")
	private TextView right_text;

	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.task_timing_continuepower_value)
	private TextView task_timing_continuepower_value;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.task_timing_continuepower_desc)
	private TextView task_timing_continuepower_desc;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.task_timing_continuepower_layout)
	private LinearLayout task_timing_continuepower_layout;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.task_timing_continuepower_more)
	private TextView task_timing_continuepower_more;

	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.task_timing_breakpower_value)
	private TextView task_timing_breakpower_value;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.task_timing_breakpower_desc)
	private TextView task_timing_breakpower_desc;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.task_timing_breakpower_layout)
	private LinearLayout task_timing_breakpower_layout;

	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.task_timing_circulation_img)
	private ImageView task_timing_circulation_img;
	@ViewInject(click = "onClick", id = com.ixralin.app.HYWifiSocket.R.id.task_timing_item_all_layout)
	private LinearLayout task_timing_item_all_layout;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.task_timing_item_layout)
	private RelativeLayout task_timing_item_layout;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.task_timing_item_left_layout)
	private LinearLayout task_timing_item_left_layout;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.task_timing_item_name)
	private TextView task_timing_item_name;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.task_timing_item_right_layout)
	private RelativeLayout task_timing_item_right_layout;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.task_timing_power_layout)
	private RelativeLayout task_timing_power_layout;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.task_timing_sort_btm)
	private TextView task_timing_sort_btm;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.task_timing_week_layout)
	private LinearLayout task_timing_week_layout;

	@ViewInject(click = "onClick", id = com.ixralin.app.HYWifiSocket.R.id.task_use_img)
	private ImageView task_use_img;

	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.task_timing_sun_value)
	private TextView task_timing_sun_value;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.task_timing_mon_value)
	private TextView task_timing_mon_value;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.task_timing_tues_value)
	private TextView task_timing_tues_value;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.task_timing_wednes_value)
	private TextView task_timing_wednes_value;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.task_timing_thurs_value)
	private TextView task_timing_thurs_value;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.task_timing_fri_value)
	private TextView task_timing_fri_value;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.task_timing_satur_value)
	private TextView task_timing_satur_value;
	static final String tag = "WifiSwitchActivity";
	/**
	 * Static, so every instance of this screen shares it. initHead assigns it, and sendFunction
	 * refuses to send while it is null.
	 */
	public static SmartAppliance appliance;
	/**
	 * Request ids. Each is passed to sendFunction as type and comes back as funId in callback,
	 * which picks the handler by it.
	 */
	public static final int ROUTER_WIFISWITCH_QUERY = 10010;
	public static final int ROUTER_WIFISWITCH_SET = 10011;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_text:
			finish();
			break;
		case com.ixralin.app.HYWifiSocket.R.id.task_timing_item_all_layout:
			sendNext();
			break;
		case com.ixralin.app.HYWifiSocket.R.id.task_use_img:
			sendCommand();
			break;
		}
	}

	/**
	 * The device goes under the key "extar_data". wifiTime is the empty object made in initView
	 * until a query has succeeded.
	 */
	private void sendNext() {
		Intent intent = new Intent(this, RouterTimingSetActivity.class);
		intent.putExtra("extar_data", appliance);
		intent.putExtra("wifiTime", wifiTime);
		startActivity(intent);
	}

	/**
	 * Only errCode 0 is handled. Any nonzero code, and sendFunction's failure id 26, fall through
	 * with no action.
	 */
	@Override
	public void callback(int funId, int errCode, Object object) {
		switch (errCode) {
		case 0:
			switch (funId) {
			case ROUTER_WIFISWITCH_QUERY:
				initMode((String) object);
				break;
			case ROUTER_WIFISWITCH_SET:

				// The set request asked for the opposite of the image's state, so success means
				// flipping the image now matches the device.
				initData();
				break;
			}
			break;
		}
	}

	/**
	 * Holds the last schedule parsed from the device. initView creates an empty one so that
	 * sendNext and sendCommand have an object before the first query returns.
	 */
	private WifiTime wifiTime;

	/**
	 * 加载获取的数据
	 */
	public void initMode(String value) {
		// The day loop below only ever selects, so highlights left from an earlier response must
		// be cleared first.
		initWeek();

		JSONObject jsonObjall = null;

		try {
			jsonObjall = new JSONObject(value);
			// The response is expected to carry a "wifiswitch" object. That object is turned back
			// into text and mapped onto WifiTime. On a JSONException the trace is printed and
			// wifiTime keeps its previous value.
			jsonObjall = jsonObjall.getJSONObject("wifiswitch");
			String strValue = jsonObjall.toString();
			wifiTime = GsonTools.getPerson(strValue, WifiTime.class);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The break-power row shows the start time and the continue-power row the end time, each
		// wrapped in square brackets.
		task_timing_breakpower_value.setText("["
				+ NumberUtil.int2String(wifiTime.getStarthour()) + ":"
				+ NumberUtil.int2String(wifiTime.getStartmin()) + "]");

		task_timing_continuepower_value.setText("["
				+ NumberUtil.int2String(wifiTime.getEndhour()) + ":"
				+ NumberUtil.int2String(wifiTime.getEndmin()) + "]");

		task_use_img.setSelected(wifiTime.isEnable());

		// week is a space-separated list of lowercase English day names. For example "monday
		// friday" selects only those two views, and tokens that are not day names are skipped.
		if (!StringUtil.isEmpty(wifiTime.getWeek())) {
			String[] weeks = wifiTime.getWeek().split(" ");
			for (int i = 0; i < weeks.length; i++) {
				if (weeks[i].equals("sunday")) {
					task_timing_sun_value.setSelected(true);
				} else if (weeks[i].equals("monday")) {
					task_timing_mon_value.setSelected(true);
				} else if (weeks[i].equals("tuesday")) {
					task_timing_tues_value.setSelected(true);
				} else if (weeks[i].equals("wednesday")) {
					task_timing_wednes_value.setSelected(true);
				} else if (weeks[i].equals("thursday")) {
					task_timing_thurs_value.setSelected(true);
				} else if (weeks[i].equals("friday")) {
					task_timing_fri_value.setSelected(true);
				} else if (weeks[i].equals("saturday")) {
					task_timing_satur_value.setSelected(true);
				}
			}
		}

		// The exact value "all" selects all seven days. A list such as "all monday" does not match
		// here.
		if (!StringUtil.isEmpty(wifiTime.getWeek())
				&& wifiTime.getWeek().equals("all")) {
			task_timing_sun_value.setSelected(true);
			task_timing_mon_value.setSelected(true);
			task_timing_tues_value.setSelected(true);
			task_timing_wednes_value.setSelected(true);
			task_timing_thurs_value.setSelected(true);
			task_timing_fri_value.setSelected(true);
			task_timing_satur_value.setSelected(true);
		}
	}

	private void initWeek() {
		task_timing_sun_value.setSelected(false);
		task_timing_mon_value.setSelected(false);
		task_timing_tues_value.setSelected(false);
		task_timing_wednes_value.setSelected(false);
		task_timing_thurs_value.setSelected(false);
		task_timing_fri_value.setSelected(false);
		task_timing_satur_value.setSelected(false);
	}

	/**
	 * 设置成功，进行数据刷新
	 * 
	 */
	public void initData() {
		// Keeps wifiTime's flag in step with the image, so the next sendCommand inverts from the
		// new state.
		task_use_img.setSelected(!task_use_img.isSelected());
		wifiTime.setEnable(task_use_img.isSelected());
	}

	@Override
	public void addEvent() {

	}

	@Override
	public int getContentViewId() {
		return com.ixralin.app.HYWifiSocket.R.layout.activity_router_switch;
	}

	@Override
	public boolean loadScope(Bundle savedInstanceState) {
		return true;
	}

	@Override
	protected void initView() {
		// initHead runs here, before onResume, so appliance is set by the time the first query is
		// sent.
		initHead();
		wifiTime = new WifiTime();
		initWeek();

	}

	private void initHead() {
		head_layout.setBackgroundColor(getResources()
				.getColor(com.ixralin.app.HYWifiSocket.R.color.white));
		title_text.setText(com.ixralin.app.HYWifiSocket.R.string.router_wifi_switch_title);
		// Casts the activity's incoming value to SmartAppliance for use by every request.
		appliance = (SmartAppliance) getInActivitySerValue();
	}

	/**
	 * 发送设置
	 */
	public void sendCommand() {

		int starthour = wifiTime.getStarthour();
		int startmin = wifiTime.getStartmin();
		int startdesc = wifiTime.getStartsec();
		int endhour = wifiTime.getEndhour();
		int endmin = wifiTime.getEndmin();
		int enddesc = wifiTime.getEndsec();
		// The request carries the inverse of the current selection. The image itself only changes
		// later, in initData, once the device confirms the set.
		boolean enable = task_use_img.isSelected() == true ? false : true;
		String week = "";
		// Keeps only the seven day names, each followed by a space, and the "all" token as it is. For
		// example "monday friday" becomes "monday friday ", and any other token is not copied.
		String[] weeks = wifiTime.getWeek().split(" ");
		for (int i = 0; i < weeks.length; i++) {
			if (weeks[i].equals("sunday")) {
				week = week + "sunday ";
			} else if (weeks[i].equals("monday")) {
				week = week + "monday ";
			} else if (weeks[i].equals("tuesday")) {
				week = week + "tuesday ";
			} else if (weeks[i].equals("wednesday")) {
				week = week + "wednesday ";
			} else if (weeks[i].equals("thursday")) {
				week = week + "thursday ";
			} else if (weeks[i].equals("friday")) {
				week = week + "friday ";
			} else if (weeks[i].equals("saturday")) {
				week = week + "saturday ";
			} else if (weeks[i].equals("all")) {
				week = week + "all";
			}
		}
		// Every field is sent as a JSON string, including enable as "true" or "false". For
		// example, enabled false, 7:30:0 to 22:0:0 on Monday gives
		// {"type":"set","wifiswitch":{"enable":"false","starthour":"7","startmin":"30","startsec":"0","endhour":"22","endmin":"0","endsec":"0","week":
		// "monday "}}.
		String json = "{\"type\":\"set\",\"wifiswitch\":{\"enable\":\"" + enable
				+ "\",\"starthour\":\"" + starthour + "\",\"startmin\":\""
				+ startmin + "\",\"startsec\":\"" + startdesc
				+ "\",\"endhour\":\"" + endhour + "\",\"endmin\":\"" + endmin
				+ "\",\"endsec\":\"" + enddesc + "\",\"week\": \"" + week
				+ "\"}}";
		// The no-argument getBytes uses the platform default charset, which is UTF-8 on Android.
		byte[] data = json.getBytes();
		sendFunction(ROUTER_WIFISWITCH_SET, "设置WI-FI定时信息...", data);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Queries again on every resume, so changes made in RouterTimingSetActivity are shown
		// after returning to this screen.
		querytTimeWifi("获取WI-FI定时信息…");
	}

	private void querytTimeWifi(String exStr) {
		// A get request carries an empty wifiswitch object and asks for the whole current
		// schedule.
		String json = "{\"type\":\"get\",\"wifiswitch\":{" + "}" + "}";
		byte[] data = json.getBytes();
		sendFunction(ROUTER_WIFISWITCH_QUERY, exStr, data);
	}

	/**
	 * Sends the payload to the device identified by appliance's parent and serial, with a progress
	 * dialog showing exStr. For example, parent P1 and serial S9 give params "devSN=P1&subSN=S9".
	 */
	private void sendFunction(final int type, String exStr, byte[] data) {
		if (appliance == null) {
			showMsg("设备无效");
			return;
		}
		String params = String.format("devSN=%s&subSN=%s",
				appliance.devParent, appliance.devSerial);
		showProgressDialog(exStr);
		sdk.devStateControl(appliance.devParent, appliance.devSerial, params, data, (ResponseMethod) new ResponseMethod<ResponseObject>() {
			@Override
			public void success(int retCode, ResponseObject retObject) {
				// The response bytes are turned into a String with the default charset, and the
				// original request id is passed along so callback can route the result.
				WifiSwitchActivity.this.sendMessage(type, retCode, new String(retObject.retData));
			}

			@Override
			public void failure(int retCode) {
				// Failure always reports id 26 with no payload, whichever request failed, and
				// callback has no case for that id.
				WifiSwitchActivity.this.sendMessage(26, retCode, null);
			}
		});
	}
}
