/*
 * Shows a device screen whose header is restyled with a white background, the device title and a
 * remove icon; the only click handled is the left header text, which closes the screen.
 */
package com.ixralin.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixralin.app.HYWifiSocket.R;
import com.ixralin.app.base.LibNewActivity;

import net.tsz.afinal.annotation.view.ViewInject;

public class MineInfoActivity extends LibNewActivity {
	static final String tag = "MineInfoActivity"; 
	/**
	 * This class fills in none of the list or empty-state views.
	 */
	@ViewInject(id = R.id.listview)
	private ListView listview;

	@ViewInject(id = R.id.mineinfo_list_layout)
	private LinearLayout mineinfo_list_layout;

	@ViewInject(id = R.id.mineinfo_none_layout)
	private RelativeLayout mineinfo_none_layout;

	@ViewInject(id = R.id.mineinfo_none_equipment_img)
	private ImageView mineinfo_none_equipment_img;

	@ViewInject(id = R.id.mineinfo_none_equipment_desc)
	private TextView mineinfo_none_equipment_desc;

	@ViewInject(id = R.id.head_layout)
	private RelativeLayout head_layout;

	@ViewInject(click = "onClick", id = R.id.left_text)
	private TextView left_text;

	@ViewInject(id = R.id.title_text)
	private TextView title_text;

	@ViewInject(click = "onClick", id = R.id.right_text)
	private TextView right_text;

	
	@Override
	public int getContentViewId() {

		return R.layout.activity_mine_info;
	}

	@Override
	protected void initView() {
		initHead();
	}

	@Override
	public void callback(int funId, int errCode, Object object) {

	}

	/**
	 * Unlike the link screens, here the head layout itself gets a white background, and the title
	 * keeps its layout color.
	 */
	private void initHead() {
		head_layout.setBackgroundColor(getResources().getColor(R.color.white));
		title_text.setText(R.string.device_title);
		right_text.setBackgroundResource(R.drawable.nav_remove);
	}

	@Override
	public void addEvent() {

	}

	@Override
	public void onClick(View v) {
		// Its annotation routes right_text to onClick, but it falls into default, so tapping the
		// remove icon does nothing.
		switch (v.getId()) {
		case R.id.left_text:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public boolean loadScope(Bundle savedInstanceState) {
		return true;
	}
	
}
