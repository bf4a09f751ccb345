/*
 * Shows the router's own Wi-Fi settings menu. On init, initHead whitens the header, sets the
 * title, stores the value from getInActivitySerValue as a SmartAppliance in a static field, and
 * fills the 2.4 GHz and 5 GHz rows with the phone's current SSID from showSsid. Taps arrive at
 * onClick. A band row records its band code in wifiType and opens WifiSelfActivity with that code
 * and the appliance, while the guest and switch rows open their screens with the appliance alone.
 * The loadScope, addEvent and callback hooks add nothing here.
 */
package com.ixralin.app.router.activity.more;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixralin.FentaLiaSDK.R;
import com.ixralin.app.base.LibNewActivity;
import com.ixralin.app.router.activity.WifiGuestActivity;
import com.ixralin.app.router.activity.WifiSwitchActivity;
import com.ixralin.app.utility.NetworkUtils;
import com.ixralin.device.SmartAppliance;

import net.tsz.afinal.annotation.view.ViewInject;

public class WifiSelfInfoActivity extends LibNewActivity {
	static final String tag = "WifiSelfInfoActivity";

	@ViewInject(id = R.id.head_layout)
	private RelativeLayout head_layout;

	@ViewInject(click = "onClick", id = R.id.left_text)
	private TextView left_text;

	@ViewInject(click = "onClick", id = R.id.right_text)
	private TextView right_text;

	@ViewInject(id = R.id.title_text)
	private TextView title_text;

	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_selfwifi_info_24GHZ_img)
	private ImageView router_selfwifi_info_24GHZ_img;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_selfwifi_info_24GHZ_desc)
	private TextView router_selfwifi_info_24GHZ_desc;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_selfwifi_info_24GHZ_value)
	private TextView router_selfwifi_info_24GHZ_value;
	@ViewInject(click = "onClick", id = com.ixralin.app.HYWifiSocket.R.id.router_selfwifi_info_24GHZ_layout)
	private LinearLayout router_selfwifi_info_24GHZ_layout;

	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_selfwifi_info_5GHZ_img)
	private ImageView router_selfwifi_info_5GHZ_img;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_selfwifi_info_5GHZ_desc)
	private TextView router_selfwifi_info_5GHZ_desc;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_selfwifi_info_5GHZ_value)
	private TextView router_selfwifi_info_5GHZ_value;
	@ViewInject(click = "onClick", id = com.ixralin.app.HYWifiSocket.R.id.router_selfwifi_info_5GHZ_layout)
	private LinearLayout router_selfwifi_info_5GHZ_layout;

	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_selfwifi_info_switch_img)
	private ImageView router_selfwifi_info_switch_img;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_selfwifi_info_switch_desc)
	private TextView router_selfwifi_info_switch_desc;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_selfwifi_info_switch_value)
	private TextView router_selfwifi_info_switch_value;
	@ViewInject(click = "onClick", id = com.ixralin.app.HYWifiSocket.R.id.router_selfwifi_info_switch_layout)
	private LinearLayout router_selfwifi_info_switch_layout;

	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_selfwifi_info_guest_wifi_desc)
	private TextView router_selfwifi_info_guest_wifi_desc;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_selfwifi_info_guest_wifi_value)
	private ImageView router_selfwifi_info_guest_wifi_value;
	@ViewInject(click = "onClick", id = com.ixralin.app.HYWifiSocket.R.id.router_selfwifi_info_guest_wifi_layout)
	private LinearLayout router_selfwifi_info_guest_wifi_layout;

	@ViewInject(click = "onClick", id = com.ixralin.app.HYWifiSocket.R.id.router_selfwifi_info_wps_layout)
	private LinearLayout router_selfwifi_info_wps_layout;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_selfwifi_info_wps_desc)
	private TextView router_selfwifi_info_wps_desc;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_selfwifi_info_wps_value)
	private ImageView router_selfwifi_info_wps_value;

	/**
	 * Band code passed to WifiSelfActivity: "1" for the 2.4 GHz row and "2" for the 5 GHz row. It
	 * stays "" until one of them is tapped.
	 */
	public String wifiType = "";

	private String ssid;
	/**
	 * Static, so every instance shares one appliance. Each initHead overwrites it, and onClick
	 * forwards the current value to the next screen.
	 */
	public static SmartAppliance appliance;

	@Override
	public int getContentViewId() {
		return com.ixralin.app.HYWifiSocket.R.layout.activity_router_selfwifi_info;
	}

	@Override
	protected void initView() {
		initHead();
	}

	private void initHead() {
		head_layout.setBackgroundColor(getResources().getColor(com.ixralin.app.HYWifiSocket.R.color.white));
		title_text.setText(com.ixralin.app.HYWifiSocket.R.string.router_selfwifi_info_title);

		// The cast throws ClassCastException if the passed value is not a SmartAppliance.
		appliance = (SmartAppliance) getInActivitySerValue();

		ssid = NetworkUtils.getSSID(this);

		// Both band rows show the same SSID, the network the phone itself is on.
		router_selfwifi_info_24GHZ_value.setText(showSsid());

		router_selfwifi_info_5GHZ_value.setText(showSsid());
	}

	/**
	 * Re-reads the SSID and returns it for display, also storing the stripped form in ssid. A null
	 * or empty value, or one containing "Unknown", "unknown", "0x" or "0X", counts as no
	 * connection and yields the fallback label.
	 */
	private String showSsid() {
		ssid = NetworkUtils.getSSID(this);
		String shown;
		if (ssid != null
				&& (!ssid.equals("") && !ssid.contains("Unknown")
						&& !ssid.contains("unknown") && !ssid.contains("0x") && !ssid
						.contains("0X"))) {
			// strip the surrounding quotes of the SSID
			if ("\"".equals(ssid.substring(0, 1))) {
				// Drops the first and last characters, so "\"HomeNet\"" becomes HomeNet. The value
				// is taken to end with the matching quote.
				ssid = ssid.substring(1, ssid.length() - 1);
			}
			shown = ssid;
		} else {
			// Fixed Chinese label meaning not connected, shown in place of an SSID.
			shown = "未连接";
		}
		return shown;
	}

	@Override
	public void addEvent() {
	}

	@Override
	public boolean loadScope(Bundle savedInstanceState) {
		return true;
	}

	@Override
	public void callback(int funId, int errCode, Object obj) {
	}

	@Override
	public void onClick(View v) {

		// Ids without a case, including the WPS row and right_text, fall to default and do
		// nothing.
		switch (v.getId()) {
		case R.id.left_text:
			finish();
			break;
		case com.ixralin.app.HYWifiSocket.R.id.router_selfwifi_info_5GHZ_layout:
			wifiType = "2";
			// wifiType is set first so that the band code travels with the appliance to
			// WifiSelfActivity.
			goActicity(WifiSelfActivity.class, wifiType,appliance);
			break;
		case com.ixralin.app.HYWifiSocket.R.id.router_selfwifi_info_24GHZ_layout:
			wifiType = "1";
			goActicity(WifiSelfActivity.class, wifiType,appliance);
			break;
		case com.ixralin.app.HYWifiSocket.R.id.router_selfwifi_info_guest_wifi_layout:
			goActicity(WifiGuestActivity.class,appliance);
			break;
		case com.ixralin.app.HYWifiSocket.R.id.router_selfwifi_info_switch_layout:
			goActicity(WifiSwitchActivity.class,appliance);
			break;
		default:
			break;
		}

	}
}
