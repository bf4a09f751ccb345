/*
 * Presents a wireless trunk screen with a header, a section layout and a list view. initView only
 * styles the header: a white background, the title, and the right button relabelled as complete.
 * In onClick, the left button closes the screen and the right button opens WifiAddActivity; other
 * ids are ignored.
 */
package com.ixralin.app.router.activity.more;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixralin.FentaLiaSDK.R;
import com.ixralin.app.base.LibNewActivity;

import net.tsz.afinal.annotation.view.ViewInject;

public class WifiTrunkActivity extends LibNewActivity {

	static final String tag = "RouterWifiSetActivity";

	/**
	 * afinal binds these fields by id, and the two header buttons route their taps to onClick.
	 */
	@ViewInject(id = R.id.head_layout)
	private RelativeLayout head_layout;

	@ViewInject(click = "onClick", id = R.id.left_text)
	private TextView left_text;

	@ViewInject(click = "onClick", id = R.id.right_text)
	private TextView right_text;

	@ViewInject(id = R.id.title_text)
	private TextView title_text;

	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_wifi_trunk_layout)
	private LinearLayout router_wifi_trunk_layout;

	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.line1)
	private View line1;

	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.listview)
	private ListView listview;

	@Override
	public int getContentViewId() {
		return com.ixralin.app.HYWifiSocket.R.layout.activity_router_wifi_trunk;
	}

	@Override
	protected void initView() {
		initHead();
	}

	private void initHead() {
		head_layout.setBackgroundColor(getResources().getColor(com.ixralin.app.HYWifiSocket.R.color.white));
		title_text.setText(com.ixralin.app.HYWifiSocket.R.string.router_wifi_trunk_title);
		right_text.setText(com.ixralin.app.HYWifiSocket.R.string.hysocket_complete);
	}

	@Override
	public void addEvent() {
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.left_text:
			finish();
			break;
		case R.id.right_text:
			// Called with only the target class, so no appliance or type travels with it.
			goActicity(WifiAddActivity.class);
			break;
		default:
			break;
		}

	}

	@Override
	public boolean loadScope(Bundle savedInstanceState) {
		return true;
	}

	@Override
	public void callback(int funId, int errCode, Object obj) {
	}
}
