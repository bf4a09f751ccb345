/*
 * Shows the host HomeActivity's device list in a swipe-menu list and switches between an
 * empty-state layout and the list depending on whether any devices exist. initView styles the
 * header, keeps the host activity, picks the visible layout and wires the adapter and listeners.
 * onStart and pull-to-refresh both ask the activity to reload devices, handing over the handler
 * field. When that handler gets message 1 it reruns initData and setView, so the adapter is
 * rebuilt on the activity's current deviceList. Tapping a row opens device info; the swipe menu's
 * single item opens an about screen for one brand and type only.
 */
package com.ixralin.app.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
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
import com.ixralin.app.adapter.DeviceAdapter;
import com.ixralin.device.SmartAppliance;
import com.net.loonggg.listview.MyListView;

import net.tsz.afinal.FinalFragment;
import net.tsz.afinal.annotation.view.ViewInject;

public class DeviceFragment extends FinalFragment {

	public static SmartAppliance curDevice;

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
	
	public static final String MORE_TYPE = "1";

	/**
	 * Only the header's right button is handled here; it opens the device-linking screen.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.right_text:
			goActicity(LinkDeviceActivity.class);
			break;

		}
	}
	
	DeviceAdapter opAdapter ;
	
	@Override
	protected int getReSourceViewId() {
		return R.layout.activity_device;
	}

	@Override
	protected void initView() {
		initHead();
		mActivity = (HomeActivity) getActivity();
		initData();
		setView();
	}

	/**
	 * A null deviceList counts as length 0, so the empty-state layout is shown and the list layout
	 * hidden.
	 */
	private void initData() {
		int length=0;
		if(mActivity.deviceList!=null){
			length = mActivity.deviceList.size();
		}
		if (length > 0) {
			device_none_layout.setVisibility(View.GONE);
			device_list_layout.setVisibility(View.VISIBLE);
		} else {
			device_none_layout.setVisibility(View.VISIBLE);
			device_list_layout.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Runs again after each reload with message 1, so it builds a fresh adapter over the
	 * activity's current list and sets every listener anew each time.
	 */
	private void setView(){
		opAdapter = new DeviceAdapter(getActivity(), mActivity.deviceList);
		// 设备列表
		listquery.setAdapter(opAdapter);

		// step 1. create a MenuCreator
		SwipeMenuCreator creator = new SwipeMenuCreator() {

			@Override
			public void create(SwipeMenu menu) {
				// 创建滑动菜单项
				SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity()
						.getApplicationContext());
				deleteItem.setBackground(new ColorDrawable(Color.rgb(73, 214,
						58)));
				// 一次设置菜单项的宽度
				deleteItem.setWidth(dp2px(70));
				deleteItem.setTitle("更多");
				deleteItem
						.setTitleColor(getResources().getColor(R.color.white));
				deleteItem.setTitleSize(20);
				// 添加到菜单中
				menu.addMenuItem(deleteItem);
			}
		};
		listquery.setMenuCreator(creator);

		// step 2. listener item click event
		listquery.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(final int position, SwipeMenu menu,
					int index) {
				SmartAppliance mSmartAppliance = opAdapter.getItems(position);
				// Only a device with brand "4141" and type 107 opens the about screen, tagged with
				// MORE_TYPE and carrying the device; any other device just shows an
				// unsupported-type message.
				if (mSmartAppliance.devBrand.equals("4141")
						&& mSmartAppliance.devType == 107) {
					activity.goActicity(DeviceAboutActivity.class, MORE_TYPE,
							mSmartAppliance);
				} else {
					activity.showMsg("不支持该类型设备!");
				}

				return true;
			}
		});
		listquery.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The tap position is shifted down by one before the adapter lookup, so a tap at
				// position 1 reads item 0.
				SmartAppliance mSmartAppliance = opAdapter
						.getItems(position - 1);
				activity.goActicity(DeviceInfotActivity.class, mSmartAppliance);

			}
		});
		
		listquery
				.setonRefreshListener(new MyListView.OnRefreshListener() {

					@Override
					public void onRefresh() {
						// The reload result comes back through handler, which ends the refresh
						// indicator for message 1 or 4.
						mActivity.getDeviceList(handler);
					}

					protected void onPostExecute(Void result) {
						listquery.onRefreshComplete();
					}
				});


	}
	
	@Override
	public void onStart() {
		super.onStart();
		// Asks for a fresh device list every time the fragment starts, not only on first creation.
		mActivity.getDeviceList(handler);
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	/**
	 * Converts density-independent pixels to pixels with the screen's metrics and truncates; 70 dp
	 * at density 2.0 gives 140 px.
	 */
	private int dp2px(int dp) {
		return (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, dp, getResources()
						.getDisplayMetrics());
	}

	/**
	 * Clears the left header button's background and puts the add icon on the right button, which
	 * onClick maps to device linking.
	 */
	private void initHead() {
		mActivity = (HomeActivity) getActivity();
		head_layout
				.setBackgroundColor(getResources().getColor(R.color.head_fragment_bg));
		title_text.setText(R.string.device_title);
		title_text.setTextColor(getResources().getColor(R.color.white));
		left_text.setBackgroundResource(0);
		right_text.setBackgroundResource(R.drawable.nav_add);
	}
	/**
	 * A no-argument Handler uses the Looper of the thread that created the fragment; message 1
	 * ends the refresh and reloads the views, message 4 only ends the refresh, and other codes are
	 * ignored.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			switch (msg.what) {
			case 1:
				// device list loaded: refresh the views
				listquery.onRefreshComplete();
				initData();
				setView();
				break;
			case 4:
				listquery.onRefreshComplete();
				break;
			}
		}
	};
}
