/*
 * Shows one router client's IP and MAC address and lets the user toggle whether that MAC is on the
 * router's reject filter. initHead reads the device and the client record from the launch data
 * into static fields, and initData then fills the views from them. Each onResume sends a filter
 * query, and the list in the reply sets the toggle. Tapping the toggle flips its selection and
 * then calls sendCommand, which reads that selection to choose delete or set. Requests go through
 * sendFunction to the SDK and come back to callback, keyed by funId.
 */
package com.ixralin.app.router.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixralin.listener.ResponseMethod;
import com.ixralin.listener.ResponseObject;
import com.ixralin.FentaLiaSDK.R;
import com.ixralin.app.base.LibNewActivity;
import com.ixralin.app.router.model.WifiManager;
import com.ixralin.app.utility.ManagerUtil;
import com.ixralin.device.SmartAppliance;

import net.tsz.afinal.annotation.view.ViewInject;

import org.json.JSONArray;
import org.json.JSONObject;

public class RouterManagerInfoActivity extends LibNewActivity {
	static final String tag = RouterManagerInfoActivity.class.getSimpleName();
	@ViewInject(id = R.id.head_layout)
	private RelativeLayout head_layout;
	@ViewInject(id = R.id.title_text)
	private TextView title_text;
	@ViewInject(id = R.id.left_text, click = "onClick")
	private TextView left_text;
	@ViewInject(id = R.id.right_text, click = "onClick")
	private TextView right_text;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_manager_info_ipaddress_layout)
	private LinearLayout router_manager_info_ipaddress_layout;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_manager_info_ipaddress_desc)
	private TextView router_manager_info_ipaddress_desc;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_manager_info_ipaddress_value)
	private TextView router_manager_info_ipaddress_value;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_manager_info_macaddress_layout)
	private LinearLayout router_manager_info_macaddress_layout;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_manager_info_macaddress_desc)
	private TextView router_manager_info_macaddress_desc;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_manager_info_macaddress_value)
	private TextView router_manager_info_macaddress_value;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_manager_info_linkwifi_layout)
	private LinearLayout router_manager_info_linkwifi_layout;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_manager_info_linkwifi_desc)
	private TextView router_manager_info_linkwifi_desc;
	@ViewInject(click = "onClick", id = com.ixralin.app.HYWifiSocket.R.id.router_manager_info_linkwifi_img)
	private ImageView router_manager_info_linkwifi_img;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_manager_info_famcontrol_layout, click = "onClick")
	private LinearLayout router_manager_info_famcontrol_layout;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_manager_info_famcontrol_desc)
	private TextView router_manager_info_famcontrol_desc;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_manager_info_famcontrol_img)
	private ImageView router_manager_info_famcontrol_img;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_manager_info_famcontrol_value)
	private TextView router_manager_info_famcontrol_value;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_manager_info_speedlimit_layout, click = "onClick")
	private LinearLayout router_manager_info_speedlimit_layout;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_manager_info_speedlimit_desc)
	private TextView router_manager_info_speedlimit_desc;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_manager_info_speedlimit_img)
	private ImageView router_manager_info_speedlimit_img;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_manager_info_linkwifi_txt)
	private TextView router_manager_info_linkwifi_txt;

	/**
	 * Static, so every instance of this screen shares it and it holds whichever client was opened
	 * last; initHead must fill it before anything reads it.
	 */
	public static WifiManager wifiManager;

	/**
	 * Request ids that callback switches on; they must stay distinct from each other and from 26,
	 * the id posted for failed requests, or failures would reach these branches with a null
	 * object.
	 */
	public static final int ROUTER_MACFILTER_QUERY = 10010;
	public static final int ROUTER_MACFILTER_SET = 10011;
	public static SmartAppliance appliance;
	/**
	 * This phone's own MAC, compared with the client's MAC in initData.
	 */
	String MacPhone = "";

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_text:
			finish();
			break;
		case com.ixralin.app.HYWifiSocket.R.id.router_manager_info_linkwifi_img:
			// The selection is flipped before sendCommand runs because sendCommand builds its
			// request from the new state.
			router_manager_info_linkwifi_img.setSelected(!router_manager_info_linkwifi_img.isSelected());
			sendCommand();
			break;
		case com.ixralin.app.HYWifiSocket.R.id.router_manager_info_famcontrol_layout:
			goActicity(WifiSwitchActivity.class, appliance);
			break;
		case com.ixralin.app.HYWifiSocket.R.id.router_manager_info_speedlimit_layout:
			goActicity(RouterManagerLimitActivity.class);
			break;
		}
	}

	@Override
	public boolean loadScope(Bundle savedInstanceState) {
		return true;
	}

	@Override
	public void callback(int funId, int errCode, Object object) {
		// Any other funId, such as the 26 posted on failure, is ignored, and a nonzero errCode
		// leaves the toggle unchanged.
		switch (funId) {
		case ROUTER_MACFILTER_QUERY:
			if (errCode == 0) {
				initMacInfo((String) object);
			}
			break;
		case ROUTER_MACFILTER_SET:
			if (errCode == 0) {
				upData();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 更新数据
	 */
	private void upData() {
		showMsg(getString(com.ixralin.app.HYWifiSocket.R.string.hysocket_update_success));
	}

	/**
	 * 设置界面显示数据
	 * 
	 * @param StrValues
	 */
	private void initMacInfo(String StrValues) {
		// Selected means the client is not on the reject list. The flag starts true, so an empty
		// list, or a reply that fails to parse before a match is found, leaves the toggle
		// selected.
		boolean isWifi = true;
		try {

			JSONObject job = new JSONObject(StrValues);
			JSONObject jobjects = job.getJSONObject("macfilter");
			// getString returns the list as text, which is then parsed again as an array.
			String strValue = jobjects.getString("macaddr");
			JSONArray arr = new JSONArray(strValue);
			for (int i = 0; i < arr.length(); i++) {
				JSONObject mjobject = (JSONObject) arr.get(i);
				String macStr = mjobject.getString("macaddr");
				// The loop runs to the end with no break; one match clears the flag, and later
				// entries cannot set it back.
				if (macStr.equals(wifiManager.getMacaddr())) {
					isWifi = false;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		router_manager_info_linkwifi_img.setSelected(isWifi);
	}

	@Override
	public int getContentViewId() {
		return com.ixralin.app.HYWifiSocket.R.layout.activity_router_manager_info;
	}

	@Override
	protected void initView() {
		// initHead must come first: it loads wifiManager from the intent, and initData
		// dereferences it.
		initHead();
		initData();
	}

	private void initData() {
		router_manager_info_ipaddress_value.setText(wifiManager.getIpaddr());
		router_manager_info_macaddress_value.setText(wifiManager.getMacaddr());
		router_manager_info_speedlimit_img.setSelected(true);
		MacPhone = ManagerUtil.getLocalMacAddress(this);
		Log.e("macphone=====", MacPhone);

		// When the client is this phone, the toggle is disabled and shown selected, so tapping
		// cannot put the phone's own MAC on the reject list.
		if (wifiManager.getMacaddr().equals(MacPhone)) {
			router_manager_info_linkwifi_img.setEnabled(false);
			router_manager_info_linkwifi_img.setSelected(true);
			router_manager_info_linkwifi_txt.setBackgroundColor(getResources().getColor(com.ixralin.app.HYWifiSocket.R.color.transparent_wifi));
		}
	}

	private void initHead() {
		head_layout.setBackgroundColor(getResources().getColor(com.ixralin.app.HYWifiSocket.R.color.white));
		appliance = (SmartAppliance) getInActivitySerValue();
		wifiManager = (WifiManager) getIntent().getSerializableExtra("wifiManager");
		title_text.setText(wifiManager.getHostname());

	}

	public void sendCommand() {
		String typeStr = "";
		// Example: with the toggle now selected and a client MAC of X, the body is
		// {"type":"delete","macfilter":{"type":"reject","macaddr":[{"macaddr":"X"}]}}, which asks
		// for X to be deleted from the reject filter.
		if (router_manager_info_linkwifi_img.isSelected()) {
			typeStr = "delete";
		} else {
			typeStr = "set";
		}
		int funId = ROUTER_MACFILTER_SET;
		String json = "{\"type\":\"" + typeStr + "\",\"macfilter\":{\"type\":\"reject\",\"macaddr\": [{\"macaddr\":\"" + wifiManager.getMacaddr()
				+ "\"}]}}";
		// getBytes uses the platform default charset, and sendFunction decodes the reply the same
		// way.
		byte[] data = json.getBytes();
		sendFunction(funId, "修改MAC过滤信息...", data);
	}

	private void queryMacFilter(String exStr) {
		int funId = ROUTER_MACFILTER_QUERY;
		String json = "{\"type\":\"get\",\"macfilter\":{}}";
		byte[] data = json.getBytes();
		sendFunction(funId, exStr, data);
	}

	private void sendFunction(final int type, String exStr, byte[] data) {
		// With no appliance, no progress dialog is shown and nothing is posted, so callback never
		// receives this request.
		if (appliance == null) {
			showMsg("设备无效");
		} else {
			String params = String.format("devSN=%s&subSN=%s", appliance.devParent, appliance.devSerial);
			showProgressDialog(exStr);
			sdk.devStateControl(appliance.devParent, appliance.devSerial, params, data, (ResponseMethod) new ResponseMethod<ResponseObject>() {

				@Override
				public void success(int retCode, ResponseObject retObject) {
					// On success the caller's funId is forwarded with the reply bytes as a String;
					// on failure 26 is posted with a null object, and callback's switch drops it.
					sendMessage(type, retCode, new String(retObject.retData));
				}

				@Override
				public void failure(int retCode) {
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
		// The query runs on every resume, so coming back from the screens opened in onClick
		// reloads the toggle from the router.
		queryMacFilter("获取MAC过滤信息...");

	}

}
