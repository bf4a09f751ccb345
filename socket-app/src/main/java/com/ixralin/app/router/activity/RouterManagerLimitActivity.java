/*
 * Shows the speed-limit form with download and upload fields and a confirm button. initView sets
 * up only the header, and onClick acts only on the back label, which closes the screen. callback
 * is left empty.
 */
package com.ixralin.app.router.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixralin.app.HYWifiSocket.R;
import com.ixralin.app.base.LibNewActivity;

import net.tsz.afinal.annotation.view.ViewInject;

public class RouterManagerLimitActivity extends LibNewActivity {
	final static String tag = RouterManagerLimitActivity.class.getSimpleName();

	/**
	 * The header ids come from com.ixralin.FentaLiaSDK.R, while content ids, strings and drawables
	 * come from the imported HYWifiSocket R. The two must not be mixed up.
	 */
	@ViewInject(id = R.id.login_back)
	private ImageView login_back;
	// 标题栏控件
	@ViewInject(id = com.ixralin.FentaLiaSDK.R.id.left_text, click = "onClick")
	private TextView left_text;
	@ViewInject(id = com.ixralin.FentaLiaSDK.R.id.title_text)
	private TextView title_text;
	@ViewInject(id = com.ixralin.FentaLiaSDK.R.id.right_text, click = "onClick")
	private TextView right_text;
	@ViewInject(id = com.ixralin.FentaLiaSDK.R.id.head_layout)
	private RelativeLayout head_layout;
	@ViewInject(id = R.id.top_layout)
	private LinearLayout top_layout;
	// 主页面控件
	@ViewInject(id = R.id.router_manager_speedlimit_layout)
	private LinearLayout router_manager_speedlimit_layout;
	@ViewInject(id = R.id.router_manager_max_downloadspeed_delete_img, click = "onClick")
	private ImageView router_manager_max_downloadspeed_delete_img;
	@ViewInject(id = R.id.router_manager_max_downloadspeed_edit)
	private EditText router_manager_max_downloadspeed_edit;
	@ViewInject(id = R.id.router_manager_max_downloadspeed_unit)
	private TextView router_manager_max_downloadspeed_unit;
	@ViewInject(id = R.id.router_manager_max_downloadspeed_layout_item)
	private RelativeLayout router_manager_max_downloadspeed_layout_item;
	@ViewInject(id = R.id.router_manager_max_downloadspeed_layout)
	private RelativeLayout router_manager_max_downloadspeed_layout;
	@ViewInject(id = R.id.router_manager_max_uploadspeed_delete_img, click = "onClick")
	private ImageView router_manager_max_uploadspeed_delete_img;
	@ViewInject(id = R.id.router_manager_max_uploadspeed_edit)
	private EditText router_manager_max_uploadspeed_edit;
	@ViewInject(id = R.id.router_manager_max_uploadspeed_unit)
	private TextView router_manager_max_uploadspeed_unit;
	@ViewInject(id = R.id.router_manager_max_uploadspeed_layout_item)
	private RelativeLayout router_manager_max_uploadspeed_layout_item;
	@ViewInject(id = R.id.router_manager_max_uploadspeed_layout)
	private RelativeLayout router_manager_max_uploadspeed_layout;
	@ViewInject(id = R.id.btn_ok, click = "onClick")
	private Button btn_ok;

	/**
	 * The content layout comes from the imported R, like the content ids above.
	 */
	@Override
	public int getContentViewId() {
		return R.layout.activity_router_manager_speedlimit;
	}

	@Override
	protected void initView() {
		// Only the header is set up; the speed fields and their units keep whatever values the
		// layout gives them.
		initHead();
	}

	/**
	 * 初始化标题栏
	 */
	private void initHead() {
		// The right label gets a drawable background rather than text. The info screen leaves that
		// label untouched and the check-up screen sets text on it.
		head_layout.setBackgroundColor(getResources().getColor(R.color.white));
		title_text.setText(R.string.router_manager_speedlimit_title);
		right_text.setBackgroundResource(R.drawable.nav_more);
	}

	@Override
	public boolean loadScope(Bundle savedInstanceState) {
		return true;
	}

	@Override
	public void addEvent() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// This must be the FentaLiaSDK id because left_text is bound with that id. The HYWifiSocket
		// id would not match.
		case com.ixralin.FentaLiaSDK.R.id.left_text:
			finish();
			break;
		}
	}

	/**
	 * Empty because this screen's code sends no requests, so there are no results to route.
	 */
	@Override
	public void callback(int funId, int errCode, Object object) {
	}

}
