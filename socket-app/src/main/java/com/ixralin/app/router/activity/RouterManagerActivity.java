/*
 * Lists the router's DHCP clients split into an online group and an offline group, each with a
 * count and its own list. Every resume sends a dhcpcli get request through the SDK. The reply,
 * whether it succeeds or fails, is posted as message 53, and callback passes only error-free
 * replies to initData. Tapping a row opens RouterManagerInfoActivity with the device and that
 * row's client.
 */
package com.ixralin.app.router.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixralin.listener.ResponseMethod;
import com.ixralin.listener.ResponseObject;
import com.ixralin.FentaLiaSDK.R;
import com.ixralin.app.base.LibNewActivity;
import com.ixralin.app.router.adapter.RouterManagerAdapter;
import com.ixralin.app.router.model.WifiManager;
import com.ixralin.app.router.view.RrListView;
import com.ixralin.device.SmartAppliance;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

import org.json.JSONObject;

public class RouterManagerActivity extends LibNewActivity {
	static final String tag = "RouterManagerActivity";
	@ViewInject(id = R.id.head_layout)
	private RelativeLayout head_layout;
	@ViewInject(click = "onClick", id = R.id.left_text)
	private TextView left_text;
	@ViewInject(id = R.id.title_text)
	private TextView title_text;
	@ViewInject(click = "onClick", id = R.id.right_text)
	private TextView right_text;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_manager_layout)
	private LinearLayout router_manager_layout;// 用户管理
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.line1)
	private View view1;// 分隔线
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.line2)
	private View view2;// 分隔线
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_online_layout)
	private RelativeLayout router_online_layout;// 在线用户构件容器
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_online_desc)
	private TextView router_online_desc;// 在线
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_online_value)
	private TextView router_online_value;// 在线人数
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_offline_layout)
	private RelativeLayout router_offline_layout;// 离线用户构件容器
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_offline_desc)
	private TextView router_ffnline_desc;// 离线
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_offline_value)
	private TextView router_offline_value;// 离线人数
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.onlinelist)
	private RrListView onlinelist; // 在线列表
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.offlinelist)
	private RrListView offlinelist;// 离线列表

	/**
	 * Static, so all instances share it; initHead sets it, and queryUsermgr and sendCommand read
	 * it.
	 */
	public static SmartAppliance appliance;
	public List<WifiManager> usrlist;
	public List<WifiManager> onlineData;
	public List<WifiManager> offlineData;
	public RouterManagerAdapter onlineAdapter;
	public RouterManagerAdapter offlineAdapter;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_text:
			finish();
			break;
		}
	}

	@Override
	public void callback(int funId, int errCode, Object object) {
		if (errCode == 0) {
			switch (funId) {
			case 53:
				String json = (String) object;
				initData(json);
				break;
			default:
				break;
			}
		}
	}

	@Override
	public int getContentViewId() {
		return com.ixralin.app.HYWifiSocket.R.layout.activity_router_manager_list;
	}

	@Override
	protected void initView() {
		initHead();
	}

	// 查询用户管理结果,展示用户列表信息
	private void initData(String str) {
		// Starts as an empty list so that a parse failure reaches the empty check below rather
		// than reusing a stale list.
		usrlist = new ArrayList<WifiManager>();
		try {
			JSONObject jsonObjall = new JSONObject(str);
			// The dhcpcli value is read as text and parsed by Gson as a JSON array of WifiManager;
			// the TypeToken keeps the generic element type that List.class alone would lose.
			String strValue = jsonObjall.getString("dhcpcli");
			Log.e("devices===", strValue);
			Type listType = new TypeToken<List<WifiManager>>() {
			}.getType();
			Gson gson = new Gson();
			usrlist = gson.fromJson(strValue, listType);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// An empty result returns before anything is replaced, so the counts, lists and click
		// targets from the previous load stay in place.
		if (usrlist.size() == 0) {
			return;
		}
		// Replaced only now, so the rows that still show keep the lists their clicks index.
		onlineData = new ArrayList<WifiManager>();
		offlineData = new ArrayList<WifiManager>();
		// Each client goes into exactly one group according to isOnline, in reply order; for three
		// clients flagged true, false, true, the counts read 2台 and 1台.
		for (int i = 0; i < usrlist.size(); i++) {
			WifiManager wifi = usrlist.get(i);
			if (wifi.isOnline()) {
				onlineData.add(wifi);
			} else {
				offlineData.add(wifi);
			}
		}
		router_online_value.setText(new StringBuilder(
				String.valueOf(onlineData.size())).append("台").toString());
		router_offline_value.setText(new StringBuilder(
				String.valueOf(offlineData.size())).append("台").toString());
		// The last argument tells the adapter which group it shows: "1" for online, "2" for
		// offline.
		onlineAdapter = new RouterManagerAdapter(this, onlineData, "1");
		onlinelist.setAdapter(onlineAdapter);
		onlinelist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Type 1 with the tapped position indexes onlineData, the same list this adapter
				// was built from.
				sendCommand(1, position);
			}
		});
		offlineAdapter = new RouterManagerAdapter(this, offlineData, "2");
		offlinelist.setAdapter(offlineAdapter);
		offlinelist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				sendCommand(2, position);
			}
		});
	}

	/**
	 * The type picks the group list and the position picks its row; any other type leaves
	 * wifiManager null, and it is still put in the intent.
	 */
	private void sendCommand(int type, int position) {
		WifiManager wifiManager = null;
		if (type == 1) {
			wifiManager = onlineData.get(position);
		} else if (type == 2) {
			wifiManager = offlineData.get(position);
		}
		Intent intent = new Intent(RouterManagerActivity.this,
				RouterManagerInfoActivity.class);
		// The extra keys are used exactly as spelled here, so the receiving screen has to read the
		// same strings.
		intent.putExtra("extar_data", appliance);
		intent.putExtra("wifiManager", wifiManager);
		startActivity(intent);
	}

	private void initHead() {
		head_layout.setBackgroundColor(getResources().getColor(com.ixralin.app.HYWifiSocket.R.color.white));
		title_text.setText(com.ixralin.app.HYWifiSocket.R.string.router_manager_title);
		appliance = (SmartAppliance) getInActivitySerValue();
	}

	// 查询路由器用户管理信息
	private void queryUsermgr() {
		String json = "{\"type\":\"get\",\"dhcpcli\":{}}";
		String params = String.format("devSN=%s&subSN=%s", appliance.devSerial,
				appliance.devSerial);
		byte[] data = json.getBytes();
		sdk.devStateControl(appliance.devSerial, appliance.devSerial, params, data, (ResponseMethod) new ResponseMethod<ResponseObject>() {
			@Override
			public void success(int retCode, ResponseObject retObject) {
				sendMessage(53, retCode, new String(retObject.retData));
			}

			@Override
			public void failure(int retCode) {
				// Failures are also posted as 53, with a null payload; callback drops them
				// whenever retCode is non-zero.
				sendMessage(53, retCode, null);
			}
		});
	}

	@Override
	public void addEvent() {
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Querying on every resume refreshes the lists after the user returns from the detail
		// screen.
		queryUsermgr();
	}

	@Override
	public boolean loadScope(Bundle savedInstanceState) {
		return true;
	}
}
