/*
 * Shows a router's WAN details on one screen by sending three get requests (wanstatus, ddns and
 * sysstatus) through sdk.devStateControl for the device held in appliance. Each success handler
 * passes its own query id and the reply text to sendMessage, and each failure passes 26 with no
 * data. callback keeps only replies with error code 0 and hands them to initData, which parses the
 * JSON section named by the id and writes the status, IP address, domain or connection time into
 * its row. The query methods read the static appliance field, which initHead fills from the value
 * passed into the activity; with no device they only show a message.
 */
package com.ixralin.app.router.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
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

public class RouterWanInfoActivity extends LibNewActivity {
	
	static final String tag = RouterWanInfoActivity.class.getSimpleName();
	
	/**
	 * Device that all three queries address. It is assigned in initHead, and because it is static
	 * it is shared by every instance of this screen and keeps its value after one closes.
	 */
	public static SmartAppliance appliance;
	/**
	 * Function ids each success handler sends with its reply, so initData can tell the wanstatus,
	 * ddns and sysstatus replies apart. Failures use 26, which matches none of these, so initData
	 * ignores them.
	 */
	public static final int ROUTER_WANSTATUS_QUERY = 10100;
	public static final int ROUTER_DOMAIN_QUERY = 10101;
	public static final int ROUTER_SYSSTATUS_QUERY = 10102;
	
	@ViewInject(click = "onClick", id = R.id.left_text)
	private TextView left_text;
	@ViewInject(click = "onClick", id = R.id.right_text)
	private TextView right_text;
	@ViewInject(id = R.id.title_text)
	private TextView title_text;
	@ViewInject(id = R.id.head_layout)
	private RelativeLayout head_layout;
	
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_wan_info_status_value)
	private TextView router_wan_info_status_value;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_wan_info_status_desc)
	private TextView router_wan_info_status_desc;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_wan_info_status_layout)
	private LinearLayout router_wan_info_status_layout;

	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_wan_info_ipaddress_value)
	private TextView router_wan_info_ipaddress_value;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_wan_info_ipaddress_desc)
	private TextView router_wan_info_ipaddress_desc;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_wan_info_ipaddress_layout)
	private LinearLayout router_wan_info_ipaddress_layout;
	
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_wan_info_domainaddress_value)
	private TextView router_wan_info_domainaddress_value;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_wan_info_domainaddress_desc)
	private TextView router_wan_info_domainaddress_desc;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_wan_info_domainaddress_layout, click = "onClick")
	private LinearLayout router_wan_info_domainaddress_layout;
	
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_wan_info_intertime_value)
	private TextView router_wan_info_intertime_value;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_wan_info_intertime_desc)
	private TextView router_wan_info_intertime_desc;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_wan_info_intertime_layout, click = "onClick")
	private LinearLayout router_wan_info_intertime_layout;
	
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_wan_info_phone_way_value)
	private TextView router_wan_info_phone_way_value;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_wan_info_phone_way_desc)
	private TextView router_wan_info_phone_way_desc;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_wan_info_phone_way_layout)
	private LinearLayout router_wan_info_phone_way_layout;
	
	
	/**
	 * Only the left header text has a case here, and it closes the screen; any other click routed
	 * to this method falls through the switch and does nothing.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_text:
			finish();
			break;
		}
	}
	
	/**
	 * Replies with a non-zero error code are dropped, so the rows keep whatever text they already
	 * had. On success the object is cast to String, which matches the new String built from
	 * retData in each success handler.
	 */
	@Override
	public void callback(int funId, int errCode, Object object) {
		if(errCode == 0){
			String data = (String) object;
			initData(funId , data);
		}
	}
	/**
	 * Parses value according to funId and updates only the matching row; any other id, including
	 * the failure id 26, changes nothing.
	 */
	private void initData(int funId , String value) {
		if(funId == ROUTER_WANSTATUS_QUERY) {
			String strValue = "";
			String ipAddr = "";
			// If parsing fails both values stay empty. connect is read before ipaddr, so a reply
			// that is missing only ipaddr still sets the status text.
			try {
				JSONObject jsonObjall = new JSONObject(value).getJSONObject("wanstatus");
				strValue = jsonObjall.getString("connect");
				ipAddr = jsonObjall.getString("ipaddr");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			Log.e("tester=====wanstatus", strValue);
			// The test compares strings, so a missing or unexpected connect value, for example
			// after a parse failure, shows the server-not-responding text rather than either
			// connection state.
			if (strValue.equals("true")) {
				router_wan_info_status_value.setText("已连接");
			} else if (strValue.equals("false")) {
				router_wan_info_status_value.setText("未连接");
			} else {
				router_wan_info_status_value.setText("服务器未响应");
			}
			router_wan_info_ipaddress_value.setText(ipAddr);
		} else if(funId == ROUTER_DOMAIN_QUERY) {
			String strValue = "";
			try {
				// A parse failure leaves strValue empty, which clears the domain row.
				JSONObject ddns = new JSONObject(value).getJSONObject("ddns");
				strValue = ddns.getString("domain");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			router_wan_info_domainaddress_value.setText(strValue);
		} else if(funId == ROUTER_SYSSTATUS_QUERY) {
			String strValue = "";
			try {
				JSONObject jsonObjall = new JSONObject(value).getJSONObject("sysstatus");
				strValue = jsonObjall.getString("wantime");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// wantime is a number of seconds, split here into hours, minutes and seconds. For
			// example 3725 gives 3725/3600 = 1 hour, 125/60 = 2 minutes and 125%60 = 5 seconds.
			if (!StringUtil.isEmpty(strValue)) {
				int nettime = Integer.parseInt(strValue);
				int delayHour = nettime / 3600;
				int delayMinue = (nettime % 3600) / 60;
				int delaySecond = (nettime % 3600) % 60;
				router_wan_info_intertime_value.setText(delayHour + "小时" + delayMinue
						+ "分" + delaySecond + "秒");
			} else {
				// An empty wantime clears the row instead of showing a zero duration.
				router_wan_info_intertime_value.setText(strValue);
			}
		}
	}
	
	@Override
	public int getContentViewId() {
		return com.ixralin.app.HYWifiSocket.R.layout.activity_router_wan_info;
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
	 * Besides styling the header, this method assigns appliance, so the query methods only see a
	 * device after it has run.
	 */
	private void initHead() {
		head_layout.setBackgroundColor(getResources().getColor(com.ixralin.app.HYWifiSocket.R.color.white));
		title_text.setText(com.ixralin.app.HYWifiSocket.R.string.router_wan_status);
		appliance = (SmartAppliance) getInActivitySerValue();
	}
	
	/**
	 * Sends a get request for the sysstatus section to the device as bytes, with devSN and subSN
	 * taken from the appliance's parent and serial. With no appliance it only shows the
	 * invalid-device message and sends nothing.
	 */
	private void querySysstatus() {
		String comand = "{\"type\":\"get\",\"sysstatus\":{}}";
		byte[] bComand = comand.getBytes();
		if (appliance == null) {
			showMsg("设备无效");
		} else {
			String param = String.format("devSN=%s&subSN=%s",
					appliance.devParent, appliance.devSerial);
			showProgressDialog("获取WAN信息...");
			sdk.devStateControl(appliance.devParent, appliance.devSerial, param, bComand, (ResponseMethod) new ResponseMethod<ResponseObject>() {
				@Override
				public void success(int code, ResponseObject returnObj) {
					// The reply bytes are turned into a String using the platform default charset
					// before being handed on.
					sendMessage(ROUTER_SYSSTATUS_QUERY, code,
							new String(returnObj.retData));
				}

				@Override
				public void failure(int code) {
					// 26 is not one of this screen's query ids, so a failure only reaches callback
					// with null data and leaves the rows unchanged.
					sendMessage(26, code, null);
				}
			});
		}
	}
	
	/**
	 * Follows the same flow as querySysstatus but asks for the ddns section, whose domain field
	 * fills the domain row.
	 */
	private void queryDomain() {
		String comand = "{\"type\":\"get\",\"ddns\":{}}";
		byte[] bComand = comand.getBytes();
		if (appliance == null) {
			showMsg("设备无效");
		} else {
			String param = String.format("devSN=%s&subSN=%s",
					appliance.devParent, appliance.devSerial);
			showProgressDialog("获取WAN信息...");
			sdk.devStateControl(appliance.devParent, appliance.devSerial, param, bComand, (ResponseMethod) new ResponseMethod<ResponseObject>() {
				@Override
				public void success(int code, ResponseObject returnObj) {
					sendMessage(ROUTER_DOMAIN_QUERY, code, new String(
							returnObj.retData));
				}

				@Override
				public void failure(int code) {
					sendMessage(26, code, null);
				}
			});
		}
	}
	
	/**
	 * Follows the same flow again for the wanstatus section, which supplies both the connection
	 * state and the IP address.
	 */
	private void queryWanstatus() {
		String comand = "{\"type\":\"get\",\"wanstatus\":{}}";
		byte[] bComand = comand.getBytes();
		if (appliance == null) {
			showMsg("设备无效");
		} else {
			String param = String.format("devSN=%s&subSN=%s",
					appliance.devParent, appliance.devSerial);
			showProgressDialog("获取WAN信息...");
			sdk.devStateControl(appliance.devParent, appliance.devSerial, param, bComand, (ResponseMethod) new ResponseMethod<ResponseObject>() {
				@Override
				public void success(int code, ResponseObject returnObj) {
					sendMessage(ROUTER_WANSTATUS_QUERY, code, new String(
							returnObj.retData));
				}

				@Override
				public void failure(int code) {
					sendMessage(26, code, null);
				}
			});
		}
	}
	
	/**
	 * Fires all three queries one after another, and each query shows its own progress dialog.
	 * Because every reply carries its own id, initData does not depend on the order in which the
	 * replies arrive.
	 */
	@Override
	public void addEvent() {
		queryWanstatus();
		queryDomain();
		querySysstatus();
	}
}
