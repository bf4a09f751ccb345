/*
 * Shows a kitchen sensor's CO and gas history as a line chart on two swipeable tabs and keeps it
 * updated by querying the device. initView sets up the appliance and a fresh KitchenSensor, and it
 * loads the stored history for the device serial or creates one. onResume, pull-to-refresh and a
 * ten-minute timer each call querySensro, which sends a query packet through devStateControl and
 * parses the reply into kitchenSensor. callback, keyed by id 56, merges a successful reading into
 * the stored history, saves it and redraws. On error it redraws the stored data, and in every case
 * it restarts the timer.
 */
package com.ixralin.app.sensor.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixralin.listener.ResponseMethod;
import com.ixralin.listener.ResponseObject;
import com.ixralin.protocol.honyar.KitchenSensor;
import com.ixralin.app.HYWifiSocket.R;
import com.ixralin.app.base.LibNewActivity;
import com.ixralin.app.sensor.adapter.TabViewPagerAdapter;
import com.ixralin.app.sensor.bean.KitchenSensorDataBean;
import com.ixralin.app.sensor.util.SPUtil;
import com.ixralin.app.sensor.view.SensorView;
import com.ixralin.device.SmartAppliance;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

public class SensroKitChenLincharActivity extends LibNewActivity {
	static final String tag = "SensroLincharActivity";
	/**
	 * Holds the latest parsed reading. sendFunction fills it through parseData, and initDatas
	 * reads it through refreshData.
	 */
	public static KitchenSensor kitchenSensor;
	@ViewInject(id = R.id.swipeLayout)
	private SwipeRefreshLayout swipeLayout;
	// 折线数据
	private List<Double> data; // Y轴数据
	private List<Integer> yRawData; // Y轴刻度
	private List<String> xRawData; // X轴数据
	public static final String KITCHEN_ACTIVITY = "SensroKitChenLincharActivity";
	private KitchenSensorDataBean kitchenSensorDataBean;
	/**
	 * Index of the selected tab, 0 for CO and 1 for gas. initGraph picks the series and the Y
	 * labels from it.
	 */
	private int currentPage = 0;

	@ViewInject(id = com.ixralin.FentaLiaSDK.R.id.head_layout)
	private RelativeLayout head_layout;
	private ArrayList<View> viewContainter;
	@ViewInject(id = com.ixralin.FentaLiaSDK.R.id.title_text)
	private TextView title_text;

	@ViewInject(click = "onClick", id = com.ixralin.FentaLiaSDK.R.id.left_text)
	private TextView left_text;

	@ViewInject(click = "onClick", id = com.ixralin.FentaLiaSDK.R.id.right_text)
	private TextView right_text;

	@ViewInject(id = R.id.ganged_device_layout)
	private RelativeLayout ganged_device_layout;
	@ViewInject(click = "onClick", id = R.id.ganged_root_layout)
	private LinearLayout ganged_root_layout;
	@ViewInject(id = R.id.ganged_device_desc_layout)
	private LinearLayout ganged_device_desc_layout;

	@ViewInject(id = R.id.ganged_bottom_layout)
	private LinearLayout ganged_bottom_layout;

	@ViewInject(id = R.id.warm_suggest_layout)
	private LinearLayout warm_suggest_layout;
	@ViewInject(id = R.id.warm_suggest_img)
	private ImageView warm_suggest_img;
	@ViewInject(id = R.id.warm_suggest_desc)
	private TextView warm_suggest_desc;
	@ViewInject(id = R.id.ganged_airclear_txt)
	private TextView ganged_airclear_txt;
	@ViewInject(click = "onClick", id = R.id.ganged_next_img)
	private ImageView ganged_next_img;

	@ViewInject(id = R.id.re_lineChar)
	private LinearLayout re_lineChar;

	@ViewInject(id = R.id.ganged_device_view_pager)
	private ViewPager ganged_device_view_pager;

	@ViewInject(click = "onClick", id = R.id.ganged_device_left)
	private ImageView ganged_device_left;

	@ViewInject(click = "onClick", id = R.id.ganged_device_right)
	private ImageView ganged_device_right;

	/**
	 * Set in initHead from the value passed to this activity. sendFunction and initDatas need its
	 * devParent and devSerial.
	 */
	public static SmartAppliance appliance;

	private TabViewPagerAdapter pagerAdapter;
	/**
	 * Only onFinish does work, so the 10-second tick has no effect and the timer yields one query
	 * 600 s after it starts. callback restarts it after each answer, giving a poll about every ten
	 * minutes while answers keep arriving.
	 */
	CountDownTimer cdt = new CountDownTimer(600 * 1000, 10 * 1000) {
		@Override
		public void onTick(long millisUntilFinished) {
		}

		@Override
		public void onFinish() {
			querySensro();
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case com.ixralin.FentaLiaSDK.R.id.left_text:
			finish();
			break;
		case com.ixralin.FentaLiaSDK.R.id.right_text:
			goActicity(SensroMoreActivity.class, KITCHEN_ACTIVITY);
			break;
		case R.id.ganged_device_left:
			int positionL = ganged_device_view_pager.getCurrentItem();
			// Stops at the first page instead of passing -1 to the pager.
			if (positionL > 0) {
				positionL--;
			}
			ganged_device_view_pager.setCurrentItem(positionL);
			break;
		case R.id.ganged_device_right:
			int positionR = ganged_device_view_pager.getCurrentItem();
			if (positionR < 3) {
				positionR++;
			}
			ganged_device_view_pager.setCurrentItem(positionR);
			break;

		default:
			break;
		}
	}

	@Override
	public void callback(int funId, int errCode, Object object) {
		// Clears the pull-to-refresh spinner for every result, success or failure.
		swipeLayout.setRefreshing(false);
		if (errCode == 0) {
			switch (funId) {
			case 56: // 查询传感器
				initDatas();
				break;
			}
		} else {
			// On error the chart is redrawn from the stored history, which stays unchanged.
			initGraph();
		}
		// Cancelling and then starting resets the countdown to the full 600 s, so a manual refresh
		// also delays the next automatic query.
		cdt.cancel();
		cdt.start();

	}

	/**
	 * Loads the saved history, lets refreshData fold in kitchenSensor's reading for this appliance
	 * and saves it. It then reloads the history, so the chart draws what was actually stored.
	 */
	private void initDatas() {
		kitchenSensorDataBean = SPUtil.getKitchenData(SensroKitChenLincharActivity.this,
				appliance.devSerial);
		kitchenSensorDataBean.refreshData(kitchenSensor, appliance);

		SPUtil.putKitchenData(SensroKitChenLincharActivity.this, kitchenSensorDataBean);
		kitchenSensorDataBean = SPUtil.getKitchenData(SensroKitChenLincharActivity.this,
				appliance.devSerial);
		initGraph();
	}

	@Override
	public void addEvent() {
	}

	@Override
	public boolean loadScope(Bundle savedInstanceState) {
		return true;
	}

	@Override
	public int getContentViewId() {
		return R.layout.activity_sensor_reportform;
	}

	@Override
	protected void initView() {
		initHead();
		currentPage = 0;
		// Created before any query. querySensro builds its packet from this object, and the reply
		// is parsed back into it.
		kitchenSensor = new KitchenSensor();
		kitchenSensorDataBean = SPUtil.getKitchenData(this, appliance.devSerial);
		// On the first visit for this device, an empty history is created and saved before the
		// first chart is drawn.
		if (kitchenSensorDataBean == null) {
			kitchenSensorDataBean = new KitchenSensorDataBean();
			SPUtil.putKitchenData(this, kitchenSensorDataBean);
		}

		initTab(currentPage);
		initGraph();
		swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				querySensro();
			}
		});
	}

	@SuppressLint("InflateParams")
	public void initTab(int currentPages) {
		// Page 0 is shown first, so there is nothing to its left.
		ganged_device_left.setVisibility(View.INVISIBLE);

		View view1 = LayoutInflater.from(this).inflate(R.layout.tab_co, null);
		View view2 = LayoutInflater.from(this).inflate(R.layout.tab_gas, null);

		viewContainter = new ArrayList<View>();
		viewContainter.add(view1);
		viewContainter.add(view2);
		pagerAdapter = new TabViewPagerAdapter(this, viewContainter);
		ganged_device_view_pager.setAdapter(pagerAdapter);

		ganged_device_view_pager.setCurrentItem(currentPages);
		// Arrow visibility follows the page: page 0 shows only the right arrow and page 1 shows
		// only the left one. Each page change also redraws the chart for the new series.
		ganged_device_view_pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int arg0) {
				currentPage = arg0;
				Log.e("gmliu====ViewPager", currentPage + "");
				if (arg0 == 0) {
					ganged_device_right.setVisibility(View.VISIBLE);
					ganged_device_left.setVisibility(View.INVISIBLE);
				} else if (arg0 == 1) {
					ganged_device_right.setVisibility(View.INVISIBLE);
					ganged_device_left.setVisibility(View.VISIBLE);
				} else {
					ganged_device_right.setVisibility(View.VISIBLE);
					ganged_device_left.setVisibility(View.VISIBLE);
				}
				initGraph();
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}

		});

	}

	// 执行查询命令
	private void querySensro() {
		// Builds the query command bytes, and the reply arrives in callback under id 56.
		byte[] data = kitchenSensor.packageQueryData();
		sendFunction(56, data);
	}

	private void sendFunction(final int type, byte[] data) {
		if (appliance == null) {
			showMsg("设备无效");
			return;
		}
		// Example: devParent "P1" and devSerial "S1" give "devSN=P1&subSN=S1", which names the
		// parent device and the sensor.
		String params = String.format("devSN=%s&subSN=%s", appliance.devParent, appliance.devSerial);
		showProgressDialog("执行中…");

		sdk.devStateControl(appliance.devParent, appliance.devSerial, // 回调值
				params,// 参数
				data, // 数据封包
				(ResponseMethod) new ResponseMethod<ResponseObject>() {

					@Override
					public void success(int retCode, ResponseObject retObject) {
						Log.e("retObject", new String(retObject.retData));
						// The value parseData returns becomes the error code, so a reply that
						// parses to a nonzero result reaches the error branch of callback and
						// leaves the history unchanged.
						int result = kitchenSensor.parseData(retObject.retData);
						if (result == 0) {
							sendMessage(type, result, null);
						} else {
							sendMessage(type, result, null);
						}
					}

					@Override
					public void failure(int retCode) {
						// A failed request passes the SDK's code, and callback also handles that
						// as an error.
						sendMessage(type, retCode, null);
					}
				});
	}

	private void initGraph() {
		this.data = new ArrayList<Double>();
		yRawData = new ArrayList<Integer>();
		xRawData = new ArrayList<String>();
		String[] ss = { "50", "40", "30", "20", "0" };
		xRawData = kitchenSensorDataBean.getTimeList();
		// Pads the time labels to at least eight entries with blanks. For example, three stored
		// times give three labels plus five empty ones.
		while (xRawData.size() < 8) {
			xRawData.add("");
		}
		int[] colors = { Color.rgb(252, 77, 12), Color.rgb(207, 239, 27), Color.rgb(0, 114, 220),
				Color.rgb(0, 242, 0), Color.rgb(0, 242, 0) };
		List<Double> data;
		String[] yLable;
		String type;
		// Each page uses a fixed Y scale of five labels from top to bottom: CO runs from 300 to 0
		// in steps of 75, and gas runs from 120 to 0 in steps of 30.
		switch (currentPage) {
		case 0:
			data = kitchenSensorDataBean.getCoList();
			yLable = new String[] { "300", "225", "150", "75", "0" };
			type = "co";
			break;
		case 1:
			data = kitchenSensorDataBean.getGasList();
			yLable = new String[] { "120", "90", "60", "30", "0" };
			type = "hum";
			break;
		default:
			data = kitchenSensorDataBean.getCoList();
			yLable = new String[] { "300", "225", "150", "75", "0" };
			type = "pm25";
			break;
		}
		for (int i = 0; i < yLable.length; i++) {
			yRawData.add(Integer.parseInt(yLable[i]));
		}
		// Removes the old chart view, so only one SensorView sits in the container after each
		// redraw.
		re_lineChar.removeAllViews();
		SensorView sensorView = new SensorView(this, data, xRawData, yRawData, colors, type);
		re_lineChar.addView(sensorView);

	}

	private void initHead() {
		title_text.setTextColor(getResources().getColor(R.color.white));
		title_text.setText(R.string.sensor_linchar_title);
		right_text.setBackgroundResource(R.drawable.nav_sensor_more);
		left_text.setBackgroundResource(R.drawable.nav_return_2);
		// appliance is read here, and initView then uses appliance.devSerial, so initHead must run
		// first.
		appliance = (SmartAppliance) getInActivitySerValue();

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Draws the stored data at once, then asks the device for a fresh reading, which callback
		// draws again.
		initGraph();
		querySensro();
	}

	@Override
	protected void onDestroy() {
		// Stops the countdown so onFinish cannot send a query after the activity is gone.
		cdt.cancel();
		super.onDestroy();
	}
}
