/*
 * Builds the router menu screen: the layout supplies the header and rows, and the annotated fields
 * are bound to its views with their click targets routed to onClick. initHead sets the header
 * colour and title and reads the caller's appliance into a static field. That field is static, so
 * one value is shared by every instance of this screen and replaced each time one starts. onClick
 * reads it when a row is tapped and forwards it to the detail screens that need it.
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
import com.ixralin.device.SmartAppliance;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * Menu screen for one router. It reads the appliance handed in by the caller and passes it on to
 * the detail screens.
 */
public class RouterAboutActivity extends LibNewActivity {

	static final String tag = "RouterAboutActivity";

	@ViewInject(id = R.id.head_layout)
	private RelativeLayout head_layout;

	/**
	 * The click attribute names the handler by string, so renaming onClick would leave these taps
	 * with no handler.
	 */
	@ViewInject(click = "onClick", id = R.id.left_text)
	private TextView left_text;

	@ViewInject(id = R.id.title_text)
	private TextView title_text;

	/**
	 * Taps on this view reach onClick but match no case there, so they do nothing.
	 */
	@ViewInject(click = "onClick", id = R.id.right_text)
	private TextView right_text;

	// 设备信息

	@ViewInject(click = "onClick", id = com.ixralin.app.HYWifiSocket.R.id.router_wifi_name_layout)
	private LinearLayout router_wifi_name_layout;

	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_wifi_name_img)
	private ImageView router_wifi_name_img;

	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_wifi_name_desc)
	private TextView router_wifi_name_desc;

	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_wifi_name_value)
	private TextView router_wifi_name_value;

	// 基本设置

	@ViewInject(click = "onClick", id = com.ixralin.app.HYWifiSocket.R.id.router_device_layout)
	private LinearLayout router_device_layout;

	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_device_value)
	private ImageView router_device_value;

	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_device_desc)
	private TextView router_device_desc;

	// 无线设置

	@ViewInject(click = "onClick", id = com.ixralin.app.HYWifiSocket.R.id.router_network_layout)
	private LinearLayout router_network_layout;

	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_network_value)
	private ImageView router_network_value;

	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_network_desc)
	private TextView router_network_desc;

	// 用户设置

	@ViewInject(click = "onClick", id = com.ixralin.app.HYWifiSocket.R.id.router_account_layout)
	private LinearLayout router_account_layout;

	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_account_value)
	private ImageView router_account_value;

	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_account_desc)
	private TextView router_account_desc;

	// 上网申请

	@ViewInject(click = "onClick", id = com.ixralin.app.HYWifiSocket.R.id.router_internet_apply_layout)
	private LinearLayout router_internet_apply_layout;

	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_internet_apply_value)
	private ImageView router_internet_apply_value;

	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_internet_apply_desc)
	private TextView router_internet_apply_desc;

	// 意见反馈

	@ViewInject(click = "onClick", id = com.ixralin.app.HYWifiSocket.R.id.router_opinion_layout)
	private LinearLayout router_opinion_layout;

	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_opinion_value)
	private ImageView router_opinion_value;

	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_opinion_desc)
	private TextView router_opinion_desc;

	// 版本信息

	@ViewInject(click = "onClick", id = com.ixralin.app.HYWifiSocket.R.id.router_about_layout)
	private LinearLayout router_about_layout;

	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_about_value)
	private ImageView router_about_value;

	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_about_desc)
	private TextView router_about_desc;

	// 传递数据

	public static SmartAppliance appliance;

	@Override
	public int getContentViewId() {
		// The header ids come from the SDK's R class and the row ids from the app's R class, so
		// this one layout has to define both sets or injection finds no view for them.
		return com.ixralin.app.HYWifiSocket.R.layout.activity_router_about;
	}

	@Override
	public boolean loadScope(Bundle savedInstanceState) {
		// Returns true every time and ignores savedInstanceState, so nothing is restored from a
		// saved state here.
		return true;
	}

	@Override
	protected void initView() {
		// The appliance is read only here, through initHead, so any later change to the caller's
		// value is not picked up until a new instance starts.
		initHead();
	}

	private void initHead() {
		head_layout
				.setBackgroundColor(getResources().getColor(com.ixralin.app.HYWifiSocket.R.color.white));
		// The title is set from a string resource id, so it follows the device language.
		title_text.setText(com.ixralin.app.HYWifiSocket.R.string.router_more_title);
		// The cast assumes the caller passed a SmartAppliance. Anything else makes this throw;
		// null is stored as is.
		appliance = (SmartAppliance) getInActivitySerValue();
	}

	@Override
	public void addEvent() {
	}

	/**
	 * This screen sends no requests of its own, so there are no replies to handle here.
	 */
	@Override
	public void callback(int signal, int retCode, Object retObject) {

	}

	/**
	 * Only the back button and the first four rows have a case here; clicks on any other id are
	 * ignored.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_text:
			// Finishing the screen does not clear the static appliance; it keeps the last value
			// until another instance overwrites it.
			finish();
			break;
		case com.ixralin.app.HYWifiSocket.R.id.router_wifi_name_layout:
			// The appliance is forwarded here and to the device row. The network and account rows
			// below start their screens without it.
			goActicity(WifiSelfInfoActivity.class, appliance);
			break;
		case com.ixralin.app.HYWifiSocket.R.id.router_device_layout:
			// Receives the same appliance object as the wifi name screen, so both detail screens
			// work on the device chosen by the caller.
			goActicity(RouterSetActivity.class, appliance);
			break;
		case com.ixralin.app.HYWifiSocket.R.id.router_network_layout:
			goActicity(RouterWifiSetActivity.class);
			break;
		case com.ixralin.app.HYWifiSocket.R.id.router_account_layout:
			goActicity(RouterUserSetActivity.class);
			break;
		}
	}
}
