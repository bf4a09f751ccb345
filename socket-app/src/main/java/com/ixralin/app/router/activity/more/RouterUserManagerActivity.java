/*
 * Shows the router user-management menu, which has a log row and a change-password row. initHead
 * styles the header white and sets the title. Both rows and the header texts are wired to onClick,
 * but only the back text acts, closing the screen.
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

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 用户管理
 * 
 */
public class RouterUserManagerActivity extends LibNewActivity {
	static final String tag = "RouterUserManagerActivity";
	/**
	 * Header ids come from FentaLiaSDK R and body ids from HYWifiSocket R; all of them must be in the
	 * same inflated layout.
	 */
	@ViewInject(id = R.id.head_layout)
	private RelativeLayout head_layout;
	@ViewInject(id = R.id.left_text, click = "onClick")
	private TextView left_text;
	@ViewInject(id = R.id.right_text, click = "onClick")
	private TextView right_text;
	@ViewInject(id = R.id.title_text)
	private TextView title_text;

	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_user_manager_log_layout, click = "onClick")
	private LinearLayout router_user_manager_log_layout;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_user_manager_log_desc)
	private TextView router_user_manager_log_desc;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_user_manager_log_img)
	private ImageView router_user_manager_log_img;

	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_user_manager_update_pwd_layout, click = "onClick")
	private LinearLayout router_user_manager_update_pwd_layout;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_user_manager_update_pwd_desc)
	private TextView router_user_manager_update_pwd_desc;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_user_manager_update_pwd_img)
	private ImageView router_user_manager_update_pwd_img;

	@Override
	public boolean loadScope(Bundle sis) {
		return true;
	}

	@Override
	public int getContentViewId() {
		return com.ixralin.app.HYWifiSocket.R.layout.activity_router_user_manager;
	}

	@Override
	protected void initView() {
		initHead();
	}

	/**
	 * The header background and title come from HYWifiSocket resources, even though the header
	 * views are bound through the FentaLiaSDK R imported here.
	 */
	private void initHead() {
		head_layout.setBackgroundColor(getResources()
				.getColor(com.ixralin.app.HYWifiSocket.R.color.white));
		title_text.setText(com.ixralin.app.HYWifiSocket.R.string.router_user_manager_title);
	}

	@Override
	public void addEvent() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Back finishes the activity; taps on the log row and the change-password row fall to the
		// default case and do nothing.
		case R.id.left_text:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * This screen issues no requests, so there are no results to handle.
	 */
	@Override
	public void callback(int funId, int errCode, Object object) {
	}
}
