/*
 * Builds a form screen for adding a Wi-Fi network. It binds a network label, a password field with
 * two icons, and OK and cancel buttons, then gives the header a white background, the add title
 * and an add icon. No field is filled and no device request is sent from this class. The callback
 * and onClick bodies are empty.
 */
package com.ixralin.app.router.activity.more;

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

/**
 * Wi-Fi add form. Here R is the HYWifiSocket class, so the header ids are qualified with FentaLiaSDK
 * instead.
 */
public class WifiAddActivity extends LibNewActivity {
	static final String tag="WifiAddActivity";
	/**
	 * Each header id is qualified with FentaLiaSDK because an unqualified R.id here would be
	 * looked up in the HYWifiSocket R imported above.
	 */
	@ViewInject(id=com.ixralin.FentaLiaSDK.R.id.head_layout) 		             private RelativeLayout head_layout;
	@ViewInject(click="onClick",id=com.ixralin.FentaLiaSDK.R.id.left_text)       private TextView left_text;
	@ViewInject(click="onClick",id=com.ixralin.FentaLiaSDK.R.id.right_text)      private TextView right_text;
	@ViewInject(id=com.ixralin.FentaLiaSDK.R.id.title_text)                      private TextView title_text;
	
	@ViewInject(id=R.id.router_wifi_add_layout)          private LinearLayout router_wifi_add_layout;
	@ViewInject(id=R.id.router_wifi_add_value)           private TextView router_wifi_add_value;
	
	@ViewInject(id=R.id.router_wifi_add_password_layout) private RelativeLayout router_wifi_add_password_layout;
	@ViewInject(id=R.id.router_wifi_add_password_layout_item) private RelativeLayout router_wifi_add_password_layout_item;
	/**
	 * The password field has two clickable icons beside it, the delete icon and the toggle icon,
	 * and both send their clicks to onClick.
	 */
	@ViewInject(id=R.id.router_wifi_add_password_edit) private EditText router_wifi_add_password_edit;
	@ViewInject(click="onClick",id=R.id.router_wifi_add_password_delete_img)  private ImageView router_wifi_add_password_delete_img;
	@ViewInject(click="onClick",id=R.id.router_wifi_add_password_img) private ImageView router_wifi_add_password_img;
	
	/**
	 * Both buttons are bound to onClick, so any button logic has to go there, keyed by these ids.
	 */
	@ViewInject(click="onClick",id=R.id.about_ok_text)     private Button about_ok_text;
	@ViewInject(click="onClick",id=R.id.about_cancel_text) private Button about_cancel_text;
	
	@ViewInject(id=R.id.about_isoff_layout) private LinearLayout about_isoff_layout;
	
	@Override
	public void callback(int callType, int errorCode, Object retObject) {
		
	}

	@Override
	public void onClick(View v) {
		
	}

	@Override
	public int getContentViewId() {
		return R.layout.activity_router_wifi_add;
	}

	@Override
	protected void initView() {
		initHead();
	}
	private void initHead() {
		head_layout.setBackgroundColor(getResources().getColor(R.color.white));
		title_text.setText(R.string.router_wifi_add_title);
		// The add icon replaces right_text's background and no text is set, so the right header
		// slot shows only the icon.
		right_text.setBackgroundResource(R.drawable.nav_add);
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
