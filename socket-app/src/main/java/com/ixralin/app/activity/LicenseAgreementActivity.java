/*
 * Shows the license agreement text, read from an asset as UTF-8. The agree button and the back
 * button both just close the screen. Unlike the disclaimer screen, agreeing records nothing in
 * preferences and opens no other screen.
 */
package com.ixralin.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixralin.FentaLiaSDK.R;
import com.ixralin.app.Util.TxtFileUtil;
import com.ixralin.app.base.LibNewActivity;
import com.ixralin.app.utility.IConstants;

import net.tsz.afinal.annotation.view.ViewInject;

public class LicenseAgreementActivity extends LibNewActivity {

	@ViewInject(click = "onClick", id = R.id.left_text)
	private TextView left_text;
	static final String tag = "LicenseAgreementActivity";
	@ViewInject(id = R.id.head_layout)
	private RelativeLayout head_layout;
	
	@ViewInject(click = "onClick", id = R.id.right_text)
	private TextView right_text;
	@ViewInject(id = R.id.title_text)
	private TextView title_text;
	
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.mv)
	private TextView mv;
	
	/**
	 * Empty because this screen sends no SDK requests.
	 */
	@Override
	public void callback(int funId, int errCode, Object object) {

	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Agree and back behave the same; neither one stores a choice.
		case R.id.right_text:
			finish();
			break;
		case R.id.left_text:
			finish();
			break;
		}
	}

	@Override
	public int getContentViewId() {
		return com.ixralin.app.HYWifiSocket.R.layout.license_agreement;
	}

	@Override
	public void initView() {
		// Only the header texts are set here; the header's colours stay as the layout defines
		// them.
		right_text.setText(getString(com.ixralin.app.HYWifiSocket.R.string.agree));
		title_text.setText(getString(com.ixralin.app.HYWifiSocket.R.string.license_agreement));
		TxtFileUtil tf = new TxtFileUtil(this);;
		// The asset name comes from IConstants.License.
		mv.setText(tf.readFromAsset(IConstants.License, "UTF-8"));
	}
	@Override
	public void addEvent() {

	}

	@Override
	public boolean loadScope(Bundle savedInstanceState) {
		return true;
	}

}
