/*
 * Shows a fixed list of rows built from three parallel arrays of icons, names and descriptions.
 * Each row gets a swipe menu with a share-management item and an add-share item. Selecting the
 * add-share item opens ShareAddDeviceActivity; no other item starts any action.
 */
package com.ixralin.app.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.ixralin.app.HYWifiSocket.R;
import com.ixralin.app.adapter.DeviceAdapters;
import com.ixralin.app.base.LibNewActivity;
import com.ixralin.device.SmartAppliance;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 分享
 */
public class ShareDeviceActivitys extends LibNewActivity {
	static final String tag = "ShareDeviceActivity";

	@ViewInject(id = R.id.head_layout)
	private RelativeLayout head_layout;

	@ViewInject(click = "onClick", id = R.id.left_text)
	private TextView left_text;

	@ViewInject(id = R.id.title_text)
	private TextView title_text;

	@ViewInject(id = R.id.listquery)
	private SwipeMenuListView listquery;

	@ViewInject(id = R.id.share_list_layout)
	private LinearLayout share_list_layout;

	@ViewInject(id = R.id.mineinfo_none_equipment_img)
	private ImageView mineinfo_none_equipment_img;

	@ViewInject(id = R.id.share_none_equipment_layout)
	private RelativeLayout share_none_equipment_layout;

	@ViewInject(id = R.id.share_none_equipment_desc)
	private TextView share_none_equipment_desc;

	DeviceAdapters opAdapter;

	private String devSn;
	private String newDevName;
	List<Map<String, Object>> dataorder = null;
	/**
	 * The three arrays are read in parallel by index for as many rows as imgId has entries.
	 * deviceName and devicedesc must be at least that long, or GetOptimize throws; with two
	 * entries each, two rows are built.
	 */
	int[] imgId = {
			R.drawable.icon_socket,
			R.drawable.icon_lamp_1
			};
	String[] deviceName = {
			"智能插座01",
			"元素主灯"
			};
	String[] devicedesc = {
			"卧室;附加:无",
			"客厅;附加:定时"
			};
	private List<SmartAppliance> devLst = new ArrayList<SmartAppliance>();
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
		GetOptimize();
	}

	/**
	 * Rebuilds dataorder and a new adapter on each call, then attaches the swipe menu and its
	 * click handling; initView calls it once.
	 */
	public void GetOptimize(){
		dataorder = new ArrayList<Map<String, Object>>();
		for (int i = 0; i < imgId.length; i++) {
			// Each row is one map keyed by the array names, holding that index's icon resource,
			// name and description.
			Map<String, Object> mMap = new HashMap<String, Object>();
			mMap.put("imgId", imgId[i]);
			mMap.put("deviceName", deviceName[i]);
			mMap.put("devicedesc", devicedesc[i]);
			dataorder.add(mMap);
		}
		opAdapter = new DeviceAdapters(this, dataorder);
		listquery.setAdapter(opAdapter);
		// The creator gives every row the same two items, each 90dp wide. Menu indexes follow the
		// order the items are added: 0 is share management and 1 is add share.
		SwipeMenuCreator creator = new SwipeMenuCreator() {

			@Override
			public void create(SwipeMenu menu) {
				// create "open" item
				SwipeMenuItem openItem = new SwipeMenuItem(
						getApplicationContext());
				// set item background
				openItem.setBackground(new ColorDrawable(Color.rgb(102, 102, 102)));
				// set item width
				openItem.setWidth(dp2px(90));
				// set item title
				openItem.setTitle("分享管理");
				openItem.setTitleColor(getResources().getColor(R.color.white));
				openItem.setTitleSize(18);
				// add to menu
				menu.addMenuItem(openItem);

				// create "add share" item
				SwipeMenuItem deleteItem = new SwipeMenuItem(
						getApplicationContext());
				// set item background
				deleteItem
						.setBackground(new ColorDrawable(Color.rgb(73, 214, 58)));
				// set item width
				deleteItem.setWidth(dp2px(90));
				deleteItem.setTitle("添加分享");
				deleteItem.setTitleColor(getResources().getColor(R.color.white));
				deleteItem.setTitleSize(18);
				menu.addMenuItem(deleteItem);
			}
		};
		listquery.setMenuCreator(creator);
		listquery.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(int position, SwipeMenu menu,
					int index) {
				// index is the item's position within the menu, so reordering the addMenuItem
				// calls changes which item opens the add screen.
				switch (index) {
				case 0:
					// open=0

					break;

				case 1:
					//add=1
					goActicity(ShareAddDeviceActivity.class);
					break;
				}
				return true;
			}
		});
	}
	

	/** 单位转换dp2px **/
	private int dp2px(int dp) {
		// Converts using the screen density; for example, 90dp at density 2.0 gives 180px, with
		// any fraction truncated by the cast.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				getResources().getDisplayMetrics());
	}

	/**
	 * Paints the header white and sets the share title. It runs before GetOptimize, so the title
	 * shows even if list building fails.
	 */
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
