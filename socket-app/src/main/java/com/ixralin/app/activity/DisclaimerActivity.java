/*
 * Displays the disclaimer text, read from an asset as UTF-8, under a header with back and confirm
 * buttons. Confirming stores "is_disclaimer" as true in shared preferences, closes this screen and
 * opens DeviceChoiceAddActivity. Back only closes the screen and stores nothing.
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
import com.ixralin.tools.SharePreferenceUtil;

import net.tsz.afinal.annotation.view.ViewInject;

public class DisclaimerActivity extends LibNewActivity {


	static final String tag = "DisclaimerActivity";
	

	@ViewInject(click = "onClick", id = R.id.left_text)
	private TextView left_text;

	@ViewInject(click = "onClick", id = R.id.right_text)
	private TextView right_text;
	@ViewInject(id = R.id.title_text)
	private TextView title_text;

	@ViewInject(id = R.id.head_layout)
	private RelativeLayout head_layout;
	
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.mv)
	private TextView mv;
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.right_text:
			// The flag is written before leaving, so acceptance is recorded even though the screen
			// closes right after.
			SharePreferenceUtil.put(this, "is_disclaimer", true);
			finish();
			// finish() only schedules the close, so the next activity still starts. This screen
			// leaves the back stack, and pressing back from device choice does not return here.
			goActicity(DeviceChoiceAddActivity.class);
			break;
		case R.id.left_text:
			finish();
			break;
		}
	}

	@Override
	public int getContentViewId() {
		return com.ixralin.app.HYWifiSocket.R.layout.activity_disclaimer;
	}

	@Override
	protected void initView() {
		initHead();
		// The asset name comes from IConstants.Disclaimer, and the text is decoded as UTF-8.
		TxtFileUtil tf = new TxtFileUtil(this);;
		mv.setText(tf.readFromAsset(IConstants.Disclaimer, "UTF-8"));
		
	}

	private void initHead() {
		// The header uses white text and a return icon on the head_fragment_bg colour.
		head_layout.setBackgroundColor(getResources().getColor(
				com.ixralin.app.HYWifiSocket.R.color.head_fragment_bg));
		title_text.setText(com.ixralin.app.HYWifiSocket.R.string.disclaimer_title);
		title_text.setTextColor(getResources().getColor(com.ixralin.app.HYWifiSocket.R.color.white));
		left_text.setBackgroundResource(com.ixralin.app.HYWifiSocket.R.drawable.nav_return_2);
		right_text.setTextColor(getResources().getColor(com.ixralin.app.HYWifiSocket.R.color.white));
		right_text.setText(com.ixralin.app.HYWifiSocket.R.string.hysocket_ok);
	}

	@Override
	public void addEvent() {

	}

	@Override
	public boolean loadScope(Bundle savedInstanceState) {
		return true;
	}

	/**
	 * Empty because this screen sends no SDK requests.
	 */
	@Override
	public void callback(int funId, int errCode, Object object) {

	}

	

}
