/*
 * Shows one smart appliance's sensor history as a line chart, with four swipeable pages for PM2.5,
 * VOC, temperature and humidity. initView reads the appliance passed in, loads or creates its
 * stored SensorDataBean and builds the pages. onResume draws the stored data and sends query 56. A
 * reply is parsed into the shared static LivingRoom; on success callback merges it into the stored
 * bean, saves it and redraws. callback then restarts a ten-minute timer that queries again. The
 * current page index chooses which series and y-axis labels initGraph hands to SensorView.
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
import com.ixralin.protocol.honyar.LivingRoom;
import com.ixralin.app.HYWifiSocket.R;
import com.ixralin.app.base.LibNewActivity;
import com.ixralin.app.sensor.adapter.TabViewPagerAdapter;
import com.ixralin.app.sensor.bean.SensorDataBean;
import com.ixralin.app.sensor.util.SPUtil;
import com.ixralin.app.sensor.view.SensorView;
import com.ixralin.device.SmartAppliance;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

public class SensroLincharActivity extends LibNewActivity {

	static final String tag = SensroLincharActivity.class.getSimpleName();

	@ViewInject(id = com.ixralin.FentaLiaSDK.R.id.head_layout)
	private RelativeLayout head_layout;
	@ViewInject(id = com.ixralin.FentaLiaSDK.R.id.title_text)
	private TextView title_text;
	@ViewInject(id = com.ixralin.FentaLiaSDK.R.id.left_text, click = "onClick")
	private TextView left_text;
	@ViewInject(id = com.ixralin.FentaLiaSDK.R.id.right_text, click = "onClick")
	private TextView right_text;

	@ViewInject(id = R.id.re_lineChar)
	private LinearLayout re_lineChar; // 显示不同数据的折线图
	@ViewInject(id = R.id.warm_suggest_layout)
	private LinearLayout warm_suggest_layout;
	@ViewInject(id = R.id.warm_suggest_img)
	private ImageView warm_suggest_img;
	@ViewInject(id = R.id.warm_suggest_desc)
	private TextView warm_suggest_desc; // 温馨建议
	@ViewInject(id = R.id.ganged_bottom_layout)
	private LinearLayout ganged_bottom_layout;
	@ViewInject(id = R.id.ganged_device_desc_layout)
	private LinearLayout ganged_device_desc_layout;
	@ViewInject(id = R.id.ganged_airclear_txt)
	private TextView ganged_airclear_txt;
	@ViewInject(id = R.id.ganged_next_img, click = "onClick")
	private ImageView ganged_next_img;
	@ViewInject(id = R.id.ganged_device_layout)
	private RelativeLayout ganged_device_layout;
	@ViewInject(id = R.id.ganged_device_left, click = "onClick")
	private ImageView ganged_device_left;
	@ViewInject(id = R.id.ganged_device_view_pager)
	private ViewPager ganged_device_view_pager;
	@ViewInject(id = R.id.ganged_device_right, click = "onClick")
	private ImageView ganged_device_right;
	@ViewInject(id = R.id.ganged_root_layout, click = "onClick")
	private LinearLayout ganged_root_layout;
	@ViewInject(id = R.id.swipeLayout)
	private SwipeRefreshLayout swipeLayout;

	/**
	 * Index of the visible pager page, 0 to 3; set by onPageSelected and read by initGraph to pick
	 * the series.
	 */
	private int currentPage = 0;
	private List<Double> data; // 数据
	private List<Integer> yRawData; // Y轴标签
	private List<String> xRawData; // X轴标签
	public final static String LIVING_ROOM_ACTIVITY = "SensroLincharActivity";
	/**
	 * These are static, so every instance of this screen shares the appliance and its LivingRoom;
	 * appliance is set in initHead and lroom is replaced in each initView.
	 */
	public static SmartAppliance appliance;
	public static LivingRoom lroom;

	private SensorDataBean sensorDataBean;

	/**
	 * 界面不动定时刷新
	 */
	CountDownTimer cdt = new CountDownTimer(10*60 * 1000, 10 * 1000) {

		@Override
		public void onTick(long millisUntilFinished) {
		}

		// Fires only once the full ten minutes (10*60*1000 ms) have run; the 10-second ticks do
		// nothing. Because callback cancels and restarts the timer, a new query follows ten
		// minutes after the latest response.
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
			goActicity(SensroMoreActivity.class, LIVING_ROOM_ACTIVITY);
			break;

		// 两边的按钮
		case R.id.ganged_device_left:

			// Steps one page back, staying at 0 on the first page.
			int positionL = ganged_device_view_pager.getCurrentItem();
			if (positionL > 0) {
				positionL -= 1;
			}
			ganged_device_view_pager.setCurrentItem(positionL);

			break;
		case R.id.ganged_device_right:

			int positionR = ganged_device_view_pager.getCurrentItem();
			// 3 is the last index of the four pages built in initTab, so the right arrow never
			// moves past the humidity page.
			if (positionR < 3) {
				positionR += 1;
			}
			ganged_device_view_pager.setCurrentItem(positionR);
			break;
		default:
			break;
		}
	}

	@Override
	public void callback(int funId, int errCode, Object object) {
		// Stops the pull-to-refresh spinner for every response, success or failure.
		swipeLayout.setRefreshing(false);
		// Only request 56 is acted on; any non-zero errCode still redraws from the bean already
		// held, so a failed query shows the last stored data.
		if (errCode == 0) {
			switch (funId) {
			case 56:
				initDatas();
				break;
			default:
				break;
			}
		} else {
			initGraph();
		}
		
		// 赋值后重新入定时器
		cdt.cancel();
		cdt.start();

	}

	/**
	 * 初始化数据
	 */
	private void initDatas() {
		
		// Relies on a bean stored under appliance.devSerial (initView stores one when none exists)
		// and on lroom having been filled by parseData in sendFunction's success handler.
		sensorDataBean = SPUtil.getData(this, appliance.devSerial);
		sensorDataBean.refreshData(lroom, appliance);
		
		SPUtil.putData(this, sensorDataBean);
		
		// Reads the bean back after saving, so the chart is drawn from the stored copy rather than
		// from the object just refreshed.
		sensorDataBean  = SPUtil.getData(this, appliance.devSerial);
		
		initGraph();

	}

	@Override
	public int getContentViewId() {
		return R.layout.activity_sensor_reportform;
	}

	@Override
	protected void initView() {
		// initHead must run first: it sets appliance, whose devSerial keys the stored bean read
		// below.
		initHead();

		currentPage = 0;

		lroom = new LivingRoom();
		
		sensorDataBean = SPUtil.getData(this, appliance.devSerial);
		
		// With no stored history a blank bean is created and saved, so initGraph and later
		// initDatas calls have a bean to work with.
		if(sensorDataBean==null){
			sensorDataBean = new SensorDataBean();
			SPUtil.putData(this, sensorDataBean);
		}

		// Starts on page 0, matching initTab hiding the left arrow.
		initTab(currentPage);

		initGraph();

		swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh() {
				querySensro();
			}
		});

	}

	private ArrayList<View> vv;
	private TabViewPagerAdapter pagerAdapter;

	/**
	 * 初始化Tabs
	 */
	@SuppressLint("InflateParams")
	public void initTab(int currentPages) {
		// The left arrow starts hidden, which fits a start page of 0; onPageSelected sets both
		// arrows on later page changes.
		ganged_device_left.setVisibility(View.INVISIBLE);
		View view1 = LayoutInflater.from(this).inflate(R.layout.tab_pm25, null);
		View view2 = LayoutInflater.from(this).inflate(R.layout.tab_voc, null);
		View view3 = LayoutInflater.from(this).inflate(R.layout.tab_tmp, null);
		View view4 = LayoutInflater.from(this).inflate(R.layout.tab_hum, null);

		// 添加到要显示的列表
		vv = new ArrayList<View>();
		vv.add(view1);
		vv.add(view2);
		vv.add(view3);
		vv.add(view4);

		// Page order fixes the index meaning used by initGraph: 0 PM2.5, 1 VOC, 2 temperature, 3
		// humidity.
		pagerAdapter = new TabViewPagerAdapter(this, vv);
		ganged_device_view_pager.setAdapter(pagerAdapter);
		ganged_device_view_pager.setCurrentItem(currentPages); // ViewPager显示指定页
		ganged_device_view_pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {

				currentPage = position;
				Log.e("tester====ViewPager", currentPage + "");
				// The first page hides the left arrow, the last page (3) hides the right one, and
				// middle pages show both; the chart is then redrawn for the new page.
				if (position == 0) {
					ganged_device_right.setVisibility(View.VISIBLE);
					ganged_device_left.setVisibility(View.INVISIBLE);
				} else if (position == 3) {
					ganged_device_right.setVisibility(View.INVISIBLE);
					ganged_device_left.setVisibility(View.VISIBLE);
				} else {
					ganged_device_right.setVisibility(View.VISIBLE);
					ganged_device_left.setVisibility(View.VISIBLE);
				}

				initGraph();

			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});

	}

	/**
	 * 查询
	 **/
	private void querySensro() {
		// Builds the query bytes from the shared LivingRoom; 56 is the request id that callback
		// switches on.
		byte[] data = lroom.packageQueryData();
		sendFunction(56, data);
	}

	private void sendFunction(final int type, byte[] data) {
		if (appliance == null) {
			showMsg("设备无效");
			return;
		}
		// For example, parent P1 and serial S1 give "devSN=P1&subSN=S1".
		String params = String.format("devSN=%s&subSN=%s", appliance.devParent, appliance.devSerial);
		showProgressDialog("执行中…");
		sdk.devStateControl(appliance.devParent, appliance.devSerial, params, data, (ResponseMethod) new ResponseMethod<ResponseObject>() {
			@Override
			public void success(final int retCode, ResponseObject resObject) {
				Log.e("retObject", new String(resObject.retData));
				// parseData fills lroom from the reply, and its return code is passed on as the
				// error code, so a reply that fails to parse is handled like a failed request.
				int result = lroom.parseData(resObject.retData);
				if (result == 0) {
					sendMessage(type, result, null);
				} else {
					sendMessage(type, result, null);
				}
			}

			@Override
			public void failure(int reCod) {
				// The transport failure code becomes errCode; callback then redraws the stored
				// data.
				sendMessage(type, reCod, null);
			}
		});
	}

	@Override
	public void addEvent() {

	}

	/**
	 * 开始折线图
	 */
	private void initGraph() {

		data = new ArrayList<Double>();
		yRawData = new ArrayList<Integer>();
		xRawData = new ArrayList<String>();

		// These defaults are replaced in every switch branch, including default.
		String[] yLable = { "50", "40", "30", "20", "0" };
		String type = "pm25";

		xRawData = sensorDataBean.getTimeList();
		
		// Pads the x labels to at least eight entries; for example, three timestamps get five
		// empty strings, and longer lists are left as they are. The padding is added to the list
		// that getTimeList returned.
		while (xRawData.size() < 8) {
			xRawData.add("");
		}

		// 初始化颜色列表
		int[] colour = new int[] { Color.rgb(252, 77, 12), Color.rgb(207, 239, 27), Color.rgb(0, 114, 220), Color.rgb(0, 242, 0), Color.rgb(0, 242, 0) };

		// Each page pairs a series with five y labels from top to bottom; for example, temperature
		// runs from 45 down to -15 in steps of 15. Any other index falls back to PM2.5.
		switch (currentPage) {
		case 0:
			data = sensorDataBean.getPm25List();
			yLable = new String[] { "300", "225", "150", "75", "0" };
			type = "pm25";
			break;

		case 1:
			data = sensorDataBean.getVocList();
			yLable = new String[] { "300", "225", "150", "75", "0" };
			type = "voc";
			break;

		case 2:
			data = sensorDataBean.getTmpList();
			yLable = new String[] { "45", "30", "15", "0", "-15" };
			type = "tmp";
			break;

		case 3:

			data = sensorDataBean.getHumList();
			yLable = new String[] { "120", "90", "60", "30", "0" };
			type = "hum";
			break;

		default:
			data = sensorDataBean.getPm25List();
			yLable = new String[] { "300", "225", "150", "75", "0" };
			type = "pm25";
			break;
		}

		for (int i = 0; i < yLable.length; i++) {
			yRawData.add(Integer.parseInt(yLable[i]));
		}

		// Clears the previous chart so each redraw leaves a single SensorView in the container.
		re_lineChar.removeAllViews();
		// 显示表格
		SensorView waterView = new SensorView(this, data, xRawData, yRawData, colour, type);
		re_lineChar.addView(waterView);
	}

	/**
	 * 初始化头部
	 */
	private void initHead() {
		title_text.setTextColor(getResources().getColor(R.color.white));
		title_text.setText(R.string.sensor_linchar_title);

		right_text.setBackgroundResource(R.drawable.nav_sensor_more);
		left_text.setBackgroundResource(R.drawable.nav_return_2);
		
		// Stores the passed-in appliance in the static field used by every query.
		appliance = (SmartAppliance) getInActivitySerValue();
	}

	@Override
	public boolean loadScope(Bundle savedInstanceState) {
		return true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Draws the stored data at once, then asks the device for fresh values; the next redraw
		// happens when callback receives the reply.
		initGraph();
		querySensro();
	}

	@Override
	protected void onDestroy() {
	
		// Cancels the timer so onFinish cannot send a query after the screen is gone.
		cdt.cancel();
		super.onDestroy();
	}

}
