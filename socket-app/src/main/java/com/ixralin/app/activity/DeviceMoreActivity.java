/*
 * Shows the more-settings menu under a white header with a fixed title. Each menu row is bound to
 * onClick, but only the back text and the statistics row lead anywhere: back closes the screen,
 * and statistics opens the report screen without passing a device. The base-class hooks for
 * callbacks and extra events are left empty.
 */
package com.ixralin.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixralin.app.HYWifiSocket.R;
import com.ixralin.app.base.LibNewActivity;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 更多设置
 */
public class DeviceMoreActivity extends LibNewActivity {
	
    static final String tag = "DeviceMoreActivity";
    
    @ViewInject(id = R.id.head_layout)
    private RelativeLayout head_layout;//head

	@ViewInject(click = "onClick", id = R.id.left_text)
	private TextView left_text;//左边Text
	
	@ViewInject(id = R.id.title_text)
	private TextView title_text;//中间Text
	
	@ViewInject(click = "onClick", id = R.id.more_total_layout)
	private LinearLayout more_total_layout;//统计功能
	
	@ViewInject(id = R.id.more_total_img)
	private ImageView more_total_img;//统计功能
	
	@ViewInject(id = R.id.more_total_desc)
	private TextView more_total_desc;//统计功能desc
	
	@ViewInject(click = "onClick", id = R.id.more_removelink_layout)
	private LinearLayout more_removelink_layout;//解除关联

	@ViewInject(id = R.id.more_removelink_img)
	private ImageView more_removelink_img;//解除关联
	
	@ViewInject(id = R.id.more_removelink_desc)
	private TextView more_removelink_desc;//解除关联desc
	
	@ViewInject(click = "onClick", id = R.id.more_upgrade_layout)
	private LinearLayout more_upgrade_layout;//固件升级
	
	@ViewInject(id = R.id.more_upgrade_img)
	private ImageView more_upgrade_img;//固件升级
	
	@ViewInject(id = R.id.more_upgrade_desc)
	private TextView more_upgrade_desc;//固件升级desc

	@ViewInject(click = "onClick", id = R.id.more_update_layout)
	private LinearLayout more_update_layout;//检测更新

	@ViewInject(id = R.id.more_update_img)
	private ImageView more_update_img;//检测更新
	
	@ViewInject(id = R.id.more_update_desc)
	private TextView more_update_desc;//检测更新desc
	
	@ViewInject(click = "onClick", id = R.id.more_opinion_layout)
	private LinearLayout more_opinion_layout;//意见反馈

	@ViewInject(id = R.id.more_opinion_img)
	private ImageView more_opinion_img;//意见反馈
	
	@ViewInject(id = R.id.more_opinion_desc)
	private TextView more_opinion_desc;//意见反馈desc
	
	@ViewInject(click = "onClick", id = R.id.more_share_layout)
	private LinearLayout more_share_layout;//分享应用

	@ViewInject(id = R.id.more_share_img)
	private ImageView more_share_img;//分享应用
	
	@ViewInject(id = R.id.more_share_desc)
	private TextView more_share_desc;//分享应用desc

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Closes only this screen and returns to the one that opened it.
		case R.id.left_text://左边Text
			finish();
			break;
		case R.id.more_total_layout://统计功能
			// Unlike the device screen, no appliance is passed along with the request.
			goActicity(ReportFormActivity.class);
			break;

		// The removelink, upgrade, update, opinion and share rows reach here and do nothing.
		default:
			break;
		}	
	}

	@Override
	public void callback(int funId, int errCode, Object object) {
		
	}

	@Override
	public int getContentViewId() {
		return R.layout.activity_device_more;
	}

	@Override
	protected void initView() {
		initHead();
	}

	private void initHead(){
		// Sets the header background to white so it differs from the device screen's header.
		head_layout.setBackgroundColor(getResources().getColor(R.color.white));
		title_text.setText(R.string.more_title);
	}

	@Override
	public void addEvent() {
		
	}

	@Override
	public boolean loadScope(Bundle savedInstanceState) {
		return true;
	}
}
