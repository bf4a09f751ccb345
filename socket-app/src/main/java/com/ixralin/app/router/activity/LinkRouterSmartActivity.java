package com.ixralin.app.router.activity;

import android.view.View;
import android.widget.TextView;

import com.ixralin.BasicSDK.DeviceConfigSDK;
import com.ixralin.app.HYWifiSocket.R;
import com.ixralin.app.activity.HomeActivity;
import com.ixralin.app.base.LibNewActivity;
import com.ixralin.device.SmartDevice;
import com.ixralin.listener.ResponseMethod;
import com.ixralin.listener.ScanningResponseDevice;
import com.ixralin.tools.SharePreferenceUtil;
import com.ixralin.tools.StringUtil;

import net.tsz.afinal.annotation.view.ViewInject;

import org.json.JSONObject;

/**
 * Router pairing, after AddRouterDeviceActivity: finds the router in pairing mode on the LAN, logs
 * in to it with the administrator password (extra login_pwd), gives it its Wi-Fi (ssid, pwd) and its
 * Internet access (wifi_type "DHCP", or "PPPOE" with the account wifiName / wifi_pwd), then goes
 * back to the cloud with the app's account and binds the router to it. A failed router step still
 * goes back to the cloud, and the screen closes.
 */
public class LinkRouterSmartActivity extends LibNewActivity {
	@ViewInject(click = "onClick", id = R.id.left_text)
	private TextView left_text;
	@ViewInject(id = R.id.title_text)
	private TextView title_text;
	@ViewInject(id = R.id.add_device_desc)
	private TextView add_device_desc;
	@ViewInject(click = "onClick", id = R.id.add_device_cancel)
	private TextView add_device_cancel;

	/** The steps, in order; each is the funId of the message that ends it. */
	private static final int SCAN = 0, FOUND = 1, CONNECTED = 2, LOGGED_IN = 3, WIFI_SET = 4, WAN_SET = 5,
			CLOUD = 6, USER = 7, BOUND = 8;
	private DeviceConfigSDK deviceSDK;
	private SmartDevice router;
	private boolean failed;

	@Override
	public int getContentViewId() {
		return R.layout.activity_device_linksmart;
	}

	@Override
	protected void initView() {
		title_text.setText(R.string.smart_router_link_title);
		add_device_desc.setText("正在搜索路由器…");
		deviceSDK = DeviceConfigSDK.getInstance(this);
		deviceSDK.scan_start("65535", "255", next(SCAN), new ScanningResponseDevice() {
			@Override
			public void onScanning(SmartDevice device) {
				sendMessage(FOUND, 0, device);
			}
		});
	}

	@Override
	public void callback(int funId, int errCode, Object object) {
		if (funId < 0) {
			return;
		}
		failed |= errCode != 0;
		if (funId == SCAN) {
			if (failed) {
				finish();
			}
		} else if (funId == FOUND) {
			// the first device found; later reports (or repeats) are ignored
			if (router == null) {
				router = (SmartDevice) object;
				deviceSDK.scan_stop(next(-1));
				add_device_desc.setText("正在配置路由器…");
				sdk.connect("tcp://" + router.devIPAddress + ":" + router.devServicePort,
						getString(R.string.cloud_app_id), getString(R.string.cloud_app_key), next(CONNECTED));
			}
		} else if (funId == CONNECTED && !failed) {
			sdk.login(router.devSerial, getIntent().getStringExtra("login_pwd"), "", next(LOGGED_IN));
		} else if (funId == LOGGED_IN && !failed) {
			String ssid = getIntent().getStringExtra("ssid");
			if (StringUtil.isEmpty(ssid)) {
				callback(WIFI_SET, 0, null);
			} else {
				control(WIFI_SET, "{\"type\":\"set\",\"wifi\":{\"password\":" + JSONObject.quote(getIntent().getStringExtra("pwd"))
						+ ",\"ssid\":" + JSONObject.quote(ssid) + "}}");
			}
		} else if (funId == WIFI_SET && !failed) {
			control(WAN_SET, "PPPOE".equals(getIntent().getStringExtra("wifi_type"))
					? "{\"type\":\"set\",\"wan\":{\"proto\":\"pppoe\",\"username\":" + JSONObject.quote(getIntent().getStringExtra("wifiName"))
							+ ",\"password\":" + JSONObject.quote(getIntent().getStringExtra("wifi_pwd")) + "}}"
					: "{\"type\":\"set\",\"wan\":{\"proto\":\"dhcp\"}}");
		} else if (funId > FOUND && funId < CLOUD) {
			// done with the router, or a router step failed: back to the cloud
			sdk.connect(getString(R.string.cloud_url), getString(R.string.cloud_app_id),
					getString(R.string.cloud_app_key), next(CLOUD));
		} else if (funId == CLOUD && errCode == 0) {
			sdk.login((String) SharePreferenceUtil.get(this, "login_username", ""),
					(String) SharePreferenceUtil.get(this, "login_password", ""), "", next(USER));
		} else if (funId == USER && !failed) {
			String serial = router.devSerial;
			sdk.bindDevice(getString(R.string.router_main_title) + "_" + serial.substring(Math.max(0, serial.length() - 4)),
					serial, next(BOUND));
		} else if (funId >= CLOUD) {
			if (!failed) {
				showMsg("配置成功!");
				goActicity(HomeActivity.class);
			} else if (errCode == 0) {
				showMsg("配置失败!");
			}
			finish();
		}
	}

	private void control(int step, String json) {
		byte[] data = json.getBytes();
		sdk.devStateControl(router.devSerial, router.devSerial, "", data, next(step));
	}

	/** The SDK's answer, handed to callback under step on the UI thread. */
	private ResponseMethod<Object> next(final int step) {
		return new ResponseMethod<Object>() {
			@Override
			public void success(int retCode, Object obj) {
				sendMessage(step, 0, obj);
			}

			@Override
			public void failure(int retCode) {
				sendMessage(step, retCode, null);
			}
		};
	}

	@Override
	public void onClick(View v) {
		if (router == null) {
			deviceSDK.scan_stop(next(-1));
		}
		finish();
	}

	@Override
	public void onBackPressed() {
		onClick(left_text);
	}

	@Override
	public void addEvent() {
	}

	@Override
	public boolean loadScope(android.os.Bundle savedInstanceState) {
		return true;
	}
}
