/*
 * Screen for naming a device to share: initView paints the header white and sets its title. Clicks
 * route through onClick, where the back control finishes the activity and the delete icon empties
 * the name field.
 */
package com.ixralin.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixralin.app.HYWifiSocket.R;
import com.ixralin.app.base.LibNewActivity;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 添加分享设备Activity
 * 
 */
public class ShareAddDeviceActivity extends LibNewActivity {
	static final String tag = ShareAddDeviceActivity.class.getSimpleName();

	@ViewInject(id = R.id.head_layout)
	private RelativeLayout head_layout;

	@ViewInject(click = "onClick", id = R.id.btn_share)
	private LinearLayout btn_share;

	@ViewInject(click = "onClick", id = R.id.left_text)
	private TextView left_text;

	@ViewInject(id = R.id.title_text)
	private TextView title_text;

	@ViewInject(id = R.id.share_adddevice_layout)
	private LinearLayout share_adddevice_layout;

	@ViewInject(id = R.id.share_adddevice_desc)
	private TextView share_adddevice_desc;

	@ViewInject(id = R.id.share_adddevice_img)
	private ImageView share_adddevice_img;

	@ViewInject(id = R.id.share_adddevice_name_layout)
	private RelativeLayout share_adddevice_name_layout;

	@ViewInject(id = R.id.share_adddevice_name_edit)
	private EditText share_adddevice_name_edit;

	// 点击删除图标
	@ViewInject(click = "onClick", id = R.id.share_adddevice_name_delete_img)
	private ImageView share_adddevice_name_delete_img;

	@Override
	public int getContentViewId() {
		return R.layout.activity_share_deviceplus;
	}

	@Override
	public void addEvent() {

	}

	@Override
	protected void initView() {
		initHead();
	}

	/**
	 * Called once from initView; it relies on the views already being injected.
	 */
	private void initHead() {
		head_layout.setBackgroundColor(getResources().getColor(R.color.white));
		title_text.setText(R.string.device_addshare_title);
	}

	@Override
	public boolean loadScope(Bundle savedInstanceState) {
		return true;
	}

	@Override
	public void callback(int funId, int errCode, Object object) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_text:
			finish(); // 结束当前Activity
			break;
		// 清空名称输入框
		case R.id.share_adddevice_name_delete_img:
			// Clears only the text; the field stays on screen and keeps focus as it was.
			share_adddevice_name_edit.setText("");
			break;
		}
	}

}
