/*
 * Shows a fixed list of five sample devices in a swipe-menu list, built from three parallel arrays
 * of icons, names and descriptions rather than from the host activity. initView styles the header
 * and then GetOptimize turns each array index into a map that DeviceAdapters renders. Tapping a
 * row opens the device info screen and the swipe menu's single item opens the about screen;
 * neither passes which device was chosen. The header's right button opens the device-linking
 * screen.
 */
package com.ixralin.app.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.ixralin.app.HYWifiSocket.R;
import com.ixralin.app.activity.DeviceAboutActivity;
import com.ixralin.app.activity.DeviceInfotActivity;
import com.ixralin.app.activity.HomeActivity;
import com.ixralin.app.activity.LinkDeviceActivity;
import com.ixralin.app.adapter.DeviceAdapters;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalFragment;
import net.tsz.afinal.annotation.view.ViewInject;

public class DeviceFragments extends FinalFragment {

	@ViewInject(id = R.id.head_layout)
	private RelativeLayout head_layout;
	@ViewInject(id = R.id.left_text)
	private TextView left_text;
	@ViewInject(id = R.id.title_text)
	private TextView title_text;
	@ViewInject(id = R.id.right_text, click = "onClick")
	private TextView right_text;
	@ViewInject(id = R.id.device_none_layout)
	private RelativeLayout device_none_layout;
	@ViewInject(id = R.id.device_none_equipment_img)
	private ImageView device_none_equipment_img;
	@ViewInject(id = R.id.device_none_equipment_desc)
	private TextView device_none_equipment_desc;
	@ViewInject(id = R.id.device_none_equipment_img2)
	private ImageView device_none_equipment_img2;
	@ViewInject(id = R.id.device_list_layout)
	private LinearLayout device_list_layout;
	
	@ViewInject(id = R.id.listquery)
	private SwipeMenuListView listquery;
	
	private HomeActivity mActivity;

	/**
	 * Only the header's right button is handled; it opens the device-linking screen.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.right_text:
			goActicity(LinkDeviceActivity.class);
			break;

		}
	}

	@Override
	protected int getReSourceViewId() {
		return R.layout.activity_device;
	}

	@Override
	protected void initView() {
		initHead();
		GetOptimize();

	}

	DeviceAdapters opAdapter;
	
	/**
	 * Each map holds one row under the keys imgId, deviceName and devicedesc, matching the indexes
	 * of the three arrays below.
	 */
	List<Map<String, Object>> dataorder = null;
	/**
	 * The three arrays are read by the same index and imgId's length sets the row count, so
	 * deviceName and devicedesc need at least as many entries as imgId or the loop throws
	 * ArrayIndexOutOfBoundsException.
	 */
	int[] imgId = new int[] { R.drawable.icon_socket, R.drawable.icon_lamp_1,R.drawable.icon_lamp_2 , R.drawable.icon_lamp_3, R.drawable.icon_lamp_4};
	String[] deviceName = new String[] {"智能插座01","元素主灯","玉台灯","玉柱灯","超薄主灯"};
	String[] devicedesc = new String[] {"卧室;附加:无","客厅;附加:定时","主卧;附加:无","客厅;附加:延时","主卧;附加:无"};
	/**
	 * Replaces dataorder with a new list on each call, so calling it twice still gives five rows,
	 * not ten, and also builds a fresh adapter and listeners.
	 */
	public void GetOptimize() {
		dataorder = new ArrayList<Map<String, Object>>();
		
		for(int i=0; i<imgId.length; i++){
			Map<String, Object> mMap = new HashMap<String, Object>();
			mMap.put("imgId", imgId[i]);
			mMap.put("deviceName", deviceName[i]);
			mMap.put("devicedesc", devicedesc[i]);
			dataorder.add(mMap);
		}
		opAdapter = new DeviceAdapters(getActivity(), dataorder);
		// 设备列表
		listquery.setAdapter(opAdapter);

		// step 1. create a MenuCreator
		SwipeMenuCreator creator = new SwipeMenuCreator() {

			@Override
			public void create(SwipeMenu menu) {
				// 创建滑动菜单项
				SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity()
						.getApplicationContext());
				// The single swipe item gets a green background, a 70 dp width and a white title
				// of size 20.
				deleteItem.setBackground(new ColorDrawable(Color.rgb(73, 214, 58)));
				// 一次设置菜单项的宽度
				deleteItem.setWidth(dp2px(70));
				deleteItem.setTitle("更多");
				deleteItem.setTitleColor(getResources().getColor(R.color.white));
				deleteItem.setTitleSize(20);
				// 添加到菜单中
				menu.addMenuItem(deleteItem);
			}
		};
		listquery.setMenuCreator(creator);

		// step 2. listener item click event
		listquery.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {
				// Opens the about screen without the tapped row's data, so every row leads to the
				// same screen.
				activity.goActicity(DeviceAboutActivity.class);
				return true;
			}
		});
		listquery.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Opens the info screen without passing which row was tapped.
				activity.goActicity(DeviceInfotActivity.class);
			}
		});

	}
	 
	/**
	 * Converts density-independent pixels to pixels with the screen's metrics and truncates; 70 dp
	 * at density 1.5 gives 105 px.
	 */
	private int dp2px(int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				getResources().getDisplayMetrics());
	}

	/**
	 * Keeps the host activity, clears the left button's background and shows the add icon on the
	 * right button.
	 */
	private void initHead() {
		mActivity = (HomeActivity) getActivity();
		head_layout.setBackgroundColor(getResources().getColor(R.color.head_fragment_bg));
		title_text.setText(R.string.device_title);
		title_text.setTextColor(getResources().getColor(R.color.white));
		left_text.setBackgroundResource(0);
		right_text.setBackgroundResource(R.drawable.nav_add);
	}
}
