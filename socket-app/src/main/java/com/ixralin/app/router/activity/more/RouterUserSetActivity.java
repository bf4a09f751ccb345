/*
 * A menu for router user settings that leads to two sub-screens. Tapping the first row opens
 * RouterUserHongyanActivity and tapping the second opens RouterUserManagerActivity, both through
 * goActicity. initHead sets a white header and the title, and the back text closes the screen.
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
 * 用户管理设置
 * 
 */
public class RouterUserSetActivity extends LibNewActivity {
	static final String tag = "RouterUserActivity";
	/**
	 * Header views use the FentaLiaSDK R imported here and the body rows use the HYWifiSocket R;
	 * both sets of ids must exist in activity_router_user_set.
	 */
	@ViewInject(id = R.id.head_layout)
	private RelativeLayout head_layout;
	@ViewInject(id = R.id.left_text, click = "onClick")
	private TextView left_text;
	@ViewInject(id = R.id.right_text, click = "onClick")
	private TextView right_text;
	@ViewInject(id = R.id.title_text)
	private TextView title_text;

	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_user_hongyan_layout, click = "onClick")
	private LinearLayout router_user_hongyan_layout;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_user_hongyan_desc)
	private TextView router_user_hongyan_desc;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_user_hongyan_img)
	private ImageView router_user_hongyan_img;

	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_user_managers_layout, click = "onClick")
	private LinearLayout router_user_managers_layout;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_user_managers_desc)
	private TextView router_user_managers_desc;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_user_managers_img)
	private ImageView router_user_managers_img;

	@Override
	public boolean loadScope(Bundle sis) {
		return true;
	}

	@Override
	public int getContentViewId() {
		return com.ixralin.app.HYWifiSocket.R.layout.activity_router_user_set;
	}

	@Override
	protected void initView() {
		initHead();
	}

	/**
	 * The header background and title come from HYWifiSocket resources.
	 */
	private void initHead() {
		head_layout.setBackgroundColor(getResources()
				.getColor(com.ixralin.app.HYWifiSocket.R.color.white));
		title_text.setText(com.ixralin.app.HYWifiSocket.R.string.router_user_title);
	}

	@Override
	public void addEvent() {
	}

	@Override
	public void onClick(View v) {
		// Each case id must match a row wired to onClick above, or taps on that row reach default
		// and do nothing.
		switch (v.getId()) {
		case R.id.left_text:
			finish();
			break;
		case com.ixralin.app.HYWifiSocket.R.id.router_user_hongyan_layout:
			goActicity(RouterUserHongyanActivity.class);
			break;
		case com.ixralin.app.HYWifiSocket.R.id.router_user_managers_layout:
			goActicity(RouterUserManagerActivity.class);
			break;
		default:
			break;
		}
	}

	/**
	 * This menu sends no requests, so callback has nothing to do.
	 */
	@Override
	public void callback(int funId, int errCode, Object object) {
	}
}
