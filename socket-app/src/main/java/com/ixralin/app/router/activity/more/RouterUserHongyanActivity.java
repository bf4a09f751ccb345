/*
 * Shows a router user-info screen in which only the header is filled in: initHead turns the header
 * background white and sets the title. The back text is the only control with an action, and it
 * closes the screen. callback handles no results.
 */
package com.ixralin.app.router.activity.more;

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

/**
 * 无线管理器用户设置界面
 * 
 */
public class RouterUserHongyanActivity extends LibNewActivity {
	static final String tag = "RouterUserActivity";
	/**
	 * Header views use FentaLiaSDK ids while body views use HYWifiSocket ids; both must exist in the
	 * layout inflated by getContentViewId.
	 */
	@ViewInject(id = com.ixralin.FentaLiaSDK.R.id.head_layout)
	private RelativeLayout head_layout;
	@ViewInject(id = com.ixralin.FentaLiaSDK.R.id.left_text, click = "onClick")
	private TextView left_text;
	@ViewInject(id = com.ixralin.FentaLiaSDK.R.id.right_text, click = "onClick")
	private TextView right_text;
	@ViewInject(id = com.ixralin.FentaLiaSDK.R.id.title_text)
	private TextView title_text;

	@ViewInject(id = R.id.router_top_layout)
	private LinearLayout router_top_layout;
	@ViewInject(id = R.id.router_user_img)
	private ImageView router_user_img;
	@ViewInject(id = R.id.router_user_name_value)
	private TextView router_user_name_value;
	@ViewInject(id = R.id.router_user_status)
	private TextView router_user_status;
	@ViewInject(id = R.id.router_about_user_layout)
	private LinearLayout router_about_user_layout;
	@ViewInject(id = R.id.router_about_user_desc)
	private TextView router_about_user_desc;
	@ViewInject(id = R.id.router_about_user_value)
	private TextView router_about_user_value;
	@ViewInject(id = R.id.router_bottom_layout)
	private LinearLayout router_bottom_layout;
	@ViewInject(id = R.id.btn_log)
	private Button btn_log;

	@Override
	public boolean loadScope(Bundle sis) {
		return true;
	}

	@Override
	public int getContentViewId() {
		return R.layout.activity_router_user_hongyan;
	}

	@Override
	protected void initView() {
		initHead();
	}

	/**
	 * The header background and title both come from HYWifiSocket resources, while the header
	 * views themselves are bound through FentaLiaSDK ids.
	 */
	private void initHead() {
		head_layout.setBackgroundColor(getResources().getColor(R.color.white));
		title_text.setText(R.string.router_user_hongyan_title);
	}

	@Override
	public void addEvent() {
	}

	@Override
	public void onClick(View v) {
		// Only the back text has a case, and it finishes the activity. The right text is also
		// wired to onClick, but its taps reach default and do nothing.
		switch (v.getId()) {
		case com.ixralin.FentaLiaSDK.R.id.left_text:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * This screen sends no requests, so there are no results to handle.
	 */
	@Override
	public void callback(int funId, int errCode, Object object) {
	}
}
