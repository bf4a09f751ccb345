/*
 * Hosts the app's three-tab main screen, building each tab's label, icon and fragment from three
 * parallel arrays by index. After the tabs are set up, it asks the SDK for the latest app version
 * and hands the result to a UI-thread handler, which starts UpdateManager when the download URL is
 * valid. getDeviceList loads devices for a caller-supplied handler and stores them both as the
 * static SmartDevice list and as a flattened list of their sub-devices.
 */
package com.ixralin.app.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTabHost;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.ixralin.base.FentaLiaSDK;
import com.ixralin.listener.ResponseMethod;
import com.ixralin.app.HYWifiSocket.R;
import com.ixralin.tools.AppUtil;
import com.ixralin.app.Util.UpdateManager;
import com.ixralin.app.base.LibApplication;
import com.ixralin.app.fragment.DeviceFragment;
import com.ixralin.app.fragment.DiscoverFragment;
import com.ixralin.app.fragment.HomeFragment;
import com.ixralin.bean.AppVersionBean;
import com.ixralin.device.SmartAppliance;
import com.ixralin.device.SmartDevice;
import com.ixralin.java.Util.RegularExpression;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.LibNewFragmentActivity;
import net.tsz.afinal.annotation.view.ViewInject;

public class HomeActivity extends LibNewFragmentActivity {
	static final String tag = "HomeActivity";

	@ViewInject(id = R.id.ftabhost)
	public FragmentTabHost mTabHost;

	private LayoutInflater layoutInflater;

	/**
	 * fragmentArray, mTextviewArray and mImageViewArray are indexed together; the setup loop runs
	 * fragmentArray.length times, so a shorter label or icon array would throw
	 * ArrayIndexOutOfBoundsException.
	 */
	private Class fragmentArray[] = { DeviceFragment.class,DiscoverFragment.class ,HomeFragment.class};

	private String mTextviewArray[] = { "我的设备","鸿雁商城", "我" };

	private int mImageViewArray[] = { R.drawable.hysocekt_img_device,
			R.drawable.hysocekt_img_discover, R.drawable.hysocket_img_mine };
	
	public FentaLiaSDK sdk;
	/**
	 * Static, so every instance shares it; it stays null until the first successful load and is
	 * replaced on each one.
	 */
	public static List<SmartDevice> deviceSDList;
	public List<SmartAppliance> deviceList = new ArrayList<SmartAppliance>();

	@Override
	public int getContentViewId() {
		return R.layout.activity_home;
	}

	@Override
	protected void initView() {
		// Must be assigned before checkAppVersion below and before any getDeviceList call.
		sdk = ((LibApplication)getApplication()).getSdk();
		layoutInflater = LayoutInflater.from(this);

		// setup must run before addTab, binding tab contents to the realtabcontent container.
		mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);

		int count = fragmentArray.length;
		for (int i = 0; i < count; i++) {
			TabHost.TabSpec tabSpec = mTabHost.newTabSpec(mTextviewArray[i])
					.setIndicator(getTabItemView(i));

			mTabHost.addTab(tabSpec, fragmentArray[i], null);
			TabWidget tabWidget = mTabHost.getTabWidget();

			tabWidget.setDividerDrawable(null);
                // Inside the loop because child i of the tab widget exists only after addTab has
                // added tab i.
                tabWidget.getChildAt(i).setBackgroundResource(
                        R.color.hywifisocket_bg);
			
		}
		
		 /* 设置当前默认显示 */
		mTabHost.setCurrentTab(0);
		
		//检查升级
		sdk.checkAppVersion(AppUtil.getAppPackageName(this),
				new ResponseMethod<AppVersionBean>() {

					@Override
					public void success(int errCode, AppVersionBean avBean) {
						Log.d("checkAppVersion", "检查成功!");
						// The version result travels in Message.obj with what = 1, so
						// UpdateVersion runs on the handler's thread rather than in the callback.
						Message msg = new Message();
						msg.obj = avBean;
						msg.what = 1;
						handler.sendMessage(msg);
					}

					@Override
					public void failure(int errCode) {
						Log.d("checkAppVersion", "检查失败!");

					}
				});

	}
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch(msg.what){
			case 1:
				AppVersionBean bean=(AppVersionBean) msg.obj;
				UpdateVersion(bean);
				break;
			}
		};
	};
	
	public void UpdateVersion(AppVersionBean avBean) {
		// The update check runs only when the download URL passes checkURLStyle; otherwise nothing
		// further happens.
		UpdateManager up = new UpdateManager(this);
		if (RegularExpression.checkURLStyle(avBean.getDownUrl()))
			up.checkUpdate(avBean.getVerCode(), avBean.getDownUrl());

	}

	private View getTabItemView(int index) {
		View view = layoutInflater.inflate(R.layout.item_tab_view, null);
		ImageView imageView = (ImageView) view.findViewById(R.id.imageview);
		imageView.setImageResource(mImageViewArray[index]);
		TextView textView = (TextView) view.findViewById(R.id.textview);
		textView.setText(mTextviewArray[index]);
		return view;
	}

	@Override
	public void onClick(View v) {

	}



	@Override
	public boolean loadScope(Bundle savedInstanceState) {
		return true;
	}

	@Override
	public void callback(int funId, int errCode, Object object) {

	}
	
	@Override
	public void addEvent() {
		
	}
	
	//获取设备列表
	public void getDeviceList(final Handler handler) {
		// Caller protocol: the given handler receives 1 after both lists are updated, or 4 on
		// failure; a null handler is allowed and simply gets no message.
		showProgressDialog("数据加载中…");
		sdk.obtainDeviceList(new ResponseMethod<List<SmartDevice>>(){
			@Override
			public void success(int errCode, List<SmartDevice> devicesSDLists) {
				deviceSDList = devicesSDLists;
				cancelProgressDialog();
				// A new list on every load (this runs on the SDK's thread, and the device list's
				// adapter still shows the old one). Sub-devices of every device are flattened into it.
				deviceList = new ArrayList<SmartAppliance>();
				// For example, two devices with 3 and 2 sub-devices yield a deviceList of 5, in
				// device order and then sub-device order.
				for (int i = 0; i < deviceSDList.size(); i++) {
					for (int j = 0; j < deviceSDList.get(i).subDeviceList.size(); j++) {
						deviceList.add(deviceSDList.get(i).subDeviceList.get(j));
					}
				}
				if(handler != null)
					handler.sendEmptyMessage(1);
			}
			
			@Override
			public void failure(int errCode) {
				cancelProgressDialog();
				if(handler!=null)
					handler.sendEmptyMessage(4);
				sendMessage(11, errCode, null);
			}
		});
		
	}


}
