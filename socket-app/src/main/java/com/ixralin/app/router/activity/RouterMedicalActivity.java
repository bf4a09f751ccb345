/*
 * Drives a router check-up screen: a header with back and share labels, a list of check rows, and
 * a one-tap detection label that starts and stops a spinning image. The label's text holds the
 * on/off state. startRotate and stopRotate share operatingAnim, which is null whenever nothing is
 * spinning. initHead stores the device from the launch data in a static field, and the WAN status
 * button passes it on to RouterWanInfoActivity. onDestroy stops any spin when the screen is torn
 * down.
 */
package com.ixralin.app.router.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixralin.FentaLiaSDK.R;
import com.ixralin.app.base.LibNewActivity;
import com.ixralin.device.SmartAppliance;

import net.tsz.afinal.annotation.view.ViewInject;

public class RouterMedicalActivity extends LibNewActivity {
	static final String tag = RouterMedicalActivity.class.getSimpleName();
	@ViewInject(id = R.id.head_layout)
	private RelativeLayout head_layout;
	@ViewInject(id = R.id.title_text)
	private TextView title_text;
	@ViewInject(id = R.id.left_text, click = "onClick")
	private TextView left_text;
	@ViewInject(id = R.id.right_text, click = "onClick")
	private TextView right_text;

	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_top_layout)
	private RelativeLayout router_top_layout;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_detection_desc, click = "onClick")
	private TextView router_detection_desc;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_detection_img)
	private ImageView router_detection_img;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_medical_wan_status_img, click = "onClick")
	private Button router_medical_wan_status_img;

	// 公网ip页面
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_medical_wan_status_layout)
	private LinearLayout router_medical_wan_status_layout;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_medical_wan_status_desc_layout)
	private LinearLayout router_medical_wan_status_desc_layout;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_medical_wan_status_btn_desc_layout)
	private LinearLayout router_medical_wan_status_btn_desc_layout;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_medical_wan_status_desc_txt)
	private TextView router_medical_wan_status_desc_txt;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_medical_wan_status_txt)
	private TextView router_medical_wan_status_txt;

	// 联网状态
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_medical_internet_status_layout)
	private LinearLayout router_medical_internet_status_layout;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_medical_internet_status_desc_layout)
	private LinearLayout router_medical_internet_status_desc_layout;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_medical_internet_status_btn_desc_layout)
	private LinearLayout router_medical_internet_status_btn_desc_layout;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_medical_internet_status_desc_txt)
	private TextView router_medical_internet_status_desc_txt;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_medical_internet_status_txt)
	private TextView router_medical_internet_status_txt;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_medical_internet_status_img)
	private Button router_medical_internet_status_img;

	// WiFi口令(2.4GHz)
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_medical_wifi_pwd24_layout)
	private LinearLayout router_medical_wifi_pwd24_layout;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_medical_wifi_pwd24_desc_layout)
	private LinearLayout router_medical_wifi_pwd24_desc_layout;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_medical_wifi_pwd24_btn_desc_layout)
	private LinearLayout router_medical_wifi_pwd24_btn_desc_layout;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_medical_wifi_pwd24_desc_txt)
	private TextView router_medical_wifi_pwd24_desc_txt;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_medical_wifi_pwd24_txt)
	private TextView router_medical_wifi_pwd24_txt;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_medical_wifi_pwd24_img)
	private Button router_medical_wifi_pwd24_img;

	// WiFi口令(5GHz)
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_medical_wifi_pwd5_layout)
	private LinearLayout router_medical_wifi_pwd5_layout;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_medical_wifi_pwd5_desc_layout)
	private LinearLayout router_medical_wifi_pwd5_desc_layout;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_medical_wifi_pwd5_btn_desc_layout)
	private LinearLayout router_medical_wifi_pwd5_btn_desc_layout;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_medical_wifi_pwd5_desc_txt)
	private TextView router_medical_wifi_pwd5_desc_txt;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_medical_wifi_pwd5_txt)
	private TextView router_medical_wifi_pwd5_txt;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_medical_wifi_pwd5_img)
	private Button router_medical_wifi_pwd5_img;

	// 路由器固件版本
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_medical_firmware_version_layout)
	private LinearLayout router_medical_firmware_version_layout;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_medical_firmware_version_desc_layout)
	private LinearLayout router_medical_firmware_version_desc_layout;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_medical_firmware_version_btn_desc_layout)
	private LinearLayout router_medical_firmware_version_btn_desc_layout;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_medical_firmware_version_desc_txt)
	private TextView router_medical_firmware_version_desc_txt;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_medical_firmware_version_txt)
	private TextView router_medical_firmware_version_txt;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_medical_firmware_version_img)
	private ImageView router_medical_firmware_version_img;

	// 防火墙设置
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_medical_firewall_layout)
	private LinearLayout router_medical_firewall_layout;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_medical_firewall_desc_layout)
	private LinearLayout router_medical_firewall_desc_layout;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_medical_firewall_btn_desc_layout)
	private LinearLayout router_medical_firewall_btn_desc_layout;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_medical_firewall_desc_txt)
	private TextView router_medical_firewall_desc_txt;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_medical_firewall_txt)
	private TextView router_medical_firewall_txt;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_medical_firewall_img)
	private ImageView router_medical_firewall_img;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_bottom_layout)
	private LinearLayout router_bottom_layout;

	/**
	 * Non-null only while the rotation is running; startRotate checks it so a running spin is not
	 * restarted.
	 */
	Animation operatingAnim;
	/**
	 * Static, so all instances share it and the last screen opened wins; initHead sets it, and
	 * onClick reads it when it opens the WAN info screen.
	 */
	public static SmartAppliance appliance;
	/**
	 * Each showAddDialog call creates the dialog and its cancel button afresh.
	 */
	Dialog exitDialog;
	private Button btn_cancels;

	@Override
	public boolean loadScope(Bundle savedInstanceState) {
		return true;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_text:
			finish();
			break;
		case R.id.right_text:
			// Opened without the appliance, unlike the WAN status screen below.
			goActicity(RouterShareActivity.class);
			break;
		case com.ixralin.app.HYWifiSocket.R.id.router_detection_desc:
			// The label's text is the state. An exact match on this literal starts detection and
			// changes the label, and any other text stops it. If the layout's initial text differs
			// from the literal, the first tap runs the stop branch and only sets the label.
			if (router_detection_desc.getText().toString().equals("一键检测")) {
				router_detection_desc.setText("关闭检测");
				startRotate();
			} else {
				router_detection_desc.setText("一键检测");
				stopRotate();
			}
			break;
		case com.ixralin.app.HYWifiSocket.R.id.router_medical_wan_status_img:
			// Passes the appliance stored by initHead, so initView must have run before this tap.
			goActicity(RouterWanInfoActivity.class, appliance);
			break;
		}
	}

	@Override
	public void callback(int funId, int errCode, Object object) {
	}

	@Override
	public int getContentViewId() {
		return com.ixralin.app.HYWifiSocket.R.layout.activity_router_medical;
	}

	@Override
	protected void initView() {
		// Only the header is set up; the check rows keep their layout values.
		initHead();
	}

	public void startRotate() {
		// The guard means a second start while spinning neither reloads nor restarts the
		// animation, and the image keeps its current rotation.
		if (null == operatingAnim) {
			operatingAnim = AnimationUtils.loadAnimation(RouterMedicalActivity.this, com.ixralin.app.HYWifiSocket.R.anim.router_detection_rotate);
			// Keeps the spin speed constant through each cycle and overrides any interpolator set
			// in the animation resource.
			LinearInterpolator lin = new LinearInterpolator();
			operatingAnim.setInterpolator(lin);
			router_detection_img.startAnimation(operatingAnim);
		}

	}

	public void stopRotate() {
		// Works whether or not a spin was started. Clearing the field lets the next startRotate
		// load the animation again.
		router_detection_img.clearAnimation();
		operatingAnim = null;
	}

	private void initHead() {
		// Header colour, title and share label come from the fully qualified R, while the header
		// view ids come from the imported R.
		head_layout.setBackgroundColor(getResources().getColor(com.ixralin.app.HYWifiSocket.R.color.white));
		title_text.setText(com.ixralin.app.HYWifiSocket.R.string.router_medical_title);
		right_text.setText(com.ixralin.app.HYWifiSocket.R.string.hysocket_share);
		appliance = (SmartAppliance) this.getInActivitySerValue();
	}

	public void showAddDialog() {
		// Builds a bottom-style dialog from the share layout; its cancel button only dismisses it,
		// and each call creates a new Dialog that replaces exitDialog.
		View exitView = this.getLayoutInflater().inflate(com.ixralin.app.HYWifiSocket.R.layout.activity_router_share, null);
		btn_cancels = (Button) exitView.findViewById(com.ixralin.app.HYWifiSocket.R.id.btn_cancel);
		exitDialog = new Dialog(RouterMedicalActivity.this, com.ixralin.app.HYWifiSocket.R.style.myBottomdialog);
		exitDialog.setContentView(exitView);
		btn_cancels.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				exitDialog.dismiss();
			}
		});
		exitDialog.show();
	}

	@Override
	public void addEvent() {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Runs after super.onDestroy, so any running spin is cleared and the animation reference
		// is dropped as the screen goes away.
		stopRotate();
	}

}
