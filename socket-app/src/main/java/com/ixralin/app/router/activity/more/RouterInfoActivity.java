/*
 * Fetches a router's name, serial, firmware version, WAN uptime and home domain and shows them on
 * a details screen. Each time the screen resumes, four private query methods send a JSON "get"
 * command through sdk.devStateControl for the appliance held in the static field. Their success
 * handlers post the decoded reply text under their own signal code with sendMessage. callback
 * passes replies with a zero return code to initData, which parses the reply for that signal and
 * fills one or two value TextViews.
 */
package com.ixralin.app.router.activity.more;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixralin.listener.ResponseMethod;
import com.ixralin.listener.ResponseObject;
import com.ixralin.utils.CharTools;
import com.ixralin.tools.StringUtil;
import com.ixralin.FentaLiaSDK.R;
import com.ixralin.app.base.LibNewActivity;
import com.ixralin.device.SmartAppliance;

import net.tsz.afinal.annotation.view.ViewInject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RouterInfoActivity extends LibNewActivity {

	static final String tag = "RouterInfoActivity";

	/**
	 * Signal codes that tag which query a reply belongs to; each query method must post its own
	 * code, because initData picks its parsing branch by this value alone.
	 */
	public static final int ROUTER_DEVICEINFO_QUERY = 10100;
	public static final int ROUTER_HDWVERSION_QUERY = 10101;
	public static final int ROUTER_SYSSTATUS_QUERY = 10102;
	public static final int ROUTER_DOMAIN_QUERY = 10103;

	@ViewInject(id = R.id.head_layout)
	private RelativeLayout head_layout;

	@ViewInject(click = "onClick", id = R.id.left_text)
	private TextView left_text;

	@ViewInject(id = R.id.title_text)
	private TextView title_text;

	@ViewInject(click = "onClick", id = R.id.right_text)
	private TextView right_text;

	// 名称
	@ViewInject(click = "onClick", id = com.ixralin.app.HYWifiSocket.R.id.router_info_name_layout)
	private LinearLayout router_info_name_layout;

	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_info_name_desc)
	private TextView router_info_name_desc;

	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_info_name_value)
	private TextView router_info_name_value;

	// 编号

	@ViewInject(click = "onClick", id = com.ixralin.app.HYWifiSocket.R.id.router_info_sort_layout)
	private LinearLayout router_info_sort_layout;

	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_info_sort_desc)
	private TextView router_info_sort_desc;

	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_info_sort_value)
	private TextView router_info_sort_value;

	// 版本

	@ViewInject(click = "onClick", id = com.ixralin.app.HYWifiSocket.R.id.router_info_version_layout)
	private LinearLayout router_info_version_layout;

	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_info_version_desc)
	private TextView router_info_version_desc;

	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_info_version_value)
	private TextView router_info_version_value;

	// 在线时长

	@ViewInject(click = "onClick", id = com.ixralin.app.HYWifiSocket.R.id.router_info_intertime_layout)
	private LinearLayout router_info_intertime_layout;

	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_info_intertime_desc)
	private TextView router_info_intertime_desc;

	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_info_intertime_value)
	private TextView router_info_intertime_value;

	// 入户域名

	@ViewInject(click = "onClick", id = com.ixralin.app.HYWifiSocket.R.id.router_info_domainaddress_layout)
	private LinearLayout router_info_domainaddress_layout;

	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_info_domainaddress_desc)
	private TextView router_info_domainaddress_desc;

	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_info_domainaddress_value)
	private TextView router_info_domainaddress_value;

	// IP地址

	@ViewInject(click = "onClick", id = com.ixralin.app.HYWifiSocket.R.id.router_info_ipaddress_layout)
	private LinearLayout router_info_ipaddress_layout;

	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_info_ipaddress_desc)
	private TextView router_info_ipaddress_desc;

	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_info_ipaddress_value)
	private TextView router_info_ipaddress_value;

	// 传递数据

	public static SmartAppliance appliance;

	@Override
	public int getContentViewId() {
		return com.ixralin.app.HYWifiSocket.R.layout.activity_router_info;
	}

	@Override
	public boolean loadScope(Bundle savedInstanceState) {
		return true;
	}

	@Override
	protected void initView() {
		initHead();
	}

	/**
	 * Expects the reply JSON text for one signal; any JSONException is printed and the field falls
	 * back to an empty string, so the matching TextView is cleared rather than left stale; an
	 * unknown signal changes nothing.
	 */
	public void initData(int signal, String object) {
		if (signal == ROUTER_DEVICEINFO_QUERY) {
			String devName = "";
			String devSn = "";
			try {
				JSONObject jsonObjall = new JSONObject(object);
				JSONObject jsonObj = jsonObjall.getJSONObject("system");
				devName = jsonObj.getString("devname");
				// If "devname" is missing the exception skips this line too, so both name and
				// serial end up blank.
				devSn = jsonObj.getString("devsn");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// The name is URL-decoded as UTF-8 before display, while the serial is shown as
			// received.
			router_info_name_value.setText(CharTools.Utf8URLdecode(devName));
			router_info_sort_value.setText(devSn);
		} else if (signal == ROUTER_HDWVERSION_QUERY) {
			String version = "";
			try {
				JSONObject jsonObjall = new JSONObject(object);
				JSONObject jsonObj = jsonObjall.getJSONObject("localver");
				version = jsonObj.getString("firmware");
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			router_info_version_value.setText(version + "");
		} else if (signal == ROUTER_DOMAIN_QUERY) {
			String domainname = "";
			try {
				JSONObject jsonObjall = new JSONObject(object);
				// The "domain" member is read as a string and then parsed as a JSON array; only
				// the first element's "domain" is shown, and an empty array leaves the field
				// blank.
				JSONArray jObj = new JSONArray(jsonObjall.getString("domain"));
				if (jObj.length() > 0) {
					domainname = ((JSONObject) jObj.get(0)).getString("domain");
				}
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			router_info_domainaddress_value.setText(domainname);
		} else if (signal == ROUTER_SYSSTATUS_QUERY) {
			int hour;
			int minute;
			int second;
			String time = "";
			try {
				JSONObject jsonObjall = new JSONObject(object);
				JSONObject jsonObj = jsonObjall.getJSONObject("sysstatus");
				time = jsonObj.getString("wantime");
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			// wantime is a count of seconds and must be a decimal integer string here; for example
			// 3725 gives 3725/3600 = 1 hour, 3725%3600 = 125, 125/60 = 2 minutes and 125%60 = 5
			// seconds.
			if (!StringUtil.isEmpty(time)) {
				int nettime = Integer.parseInt(time);
				hour = nettime / 3600;
				minute = nettime % 3600 / 60;
				second = nettime % 3600 % 60;
				router_info_intertime_value.setText(hour + "小时" + minute + "分"
						+ second + "秒");
			} else {
				// An empty or missing wantime clears the uptime field.
				router_info_intertime_value.setText(time);
			}
		}
	}

	private void initHead() {
		head_layout.setBackgroundColor(getResources().getColor(com.ixralin.app.HYWifiSocket.R.color.white));
		title_text.setText(com.ixralin.app.HYWifiSocket.R.string.router_info_title);
		// The device comes from the value the launching activity passed in and must be a
		// SmartAppliance for this cast; if it is null every query shows the invalid-device message
		// instead of sending.
		appliance = (SmartAppliance) getInActivitySerValue();
	}

	@Override
	public void addEvent() {
	}

	@Override
	public void callback(int signal, int retCode, Object retObject) {
		// Replies with a non-zero code are dropped, so a failed query leaves its field unchanged;
		// the failure handlers post signal 26, which initData has no branch for.
		if (retCode == 0) {
			initData(signal, (String) retObject);
		}
	}

	@Override
	public void onClick(View v) {
		// Only the left header button is handled; it closes the screen, and the other views
		// registered with onClick do nothing when tapped.
		switch (v.getId()) {
		case R.id.left_text:
			finish();
			break;
		}
	}

	/**
	 * 查询路由器在线时长，返回的值的格式为秒
	 */
	private void querySysstatus() {
		// The device's parent serial is sent as devSN and its own serial as subSN, both in the
		// parameter string and as separate arguments; the reply bytes are decoded with the
		// platform default charset.
		String cmdJson = "{\"type\":\"get\",\"sysstatus\":{}}";
		byte[] data = cmdJson.getBytes();
		if (appliance == null) {
			showMsg("设备无效");
		} else {
			String devSn = appliance.devParent;
			String subSn = appliance.devSerial;
			String parameter = String.format("devSN=%s&subSN=%s", devSn, subSn);
			showProgressDialog("获取设备信息...");
			// The anonymous handler is cast to the raw ResponseMethod type to match
			// devStateControl's parameter; success posts the reply under ROUTER_SYSSTATUS_QUERY
			// and failure posts code 26 with no data.
			sdk.devStateControl(appliance.devParent, appliance.devSerial, parameter, data, (ResponseMethod)
					new ResponseMethod<ResponseObject>() {
						@Override
						public void success(int retCode, ResponseObject retObject) {
							String json = new String(retObject.retData);
							sendMessage(ROUTER_SYSSTATUS_QUERY, retCode, json);
						}

						@Override
						public void failure(int retCode) {
							sendMessage(26, retCode, null);
						}
					});
		}
	}

	/**
	 * 查询路由器的入户域名信息
	 */
	private void queryDomain() {
		// Same request pattern as the uptime query with a "domain" get command; the reply is
		// posted under ROUTER_DOMAIN_QUERY for initData to take the first domain entry.
		String cmdJson = "{\"type\":\"get\",\"domain\":{}}";
		byte[] data = cmdJson.getBytes();
		if (appliance == null) {
			showMsg("设备无效");
		} else {
			String devSn = appliance.devParent;
			String subSn = appliance.devSerial;
			String parameter = String.format("devSN=%s&subSN=%s", devSn, subSn);
			showProgressDialog("获取设备信息...");
			sdk.devStateControl(appliance.devParent, appliance.devSerial, parameter, data, (ResponseMethod)
					new ResponseMethod<ResponseObject>() {
						@Override
						public void success(int retCode, ResponseObject retObject) {
							String json = new String(retObject.retData);
							sendMessage(ROUTER_DOMAIN_QUERY, retCode, json);
						}

						@Override
						public void failure(int retCode) {
							sendMessage(26, retCode, null);
						}
					});
		}
	}

	/**
	 * 查询本地固件版本
	 */
	private void queryLocalver() {
		// Sends a "localver" get command; the reply's localver.firmware value becomes the version
		// text through the ROUTER_HDWVERSION_QUERY branch.
		String CmdJson = "{\"type\":\"get\",\"localver\":{}}";
		byte[] data = CmdJson.getBytes();
		if (appliance == null) {
			showMsg("设备无效");
		} else {
			String devSn = appliance.devParent;
			String subSn = appliance.devSerial;
			String parameter = String.format("devSN=%s&subSN=%s", devSn, subSn);
			showProgressDialog("获取设备信息...");
			sdk.devStateControl(appliance.devParent, appliance.devSerial, parameter, data, (ResponseMethod)
					new ResponseMethod<ResponseObject>() {
						@Override
						public void success(int retCode, ResponseObject retObject) {
							String json = new String(retObject.retData);
							sendMessage(ROUTER_HDWVERSION_QUERY, retCode, json);
						}

						@Override
						public void failure(int retCode) {
							sendMessage(26, retCode, null);
						}
					});
		}
	}

	/**
	 * 查询设备基本信息：名称、编号
	 */
	private void queryDeviceInfo() {
		// Sends a "system" get command whose reply supplies both devname and devsn, so one request
		// fills the name and serial fields.
		String cmdJson = "{\"type\":\"get\",\"system\":{}}";
		byte[] data = cmdJson.getBytes();
		if (appliance == null) {
			showMsg("设备无效");
		} else {
			String devSn = appliance.devParent;
			String subSn = appliance.devSerial;
			String parameter = String.format("devSN=%s&subSN=%s", devSn, subSn);
			showProgressDialog("获取设备信息...");
			sdk.devStateControl(appliance.devParent, appliance.devSerial, parameter, data, (ResponseMethod)
					new ResponseMethod<ResponseObject>() {
						@Override
						public void success(int retCode, ResponseObject retObject) {
							String json = new String(retObject.retData);
							sendMessage(ROUTER_DEVICEINFO_QUERY, retCode, json);
						}

						@Override
						public void failure(int retCode) {
							sendMessage(26, retCode, null);
						}
					});
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// All four queries are sent back to back without waiting for replies, each opening the
		// progress dialog. initData handles each signal separately, so the order of replies does
		// not matter to it. Running them here refreshes the data every time the screen returns to
		// the foreground.
		queryDeviceInfo();
		queryLocalver();
		queryDomain();
		querySysstatus();
	}

}
