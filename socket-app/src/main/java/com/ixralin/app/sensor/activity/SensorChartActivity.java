/*
 * Shows a line chart of one of four sensor readings (PM2.5, VOC, temperature, humidity) over a
 * date range picked in a tab strip. Swiping the pager picks the reading and the TabFragment picks
 * the range. Either change updates currentPage or currentTab and calls query. query draws from the
 * ChartDataBean cache when that tab and page have an entry. Otherwise it asks the server, parses
 * the XML reply into the cache and posts GetChartData, and callback redraws the current fragment
 * through setChart.
 */
package com.ixralin.app.sensor.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixralin.listener.ResponseMethod;
import com.ixralin.listener.ResponseObject;
import com.ixralin.FentaLiaSDK.R;
import com.ixralin.protocol.honyar.LivingRoom;
import com.ixralin.app.base.LibNewFragmentActivity;
import com.ixralin.app.sensor.adapter.ViewPagerAdapter;
import com.ixralin.app.sensor.bean.ChartDataBean;
import com.ixralin.app.sensor.bean.RecordBean;
import com.ixralin.app.sensor.fragment.ChartFragment;
import com.ixralin.app.sensor.fragment.TabFragment;
import com.ixralin.app.sensor.util.DateUtil;
import com.ixralin.app.sensor.util.XmlParser;
import com.ixralin.device.SmartAppliance;

import java.util.ArrayList;
import java.util.HashMap;

import net.tsz.afinal.annotation.view.ViewInject;

public class SensorChartActivity extends LibNewFragmentActivity{
	static final String tag="SensorChartActivity";
	/**
	 * Static, so it outlives this screen; initHead sets it from the starting intent, and query
	 * reads its devSerial and devType for every request.
	 */
	public static SmartAppliance appliance;
	public static LivingRoom lroom;

	/**
	 * Message id passed to sendMessage after each chart request, whether it succeeded or failed.
	 */
	public static int GetChartData = 10099;
	@ViewInject(id = R.id.head_layout)
	private RelativeLayout head_layout;
	@ViewInject(id = R.id.title_text)
	private TextView title_text;
	@ViewInject(id = R.id.left_text, click = "onClick")
	private TextView left_text;
	@ViewInject(id = R.id.right_text, click = "onClick")
	private TextView right_text;
	
	@ViewInject(id=com.ixralin.app.HYWifiSocket.R.id.viewpager,click="onClick")
	private ViewPager viewPager;
	@ViewInject(id=com.ixralin.app.HYWifiSocket.R.id.tab_content,click="onClick")
	private FrameLayout tabContent;
	
	private ChartFragment currentFragment;
	private ViewPagerAdapter mFragmentAdapter;
	private TabFragment tabFragment;
	FragmentTransaction transaction;
	/**
	 * The four chart pages, in the same order as gasName and the currentPage cases in query, so
	 * one index names the same reading everywhere.
	 */
	private ArrayList<Fragment> viewContainter = new ArrayList<Fragment>();
	/**
	 * currentPage (0 to 3, the reading) and currentTab (the date range) together form the key into
	 * ChartDataBean.
	 */
	private int currentPage;
	private int currentTab;
	

	private String[] gasName = new String[] { "PM2.5", "VOC", "温度", "湿度" };

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_text:
			this.finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void callback(int funId, int errCode, Object object) {	
		setChart();
	}

	@Override
	public int getContentViewId() {
		return com.ixralin.app.HYWifiSocket.R.layout.activity_sensor_chart;
	}

	
	@Override
	protected void onResume() {
		super.onResume();
		// Every resume selects tab 2, then redraws with the current tab and page.
		tabFragment.setTab(2);
		setChart();			
	}
	@Override
	public void addEvent() {
	}

	@Override
	protected void initView() {
		initHead();
		initViewPager();
		query();
	}

	private void initHead() {
		title_text.setTextColor(Color.argb(204, 0, 0, 0));
		title_text.setText(com.ixralin.app.HYWifiSocket.R.string.sensor_linchar_title);
		left_text.setBackgroundResource(com.ixralin.app.HYWifiSocket.R.drawable.nav_return);
		appliance=(SmartAppliance)getInActivitySerValue();
		// ChartDataBean is used statically, and this clear runs before the first query reads it.
		ChartDataBean.clear();
			
		transaction=getSupportFragmentManager().beginTransaction();
		tabFragment=(TabFragment) TabFragment.newInstance(0);
		// tabFragment must exist before initViewPager attaches its listener and before onResume
		// calls setTab on it.
		transaction.add(tabContent.getId(), tabFragment).commit();		
	}

	private void initViewPager() {
		viewContainter.add(ChartFragment.newInstance());
		viewContainter.add(ChartFragment.newInstance());
		viewContainter.add(ChartFragment.newInstance());
		viewContainter.add(ChartFragment.newInstance());
		
		mFragmentAdapter=new ViewPagerAdapter(getSupportFragmentManager(),viewContainter);
		viewPager.setAdapter(mFragmentAdapter);
		// A limit of 5 exceeds the three neighbours any of the four pages has, so no chart
		// fragment is torn down while swiping.
		viewPager.setOffscreenPageLimit(5);

		currentPage=0;
		currentTab=0;
		title_text.setText(gasName[currentPage]);
		currentFragment=(ChartFragment) viewContainter.get(currentPage);
		
		viewPager.setOnPageChangeListener(pageChangeListener);
		tabFragment.setOnTabChangeListener(tabChangeListener);

		// Listeners are attached first so that moving to a page other than 0 runs onPageSelected
		// and its query. The extra must parse as an int or this throws NumberFormatException.
		viewPager.setCurrentItem(Integer.parseInt(getInActivityStrValue()));
	}	
	private TabFragment.OnTabChangeListener tabChangeListener=new TabFragment.OnTabChangeListener() {
		@Override
		public void onTabChanged(int index) {
			// A new tab keeps the page and refetches or redraws for the new date range.
			currentTab=index;
			query();			
		}
	};
	private ViewPager.OnPageChangeListener pageChangeListener=new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageSelected(int index) {
			currentPage=index;			
			currentFragment=(ChartFragment) viewContainter.get(currentPage);
			title_text.setText(gasName[currentPage]);
			query();
		}
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {				
		}
		
		@Override
		public void onPageScrollStateChanged(int arg0) {
			
		}
	};

	/**
	 * Passes the current reading and date type to the visible fragment, then its data. That is the
	 * cached list for (currentTab, currentPage), or, when there is none,
	 * ChartDataBean.dataNum[currentTab] zeros, so the chart still gets its full count of points.
	 */
	private void setChart() {		
		currentFragment.setAirType(currentPage);
		currentFragment.setDateType(currentTab);
		
		if (ChartDataBean.getData(currentTab, currentPage) == null) {			
			ArrayList<Double> list = new ArrayList<Double>();
			int num = ChartDataBean.dataNum[currentTab];
			for (int i = 0; i < num; i++) {
				if (i == 1 || i == 2 || i == 3)
					list.add(0d);
				else
					list.add(0.0);
			}
			currentFragment.setData(list);			
		}
		else{		
			currentFragment.setData(ChartDataBean.getData(currentTab, currentPage));
		}
	}

	/**
	 * Answers from the cache without a network call when an entry exists. Otherwise builds the
	 * request from currentPage (field name) and currentTab (query type and range). For example,
	 * page 1 on tab 1 sends itemName voc, queryType 2, and this week's first and last day.
	 */
	public void query() {
		if (null != ChartDataBean.getData(currentTab, currentPage)) {
			setChart();
		} else {
			// 用于设置哪个字段，0:PM2.5字段，1:VOC字段
			String itemName = "";
			// 用于判断后台查询方式
			int queryType = 1;
			String startTime = "";
			String endTime = "";
			switch (currentPage) {
			case 0:
				itemName = "pm2.5";
				break;
			case 1:
				itemName = "voc";
				break;
			case 2:
				itemName = "temprature";
				break;
			case 3:
				itemName = "humidity";
				break;
			// A page outside 0 to 3 leaves itemName empty.
			default:
				break;
			}

			switch (currentTab) {
			case 0:
				queryType = 3;
				startTime = DateUtil.getFirstDayOfMonth();
				endTime = DateUtil.getLastDayOfMonth();
				break;
			case 1:
				queryType = 2;
				startTime = DateUtil.getFirstDayOfWeek();
				endTime = DateUtil.getLastDayOfWeek();
				break;
			// Tabs 2 and 3 both send queryType 1 with start and end set to the same first time of
			// today. Any other tab keeps queryType 1 and empty times.
			case 2:
				queryType = 1;
				startTime = DateUtil.getFirstTimeOfDay();
				endTime = DateUtil.getFirstTimeOfDay();
				break;
			case 3:
				queryType = 1;
				startTime = DateUtil.getFirstTimeOfDay();
				endTime = DateUtil.getFirstTimeOfDay();
				break;
			default:
				break;
			}
			String strPath = "/user/datacube";
			String functionName = "getStatisticsHandler";
			HashMap<String, Object> tempMap = new HashMap<String, Object>();
			tempMap.put("itemName", itemName);
			tempMap.put("subSN", appliance.devSerial);
			tempMap.put("apcType", appliance.devType);
			tempMap.put("queryType", queryType);
			tempMap.put("startTime", startTime);
			tempMap.put("endTime", endTime);
			// The dialog is cancelled on both the success and the failure path.
			showProgressDialog("查询中...");
			final int tab = currentTab, page = currentPage;
			sdk.commonSend(strPath, functionName, "", tempMap, null,
					new ResponseMethod<ResponseObject>() {

						@Override
						public void success(int retCode, ResponseObject responseObject) {
							String m = new String(responseObject.retData);
							ArrayList<RecordBean> list = new ArrayList<RecordBean>();
							// Fills list in place from the raw reply bytes.
							XmlParser.parseInfoList(responseObject.retData, list);
							
							// Stored under the tab and page of the request: another may be
							// shown when the response arrives.
							ChartDataBean.setData(tab, page, list);			
							
							cancelProgressDialog();
							sendMessage(GetChartData, retCode, null);
						}

						@Override
						public void failure(int retCode) {
							cancelProgressDialog();
							// Nothing is cached on failure, so the next query for this tab and
							// page asks the server again.
							sendMessage(GetChartData, retCode, null);
						}
					});			
		}
	}

	@Override
	public boolean loadScope(Bundle savedInstanceState) {
		return true;
	}

	
}
