/*
 * Shows a router's live download rate and the highest rate seen so far, and opens its settings
 * screens from a grid of function tiles. While the screen is resumed, a timer sends a wanstatus
 * get request through the SDK every five seconds. A successful reply is posted as message 52,
 * which callback passes to initData to parse and display. The timer is torn down on pause and
 * destroy and rebuilt on the next resume. The device object is read in initHead and handed to each
 * settings screen the tiles open.
 */
package com.ixralin.app.router.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixralin.listener.ResponseMethod;
import com.ixralin.listener.ResponseObject;
import com.ixralin.FentaLiaSDK.R;
import com.ixralin.app.base.LibNewActivity;
import com.ixralin.app.gsontool.GsonTools;
import com.ixralin.app.router.activity.more.RouterAboutActivity;
import com.ixralin.app.router.model.Wanstatus;
import com.ixralin.device.SmartAppliance;

import java.text.DecimalFormat;
import java.util.Timer;
import java.util.TimerTask;

import net.tsz.afinal.annotation.view.ViewInject;

import org.json.JSONException;
import org.json.JSONObject;

public class RouterMainActivity extends LibNewActivity {
	static final String tag = "RouterMainActivity";
	@ViewInject(id = R.id.head_layout)
	private RelativeLayout head_layout;
	@ViewInject(click = "onClick", id = R.id.left_text)
	private TextView left_text;
	@ViewInject(id = R.id.title_text)
	private TextView title_text;
	@ViewInject(click = "onClick", id = R.id.right_text)
	private TextView right_text;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_top_layout)
	private RelativeLayout router_top_layout;// 顶部布局
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_bg_img)
	private ImageView router_bg_img;// 顶部背景

	// 下载速率
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_download_layout)
	private LinearLayout router_download_layout;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_download_value_layout)
	private RelativeLayout router_download_value_layout;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.txt_router_download_value)
	private TextView txt_router_download_value;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.txt_router_download_unit)
	private TextView txt_router_download_unit;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_download_desc_layout)
	private LinearLayout router_download_desc_layout;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.txt_router_download_desc)
	private TextView txt_router_download_desc;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_historic_highest_layout)
	private LinearLayout router_historic_highest_layout;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.txt_router_historic_highest)
	private TextView txt_router_historic_highest;
	// 功能区操作
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.img_user_manager)
	private ImageView img_user_manager;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.txt_user_manager)
	private TextView txt_user_manager;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_user_manager_layout, click = "onClick")
	private LinearLayout router_user_manager_layout;

	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.img_wifi_model)
	private ImageView img_wifi_model;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.txt_wifi_model)
	private TextView txt_wifi_model;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_wifi_model_layout, click = "onClick")
	private LinearLayout router_wifi_model_layout;

	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.img_smart_broad)
	private ImageView img_smart_broad;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.txt_smart_broad)
	private TextView txt_smart_broad;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_smart_broad_layout, click = "onClick")
	private LinearLayout router_smart_broad_layout;// 设备管理

	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.img_store_save)
	private ImageView img_store_save;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.txt_store_save)
	private TextView txt_store_save;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_store_save_layout, click = "onClick")
	private LinearLayout router_store_save_layout;// 存储
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.img_guest_wifi)
	private ImageView img_guest_wifi;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.txt_guest_wifi)
	private TextView txt_guest_wifi;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_guest_wifi_layout, click = "onClick")
	private LinearLayout router_guest_wifi_layout;// 访客WIFI

	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.img_wifi_timing)
	private ImageView img_wifi_timing;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.txt_wifi_timing)
	private TextView txt_wifi_timing;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_wifi_timing_layout, click = "onClick")
	private LinearLayout router_wifi_timing_layout;// WIFI定时重启

	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.img_smart_link)
	private ImageView img_smart_link;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.txt_smart_link)
	private TextView txt_smart_link;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_smart_link_layout, click = "onClick")
	private LinearLayout router_smart_link_layout;// 智能管理

	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.img_key_physical)
	private ImageView img_key_physical;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.txt_key_physical)
	private TextView txt_key_physical;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_key_physical_layout, click = "onClick")
	private LinearLayout router_key_physical_layout;// 实体按键
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_bottom_layout)
	private LinearLayout router_bottom_layout;// 功能区

	/**
	 * Highest converted rate seen by this instance, kept in the same thousandths units as
	 * sec_rx_byte; it starts at 0, so the "historic highest" covers only the time since this
	 * screen was created.
	 */
	long max_rx_byte = 0;
	/**
	 * Polling period in milliseconds given to Timer.schedule: 5 * 1000 = 5000, one query every
	 * five seconds.
	 */
	private int times = 5 * 1000;
	private Timer timer;
	private TimerTask task;
	/**
	 * Static, so every instance of this class shares it; initHead overwrites it with the device of
	 * the most recently created screen, and queryWan and the tile clicks read it.
	 */
	public static SmartAppliance appliance;
	/**
	 * Replaced by each parsed reply; initHead seeds an empty object, and if parsing throws, the
	 * previous object is kept and shown again.
	 */
	private Wanstatus wanstatus;

	@Override
	public void onClick(View v) {
		// Each tile with its own screen opens it with the current device; the storage, smart and
		// physical-key tiles only call showMsg.
		switch (v.getId()) {
		case R.id.left_text:
			finish();
			break;
		case R.id.right_text:
			goActicity(RouterAboutActivity.class, appliance);
			break;
		case com.ixralin.app.HYWifiSocket.R.id.router_user_manager_layout:// 用户管理
			goActicity(RouterManagerActivity.class, appliance);
			break;
		case com.ixralin.app.HYWifiSocket.R.id.router_wifi_model_layout:// WIFI模式
			goActicity(WifiModelActivity.class, appliance);
			break;
		case com.ixralin.app.HYWifiSocket.R.id.router_smart_broad_layout:// 设备管理
			goActicity(RouterSmartBroadActivity.class, appliance);
			break;
		case com.ixralin.app.HYWifiSocket.R.id.router_store_save_layout:// 存储
			showMsg("功能开发中...");
			break;
		case com.ixralin.app.HYWifiSocket.R.id.router_guest_wifi_layout:// 访客wifi
			goActicity(WifiGuestActivity.class, appliance);
			break;
		case com.ixralin.app.HYWifiSocket.R.id.router_wifi_timing_layout:// wifi定时重启
			goActicity(WifiSwitchActivity.class, appliance);
			break;
		case com.ixralin.app.HYWifiSocket.R.id.router_smart_link_layout:// 智能
			showMsg("功能开发中...");
			break;
		case com.ixralin.app.HYWifiSocket.R.id.router_key_physical_layout:// 实体按键
			showMsg("功能开发中...");
			break;
		}
	}

	@Override
	public void callback(int funId, int errCode, Object object) {
		// Replies with a non-zero error code are dropped, so the display keeps its last values.
		if (errCode == 0) {
			switch (funId) {
			case 52:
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
		return com.ixralin.app.HYWifiSocket.R.layout.activity_router_main;
	}

	// 获取路由器实时状态
	private void queryWan() {
		String json = "{\"type\":\"get\",\"wanstatus\":{}}";
		// The device serial fills both devSN and subSN, and it is also passed as both serial
		// arguments to devStateControl.
		String params = String.format("devSN=%s&subSN=%s", appliance.devSerial,
				appliance.devSerial);
		byte[] data = json.getBytes();
		sdk.devStateControl(appliance.devSerial, appliance.devSerial, params, data, (ResponseMethod) new ResponseMethod<ResponseObject>() {
			@Override
			public void success(int retCode, ResponseObject retObject) {
				// The reply bytes become a string in the platform default charset and are routed
				// through message 52 to callback.
				sendMessage(52, retCode, new String(retObject.retData));
			}

			@Override
			public void failure(int retCode) {
				// No message is posted on failure, so initData does not run and the previous
				// numbers stay on screen.
				cancelProgressDialog();
			}
		});
	}

	@Override
	protected void initView() {
		initHead();
	}

	private void initData(String appConfig) {
		try {
			// Only the nested wanstatus object is mapped to Wanstatus; a reply without that key
			// throws JSONException, which is printed and leaves wanstatus unchanged.
			JSONObject jsonObjall = new JSONObject(appConfig)
					.getJSONObject("wanstatus");
			String strValue = jsonObjall.toString();
			wanstatus = GsonTools.getPerson(strValue, Wanstatus.class);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		DecimalFormat df = new DecimalFormat("0.000");
		// Bytes per second times 8 gives bits, and times 1000 keeps three decimals through the
		// integer divisions that follow, then two divisions by 1024. For example, 131072 bytes
		// gives 1048576000 / 1024 / 1024 = 1000, shown as 1.000, while 100 bytes gives 800000 /
		// 1048576, truncated to 0 and shown as 0.000.
		long sec_rx_byte = wanstatus.getSec_rx_bytes() * 8L * 1000L / 1024L / 1024L;
		if (sec_rx_byte > max_rx_byte) {
			max_rx_byte = sec_rx_byte;
		}
		// Multiplying by 0.001 undoes the 1000 scale, and the "0.000" pattern always prints three
		// decimals.
		txt_router_download_value.setText(new StringBuilder(df.format(sec_rx_byte * 0.001)).toString());// 下行速率
		txt_router_historic_highest.setText("历史最高  "
				+ df.format(max_rx_byte * 0.001) + "Mbps");
	}

	private void initHead() {
		title_text.setText(com.ixralin.app.HYWifiSocket.R.string.router_main_title);
		right_text.setBackgroundResource(com.ixralin.app.HYWifiSocket.R.drawable.nav_more);
		appliance = (SmartAppliance) getInActivitySerValue();
		wanstatus = new Wanstatus();
	}

	@Override
	public void addEvent() {

	}

	@Override
	protected void onResume() {
		super.onResume();
		startTimer();
	}

	@Override
	protected void onPause() {
		super.onPause();
		stopTimer();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		stopTimer();
	}

	private void startTimer() {
		if (timer == null)
			timer = new Timer();
		// A fresh TimerTask is built on each start because a cancelled task cannot be scheduled
		// again.
		task = new TimerTask() {
			@Override
			public void run() {
				queryWan();
			}
		};
		// A delay of 0 runs the first query at once; later runs follow every times milliseconds on
		// the Timer's own background thread, which is where queryWan executes.
		timer.schedule(task, 0, times);
	}

	private void stopTimer() {
		if (timer != null) {
			// A cancelled Timer rejects further schedule calls, so the field is cleared and
			// startTimer creates a new one on the next resume.
			timer.cancel();
			timer = null;
		}

		// Nulling each field after cancelling makes the second call, from onDestroy after onPause,
		// do nothing.
		if (task != null) {
			task.cancel();
			task = null;
		}
	}

	@Override
	public boolean loadScope(Bundle savedInstanceState) {
		return true;
	}
}
