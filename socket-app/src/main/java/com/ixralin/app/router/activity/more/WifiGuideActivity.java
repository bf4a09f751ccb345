/*
 * Shows a Wi-Fi guide page built on the app's activity base class. getContentViewId supplies the
 * layout and initView fills in the header through initHead. onClick handles the two header texts,
 * and both of them finish the activity. callback and addEvent are empty, and loadScope always
 * returns true, so the page holds no state between calls.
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
 * Wi-Fi guide screen. Apart from the two header texts, no field is click-bound, so the broadband
 * and auto-obtain views are display only.
 */
public class WifiGuideActivity extends LibNewActivity {
	static final String tag="WifiGuideActivity";
	@ViewInject(id=R.id.head_layout) 		   private RelativeLayout head_layout;
	/**
	 * Only left_text and right_text carry a click attribute. Both route to onClick, which is why
	 * its switch has just these two cases.
	 */
	@ViewInject(click="onClick",id=R.id.left_text)private TextView left_text;
	@ViewInject(click="onClick",id=R.id.right_text)private TextView right_text;
	@ViewInject(id=R.id.title_text)private TextView title_text;
	@ViewInject(id=com.ixralin.app.HYWifiSocket.R.id.router_wifi_guide_choice)private TextView router_wifi_guide_choice;
	
	@ViewInject(id=com.ixralin.app.HYWifiSocket.R.id.router_wifi_guide_broadband_layout) private LinearLayout router_wifi_guide_broadband_layout;
	@ViewInject(id=com.ixralin.app.HYWifiSocket.R.id.router_wifi_guide_broadband)        private TextView router_wifi_guide_broadband;
	@ViewInject(id=com.ixralin.app.HYWifiSocket.R.id.router_wifi_guide_broadband_img)    private ImageView router_wifi_guide_broadband_img;
	@ViewInject(id=com.ixralin.app.HYWifiSocket.R.id.router_wifi_guide_broadband_desc_layout)   private LinearLayout router_wifi_guide_broadband_desc_layout;
	@ViewInject(id=com.ixralin.app.HYWifiSocket.R.id.router_wifi_guide_broadband_value)  private TextView router_wifi_guide_broadband_value;
	
	@ViewInject(id=com.ixralin.app.HYWifiSocket.R.id.router_wifi_guide_auto_obtain_layout)      private LinearLayout router_wifi_guide_auto_obtain_layout;
	@ViewInject(id=com.ixralin.app.HYWifiSocket.R.id.router_wifi_guide_auto_obtain_img)  private ImageView router_wifi_guide_auto_obtain_img;
	@ViewInject(id=com.ixralin.app.HYWifiSocket.R.id.router_wifi_guide_auto_obtain_value)private TextView router_wifi_guide_auto_obtain_value;
	@ViewInject(id=com.ixralin.app.HYWifiSocket.R.id.router_wifi_guide_auto_obtain_desc) private TextView router_wifi_guide_auto_obtain_desc;
	@ViewInject(id=com.ixralin.app.HYWifiSocket.R.id.router_wifi_guide_auto_obtain_desc_layout)private LinearLayout router_wifi_guide_auto_obtain_desc_layout;
	
	/**
	 * Left empty, so any callType or errorCode delivered here has no effect on the page.
	 */
	@Override
	public void callback(int callType, int errorCode, Object retObject) {
		
	}

	@Override
	public void onClick(View v) {
		// left_text and right_text both close the guide.
		switch (v.getId()) {
		case R.id.left_text:
			finish();
			break;
		case R.id.right_text:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public int getContentViewId() {
		// Page layout, strings and colour come from the HYWifiSocket resource class, while the
		// header ids use the imported R. The header views must exist in this layout, or initHead
		// will dereference null fields.
		return com.ixralin.app.HYWifiSocket.R.layout.activity_router_wifi_guide;
	}

	@Override
	protected void initView() {
		// initHead uses head_layout, title_text and right_text, so these views must already be
		// bound before initView runs.
		initHead();
	}

	private void initHead() {
		head_layout.setBackgroundColor(getResources().getColor(com.ixralin.app.HYWifiSocket.R.color.white));
		title_text.setText(com.ixralin.app.HYWifiSocket.R.string.router_wifi_guide_title);
		// The right header item is labelled with the complete string; clicking it closes the guide
		// in onClick.
		right_text.setText(com.ixralin.app.HYWifiSocket.R.string.hysocket_complete);
	}

	/**
	 * Nothing is registered here, because the header clicks are wired by the ViewInject click
	 * attributes.
	 */
	@Override
	public void addEvent() {
		
	}

	@Override
	public boolean loadScope(Bundle savedInstanceState) {
		// Returns true whatever savedInstanceState holds, so no saved state is read.
		return true;
	}
}
