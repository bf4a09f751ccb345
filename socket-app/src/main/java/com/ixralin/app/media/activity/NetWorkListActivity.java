/*
 * Shows the WiFi networks a device can see and lets the user pick one to join. Each onResume and
 * each tap on the right header button calls QueryWifi, which sends a wifiAround request through
 * MediaWifiTask with a fresh WifiStatus. The task was built with this activity's Handler. When the
 * Handler gets code 0 for type 1104, it copies the networks from that WifiStatus into the list,
 * and any non-zero code shows an error; both paths close the progress dialog. Tapping a row opens
 * MeidalinkWifiActivity with the device and the chosen network.
 */
package com.ixralin.app.media.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixralin.FentaLiaSDK.R;
import com.ixralin.app.base.LibNewActivity;
import com.ixralin.app.media.adapter.NetworkListAdapter;
import com.ixralin.app.media.model.WifiStatus;
import com.ixralin.app.media.model.WifiWLan;
import com.ixralin.app.task.MediaWifiTask;
import com.ixralin.device.SmartAppliance;

import java.util.ArrayList;
import java.util.HashMap;

import net.tsz.afinal.annotation.view.ViewInject;

public class NetWorkListActivity extends LibNewActivity {
	
	
	static final String tag = "NetWorkListActivity";  

	public static SmartAppliance appliance;
	/**
	 * Holder passed into each query; the Handler later reads the networks from this same instance.
	 */
	private WifiStatus wifiStatus;
	private MediaWifiTask wTask;

	 
	NetworkListAdapter adapter;
	private ArrayList<WifiWLan> wifiWLans = new ArrayList<WifiWLan>();
	public final int SQWIFI_SUCCESS	= 1104;

	@ViewInject(id = R.id.head_layout)
	private RelativeLayout head_layout;
	@ViewInject(id = R.id.left_text, click="onClick")
	private TextView left_text;
	
	@ViewInject(id = R.id.title_text)
	private TextView title_text;
	
	@ViewInject(id = R.id.right_text, click="onClick")
	private TextView right_text;
	
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.listquery)
	private ListView listquery;
	
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.tvBottomSpace)
	private TextView tvBottomSpace;
	
	@Override
	public int getContentViewId() {
		return com.ixralin.app.HYWifiSocket.R.layout.activity_network_list;
	}
	@Override
	public boolean loadScope(Bundle savedInstanceState) {
		return true;
	}
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.left_text:
			this.finish();
			break;
		case R.id.right_text:
			QueryWifi();
            break; 
		default:
			break;
		}
	}
	/**
	 * Left empty because this screen's results arrive through the Handler, not through this
	 * method.
	 */
	@Override
	public void callback(int funId, int errcode, Object object) {
		
	}

	@Override
	protected void initView() {
		initHead();
		wifiStatus = new WifiStatus();
		wTask = new MediaWifiTask(this, sdk, handler);

	}
	
	
	 @SuppressLint("HandlerLeak")
		private Handler handler = new Handler()
		{
			@Override
			public void handleMessage(Message msg)
			{
				super.handleMessage(msg);
				switch (msg.what)
				{
				// Code 0 means success; arg1 carries the request type set in QueryWifi.
				case 0:
				{
					switch (msg.arg1)
					{
					case SQWIFI_SUCCESS:
						initeWifi();
						cancelProgressDialog();
						break;
					default:
						cancelProgressDialog();
						break;
					}
				}
				break;

				default:
					showMsgByErrCode(msg.what);
					cancelProgressDialog();
					break;
				}
			}
		};

		public void initeWifi() {

			// On an empty result, the list already on screen is left untouched.
			if (wifiStatus.getwLan().size() != 0) {
				Log.e("wifiStatus=====2=====", wifiStatus.getwLan().size()+"");

				// Cleared before refilling, so repeated refreshes do not append the same networks
				// again.
				if (wifiWLans.size()>0) {
					wifiWLans.clear();
				}

				for (int i = 0; i <  wifiStatus.getwLan().size(); i++) {
					WifiWLan wifiWLan = (WifiWLan) wifiStatus.getwLan().get(i);
					wifiWLans.add(wifiWLan);
					Log.e("wifiStatus=====5=====", wifiWLan.getSsid());
				}

				if (adapter == null) {
					adapter = new NetworkListAdapter(this,wifiWLans);
					listquery.setAdapter(adapter);
				} else {
					adapter.setListItem(wifiWLans);
				}


				adapter = new NetworkListAdapter(this,wifiWLans);
				listquery.setAdapter(adapter);
			}
		}
	

	private void initHead() {
		title_text.setText(com.ixralin.app.HYWifiSocket.R.string.network_config_title);
		right_text.setText(com.ixralin.app.HYWifiSocket.R.string.hysocket_fresh);
		appliance = (SmartAppliance) getInActivitySerValue();
	}
	


	@Override
	public void addEvent() {
		listquery.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Reads the row from the adapter, which holds the list filled by initeWifi.
				WifiWLan wifiWlan = (WifiWLan) adapter.getItems(position);
	 

				Intent intent = new Intent(NetWorkListActivity.this,MeidalinkWifiActivity.class);
				// The device goes under extar_data and the network under wifiWlan, the key that
				// MeidalinkWifiActivity reads back in its initHead.
				intent.putExtra("extar_data", appliance);
				intent.putExtra("wifiWlan", wifiWlan);
				startActivity(intent);
				
	 
			}
		});
	}
	
	private void QueryWifi() {
		String sendStr_method =  "wifiAround";                     
		String sendStr_Url = "/video/option";

		HashMap<String, Object> sendStr_params = new HashMap<String, Object>();
		sendStr_params.put("deviceId", appliance.devSerial);
		// A new WifiStatus replaces the old one, so networks from the previous scan are not mixed
		// into this one.
		if (wifiStatus!=null) {

			wifiStatus = null; 
			wifiStatus = new WifiStatus();
		}
		showProgressDialog("执行中…");
		wTask.getMediaWifiTask(SQWIFI_SUCCESS,sendStr_Url, sendStr_method,
				sendStr_params, "", wifiStatus);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Refreshes the list every time the screen comes back to the front, including on return
		// from the link screen.
		QueryWifi();
	}

}
