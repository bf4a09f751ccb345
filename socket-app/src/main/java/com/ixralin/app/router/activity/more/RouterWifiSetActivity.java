/*
 * Shows a white-headed router Wi-Fi settings menu with two rows that each open another screen
 * through goActicity. The left header text closes the screen. afinal's ViewInject binds each
 * annotated field to the view with that id, and sends clicks on fields marked click="onClick" to
 * onClick, which chooses the action by view id.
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
 * Settings menu that only opens the Wi-Fi guide screen or the Wi-Fi relay screen. Header views use
 * FentaLiaSDK ids and the rest use HYWifiSocket ids, so those ids are written out in full.
 */
public class RouterWifiSetActivity extends LibNewActivity {
	static final String tag="RouterWifiSetActivity";
	@ViewInject(id=R.id.head_layout) 		   private RelativeLayout head_layout;
	@ViewInject(click="onClick",id=R.id.left_text)private TextView left_text;
	@ViewInject(click="onClick",id=R.id.right_text)private TextView right_text;
	@ViewInject(id=R.id.title_text)private TextView title_text;
	
	/**
	 * onClick tests the row container's id for the guide row, not the id of the image or text
	 * inside it.
	 */
	@ViewInject(click="onClick",id=com.ixralin.app.HYWifiSocket.R.id.router_wifi_guide_layout)   private LinearLayout router_wifi_guide_layout;
	@ViewInject(id=com.ixralin.app.HYWifiSocket.R.id.router_wifi_guide_img)  private ImageView router_wifi_guide_img;
	@ViewInject(id=com.ixralin.app.HYWifiSocket.R.id.router_wifi_guide_desc) private TextView router_wifi_guide_desc;
	
	@ViewInject(click="onClick",id=com.ixralin.app.HYWifiSocket.R.id.router_wifi_trunking_layout) private LinearLayout router_wifi_trunking_layout;
	@ViewInject(id=com.ixralin.app.HYWifiSocket.R.id.router_wifi_trunking_img) private ImageView router_wifi_trunking_img;
	@ViewInject(id=com.ixralin.app.HYWifiSocket.R.id.router_wifi_trunking_desc) private TextView router_wifi_trunking_desc;
	
	@Override
	public void callback(int callType, int errorCode, Object retObject) {
	}

	@Override
	public void onClick(View v) {
		// right_text is bound to onClick but has no case here, so its clicks fall to default.
		switch (v.getId()) {
		case R.id.left_text:
			finish();
			break;
		case com.ixralin.app.HYWifiSocket.R.id.router_wifi_guide_layout: // WiFi向导
			goActicity(WifiGuideActivity.class);
			break;
		case com.ixralin.app.HYWifiSocket.R.id.router_wifi_trunking_layout: // WiFi中继
			goActicity(WifiTrunkActivity.class);
			break;
		default:
			break;
		}
	}

	@Override
	public int getContentViewId() {
		// The layout comes from the HYWifiSocket resources, while the header ids are resolved
		// through the FentaLiaSDK R imported here.
		return com.ixralin.app.HYWifiSocket.R.layout.activity_router_wifi_set;
	}

	@Override
	protected void initView() {
		initHead();
	}

	private void initHead() {
		// initView sets only the header, a white background and the title, so the rows show
		// whatever the layout defines.
		head_layout.setBackgroundColor(getResources().getColor(com.ixralin.app.HYWifiSocket.R.color.white));
		title_text.setText(com.ixralin.app.HYWifiSocket.R.string.router_wifi_title);
	}

	@Override
	public void addEvent() {
	}

	@Override
	public boolean loadScope(Bundle savedInstanceState) {
		// Always returns true and never reads savedInstanceState.
		return true;
	}

}
