/*
 * Shows the router WPS screen with only a header. initHead makes the header white, sets the WPS
 * title and labels the right text as complete. The back text closes the screen.
 */
package com.ixralin.app.router.activity.more;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixralin.FentaLiaSDK.R;
import com.ixralin.app.base.LibNewActivity;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * WPS
 * 
 */
public class RouterWPSActivity extends LibNewActivity {
	static final String tag = "RouterWPSActivity";
	@ViewInject(id = R.id.head_layout)
	private RelativeLayout head_layout;
	@ViewInject(id = R.id.left_text, click = "onClick")
	private TextView left_text;
	@ViewInject(id = R.id.right_text, click = "onClick")
	private TextView right_text;
	@ViewInject(id = R.id.title_text)
	private TextView title_text;

	@Override
	public boolean loadScope(Bundle sis) {
		return true;
	}

	@Override
	public int getContentViewId() {
		return com.ixralin.app.HYWifiSocket.R.layout.activity_router_wps;
	}

	@Override
	protected void initView() {
		initHead();
	}

	/**
	 * The right text gets the complete label, but onClick has no case for it, so tapping it does
	 * nothing.
	 */
	private void initHead() {
		head_layout.setBackgroundColor(getResources()
				.getColor(com.ixralin.app.HYWifiSocket.R.color.white));
		title_text.setText(com.ixralin.app.HYWifiSocket.R.string.router_wps_title);
		right_text.setText(com.ixralin.app.HYWifiSocket.R.string.hysocket_complete);
	}

	@Override
	public void addEvent() {
	}

	/**
	 * Only back is handled, and it finishes the activity.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_text:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * No requests are sent here, so there are no results to handle.
	 */
	@Override
	public void callback(int funId, int errCode, Object object) {
	}
}
