/*
 * Shows a prompt screen before device setup: initView only styles the header, and onClick sends
 * the two buttons to ResetDeviceActivity or AddDeviceActivity while the header's left text closes
 * the screen.
 */
package com.ixralin.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixralin.app.HYWifiSocket.R;
import com.ixralin.app.base.LibNewActivity;

import net.tsz.afinal.annotation.view.ViewInject;

public class LinkDeviceActivity extends LibNewActivity {
	static final String tag = "LinkDeviceActivity"; 
	
	@ViewInject(id = R.id.about_isoff_layout)
	private LinearLayout about_isoff_layout;
	
	@ViewInject(id = R.id.add_device_bg_layout)
	private LinearLayout add_device_bg_layout;

	@ViewInject(id = R.id.add_device_bg_img)
	private ImageView add_device_bg_img;

	@ViewInject(id = R.id.add_device_desc)
	private TextView add_device_desc;

	@ViewInject(id = R.id.head_layout)
	private RelativeLayout head_layout;

	@ViewInject(click = "onClick", id = R.id.left_text)
	private TextView left_text;

	@ViewInject(id = R.id.title_text)
	private TextView title_text;

	@ViewInject(click = "onClick", id = R.id.about_cancel_text)
	private Button about_cancel_text;

	@ViewInject(click = "onClick", id = R.id.about_ok_text)
	private Button about_ok_text;

	@Override
	public int getContentViewId() {
		return R.layout.activity_adddevice_about;
	}

	@Override
	protected void initView() {
		initHead();

	}

	/**
	 * No result codes are handled, so this screen ignores everything delivered to callback.
	 */
	@Override
	public void callback(int funId, int errCode, Object object) {

	}

	/**
	 * The header uses the same title string, white title color and return icon as the header in
	 * LinkDeviceSmartActivity.
	 */
	private void initHead() {
		title_text.setText(R.string.smart_title);
		title_text.setTextColor(getResources().getColor(R.color.white));
		left_text.setBackgroundResource(R.drawable.nav_return_2);
	}

	@Override
	public void addEvent() {

	}

	/**
	 * Cancel leads to ResetDeviceActivity and OK to AddDeviceActivity; unlike the left header
	 * text, neither branch calls finish.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.about_cancel_text:
			goActicity(ResetDeviceActivity.class);
			break;
		case R.id.about_ok_text:
			goActicity(AddDeviceActivity.class);
			break;
		case R.id.left_text:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Returns true without looking at savedInstanceState.
	 */
	@Override
	public boolean loadScope(Bundle savedInstanceState) {
		return true;
	}

}
