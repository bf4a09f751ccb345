/*
 * Flattens every sub-device of every device in HomeActivity.deviceSDList into one list and shows
 * it. When that list is empty, the empty-state layout is shown instead. Tapping a row's add action
 * opens NewShareDeviceActivity for that appliance, unless its devBelong is 1, in which case only a
 * message is shown.
 */
package com.ixralin.app.activity;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixralin.app.HYWifiSocket.R;
import com.ixralin.app.adapter.ShareDeviceAdapter;
import com.ixralin.app.base.LibNewActivity;
import com.ixralin.device.SmartAppliance;
import com.ixralin.device.SmartDevice;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 分享
 */
public class ShareDeviceActivity extends LibNewActivity {
	static final String tag = ShareDeviceActivity.class.getSimpleName();

	@ViewInject(id = R.id.head_layout)
	private RelativeLayout head_layout;

	@ViewInject(click = "onClick", id = R.id.left_text)
	private TextView left_text;

	@ViewInject(id = R.id.title_text)
	private TextView title_text;

	@ViewInject(id = R.id.line1)
	private View line1;

	@ViewInject(id = R.id.line2)
	private View line2;

	@ViewInject(id = R.id.line3)
	private View line3;

	@ViewInject(id = R.id.listquery)
	private ListView listquery;

	@ViewInject(id = R.id.share_list_layout)
	private LinearLayout share_list_layout;

	@ViewInject(id = R.id.mineinfo_none_equipment_img)
	private ImageView mineinfo_none_equipment_img;

	@ViewInject(id = R.id.share_none_equipment_layout)
	private LinearLayout share_none_equipment_layout;

	@ViewInject(id = R.id.share_none_equipment_desc)
	private TextView share_none_equipment_desc;

	ShareDeviceAdapter opAdapter;
	/**
	 * Entries are appended and never cleared, so the list must be filled only once per activity;
	 * it is filled only from initView.
	 */
	private List<SmartAppliance> devLst = new ArrayList<SmartAppliance>();

	private String devSn;
	private String newDevName;

	@Override
	public int getContentViewId() {
		return R.layout.activity_share_device;
	}

	@Override
	public void addEvent() {
	}

	@Override
	protected void initView() {
		initHead();
		setListView();
	}

	private void setListView() {
		// The top-level list is shared with HomeActivity. Only its size decides between the list
		// and the empty-state layout, even when every device has zero sub-devices.
		List<SmartDevice> list = HomeActivity.deviceSDList;
		if (list.size() > 0) {
			share_none_equipment_layout.setVisibility(View.GONE);
			share_list_layout.setVisibility(View.VISIBLE);
			// Order follows the top-level list, then each sub-device list. For example, devices
			// with 2 and 1 sub-devices give three rows, the first device's two coming first.
			for (int i = 0; i < list.size(); i++) {
				for (int j = 0; j < list.get(i).subDeviceList.size(); j++) {
					devLst.add(list.get(i).subDeviceList.get(j));
				}
			}
			// On first use the adapter is built over devLst; otherwise the existing adapter is
			// given the list again.
			if (opAdapter == null) {
				opAdapter = new ShareDeviceAdapter(this, devLst);
			} else {
				opAdapter.notify(devLst);
			}
			listquery.setAdapter(opAdapter);
			opAdapter
					.setOnItemFuncClickListener(new ShareDeviceAdapter.OnItemFuncClickListener() {
						@Override
						public void OnItemFuncaddClick(int position) {
							SmartAppliance appliance = opAdapter
									.getItem(position);
							// An appliance with devBelong 1 gets the refusal message and never
							// opens the share screen.
							if (appliance.devBelong == 1) {
								showMsg("当前设备不能二次分享!");
							} else {
								goActicity(NewShareDeviceActivity.class,
										appliance);
							}
						}
					});
		} else {
			share_none_equipment_layout.setVisibility(View.VISIBLE);
			share_list_layout.setVisibility(View.GONE);
		}
	}

	/** 单位转换dp2px **/
	private int dp2px(int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				getResources().getDisplayMetrics());
	}

	private void initHead() {
		head_layout.setBackgroundColor(getResources().getColor(R.color.white));
		title_text.setText(R.string.share_device_title);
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
		}
	}

}
