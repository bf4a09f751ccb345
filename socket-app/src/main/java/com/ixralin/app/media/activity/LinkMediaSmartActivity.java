/*
 * Provisions a camera's Wi-Fi and binds it to the account while a progress circle fills. initView
 * reads the SSID, password, device number and mode from the intent and starts a one-second timer;
 * in mode "2" it also starts the SDK Wi-Fi setup and online polling. Every step reports through
 * one main-thread handler: ticks grow the fill, going online leads to bindDevices, which retries
 * until accepted or the counter reaches 100, and Compelete ends the flow. The timer thread,
 * callbacks and handler share times, isOffline and isConfig.
 */
package com.ixralin.app.media.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixralin.listener.ResponseMethod;
import com.ixralin.listener.ResponseObject;
import com.ixralin.app.HYWifiSocket.R;
import com.ixralin.app.activity.HomeActivity;
import com.ixralin.app.base.LibNewActivity;
import com.ixralin.app.media.model.business.Business;
import com.ixralin.app.utility.GlobalStatic;
import com.lcsdk.LCOpenSDK_ConfigWifi;
import com.lcview.client.LCOpenApi.DeviceOnline;

import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import net.tsz.afinal.annotation.view.ViewInject;

public class LinkMediaSmartActivity extends LibNewActivity {
	static final String tag = "LinkDeviceActivity";
	@ViewInject(id = com.ixralin.FentaLiaSDK.R.id.head_layout)
	private RelativeLayout head_layout;
	@ViewInject(click = "onClick", id = com.ixralin.FentaLiaSDK.R.id.left_text)
	private TextView left_text;
	@ViewInject(id = com.ixralin.FentaLiaSDK.R.id.title_text)
	private TextView title_text;
	@ViewInject(click = "onClick", id = R.id.add_device_cancel)
	private TextView add_device_cancel;
	@ViewInject(id = R.id.add_device_layout)
	private LinearLayout add_device_layout;
	@ViewInject(id = R.id.add_device_img)
	private ImageView add_device_img;
	@ViewInject(id = R.id.add_device_promt)
	private TextView add_device_promt;
	@ViewInject(id = R.id.add_device_desc)
	private TextView add_device_desc;
	@ViewInject(id = R.id.add_device_value)
	private TextView add_device_value;
	@ViewInject(id = R.id.add_device_bottom)
	private LinearLayout add_device_bottom;
	@ViewInject(id = R.id.about_isoff_layout)
	private LinearLayout about_isoff_layout;
	@ViewInject(id = R.id.add_device_cir_layout)
	private LinearLayout add_device_cir_layout;
	@ViewInject(id = R.id.add_device_cir_value)
	private TextView add_device_cir_value;
	@ViewInject(id = R.id.add_device_bg_img)
	private ImageView add_device_bg_img;
	@ViewInject(id = R.id.add_device_bg_layout)
	private RelativeLayout add_device_bg_layout;
	@ViewInject(click = "onClick", id = R.id.about_cancel_text)
	private Button about_cancel_text;
	@ViewInject(click = "onClick", id = R.id.about_ok_text)
	private Button about_ok_text;
	private String ssid = "";
	private String pwd = "";
	private String type = "";
	private String deviceNum = "";
	/**
	 * Full height taken from the background layout's params; the fill height is scaled from it.
	 */
	private int bgLength = 0;
	private AnimationDrawable animDrawable;
	private Timer timer;
	private TimerTask task;
	/**
	 * Seconds since initConfig, counted on the timer thread. 100 is the give-up point for binding.
	 */
	public int times = 0;

	/**
	 * True from initConfig until Compelete. A successful bind posts BING_SUCCESS only while it
	 * holds.
	 */
	public boolean isConfig;

	public final int BING_SUCCESS = 1107;

	/**
	 * Gates the configuration-success message and every polling reply. It is cleared once the
	 * device is seen online or stopTimer runs, and that ends further polling.
	 */
	private boolean isOffline = true;
	private final int startPolling = 0x03;
	private final int successOnline = 0x05;
	private final int successBind = 0x08;
	private final int failuerEnd = 0x09;

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {

		public void handleMessage(Message ms) {
			// Progress tick. With bgLength 300 and times 25, the fill is 300*25/100 = 75 pixels
			// high, anchored to the bottom so it rises as times grows.
			if (ms.what == 0) {
				RelativeLayout.LayoutParams rLP = new RelativeLayout.LayoutParams(
						bgLength, bgLength * times / 100);
				rLP.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				add_device_cir_layout.setLayoutParams(rLP);
				add_device_cir_value.setText(times + "%");
			} else if (type.equals("2")) {
				switch (ms.what) {
				// 摄像头WIFI配置成功
				case 22345:
					// Acted on only while still offline, so a repeat of this message after the
					// device came online does nothing.
					if (isOffline) {
						showMsg("配置成功!");
						stopConfig();
						checkOnline();
					}
					break;
				case BING_SUCCESS:
					Compelete(ms.what);

					break;
				// A rejected or failed bind posts successBind, so bindDevices runs again at once,
				// with no delay.
				case successBind:
					bindDevices();
					break;
				case successOnline:
					bindDevices();
					break;
				case startPolling:
					checkOnline();
					break;
				case failuerEnd:
					Compelete(ms.what);

					break;
				default:
					break;

				}

			}

			super.handleMessage(ms);
		}
	};

	@Override
	public int getContentViewId() {
		return R.layout.activity_device_linksmart;
	}

	@Override
	protected void initView() {
		initHead();
		initConfig();
	}

	@Override
	public void addEvent() {

	}

	private void initHead() {
		title_text.setText(R.string.smart_socket_title);
		title_text.setTextColor(getResources().getColor(R.color.white));
		left_text.setBackgroundResource(R.drawable.nav_return_2);
		bgLength = add_device_bg_layout.getLayoutParams().height;
		// The intent must carry "extar_string"; if it is missing, type is null and the equals call
		// below throws.
		type = getIntent().getStringExtra("extar_string");
		if (type.equals("2")) {
			add_device_img
					.setBackgroundResource(R.anim.link_anim_media_img);
			deviceNum=getIntent().getStringExtra("extar_data");
			title_text.setText(R.string.smart_camera_title);
		}
		Log.e("设备配网类型======", "摄像头配网" + type);
		ssid = getIntent().getStringExtra("ssid");
		pwd = getIntent().getStringExtra("pwd");
		animDrawable = (AnimationDrawable) add_device_img.getBackground();
		add_device_cancel.setText(R.string.smart_link_cancel);
		add_device_cancel.setPaintFlags(add_device_cancel.getPaintFlags()
				| Paint.UNDERLINE_TEXT_FLAG);
	}

	public void initConfig() {
		isConfig = true;
		times = 0;
		add_device_promt.setText(R.string.smart_bind_promt);
		add_device_value.setText(R.string.smart_bind_value);
		add_device_bottom.setVisibility(View.GONE);
		startTimer();
		animDrawable.start();
		try {
			if (type.equals("2")) {
				akeyConfigrationMediaStart();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void akeyConfigrationMediaStart(){
		// Null when the phone is not on the target network, and that null is passed to
		// configWifiStart.
		String mCapabilities = getWifiCapabilities();
		// Posting startPolling before the setup starts makes online checks run alongside the Wi-Fi
		// setup rather than after it.
		handler.obtainMessage(startPolling).sendToTarget();
		//开始配置设备WIFI：设备id、wifi热点名、密码、wifi加密方式，结果通过handler返回
		LCOpenSDK_ConfigWifi.configWifiStart(deviceNum, ssid, pwd, mCapabilities, handler);
	}

	@Override
	protected void onResume() {
		super.onResume();

	};

	@Override
	protected void onStop() {
		super.onStop();

	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.about_cancel_text:
			stopTimer(type);
			finish();
			break;
		case com.ixralin.FentaLiaSDK.R.id.left_text:
			stopTimer(type);
			finish();
			break;
		case R.id.add_device_cancel:
			stopTimer(type);
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void callback(int funId, int errCode, Object object) {

	}
	
	/**
	 * 检查设备是否上线
	 */
	private void checkOnline() {
		// Replies are ignored once isOffline is false. Code 0 with onLine "1" stops the setup and
		// posts successOnline, which starts binding. Code 0 with any other value, or code -1000,
		// posts startPolling again after 2 seconds while times is above 0. Any other code ends
		// polling.
		Business.getInstance().checkOnline(deviceNum, new Handler() {
			public void handleMessage(android.os.Message msg) {

				// 当设备还没有上线时
				if (isOffline) {
					Business.RetObject ret = (Business.RetObject) msg.obj;
					switch (msg.what) {
					default:
						break;

					case 0:
						Log.e(tag,
								"offline....."
										+ ((DeviceOnline.Response) ret.resp).data.onLine);
						// 服务器返回code=0，调用checkOnline接口成功，并不意味着设备一定在线，还要判断data返回的是1还是0
						if (((DeviceOnline.Response) ret.resp).data.onLine
								.equals("1")) { // 如果1为在线，0为不在线

							stopConfig();
							isOffline = false;

							handler.obtainMessage(successOnline).sendToTarget();
						}
						// 未上线，延迟2秒后重试
						else if (times > 0) {
							Log.d(tag, "offline..... try again checkOnline");
							handler.sendEmptyMessageDelayed(startPolling, 2 * 1000);
						}
						break;
					// 返回码=-1000时延迟2秒后重试
					case -1000:
						if (times > 0) {
							Log.d(tag, "code:-1000..... try again checkOnline");
							handler.sendEmptyMessageDelayed(startPolling, 2 * 1000);

						}
						break;
					}
				}
			};
		});
	}

	private void bindDevices() {

		String funName = "BindDev";
		String uri = "/video/option";
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("devSN", deviceNum);
		// Fixed prefix plus the last four characters of the serial; a serial ending in "5678"
		// gives "摄像头_5678". A serial shorter than four characters throws here.
		map.put("name", "摄像头"+"_"+ deviceNum.substring(deviceNum.length() - 4, deviceNum.length()));
		map.put("com_id", "4141");
		map.put("type", "121");
		map.put("ip", "");
		map.put("code", "0");
		Log.e("gmliu=======bindDevices", "bindDevices"+deviceNum);
		sdk.commonSend(uri, funName, "", map, null,
				new ResponseMethod<ResponseObject>() {

					@Override
					public void success(int retCode, ResponseObject retObject) {
						Log.d("绑定摄像头成功:", retCode + "|" + times + "秒"
								+ isConfig);
						if (retCode == 0) {

							if (isConfig) {
								handler.sendEmptyMessage(BING_SUCCESS);
							}
						} else {
							// Gives up only when times is exactly 100 at reply time. Otherwise
							// successBind loops back into bindDevices.
							if (times == 100) {
								handler.sendEmptyMessage(failuerEnd);
							} else {
								handler.sendEmptyMessage(successBind);
							}

						}
					}

					@Override
					public void failure(int retCode) {
						Log.d("绑定摄像头失败s:", retCode + "|" + times + "秒");
						if (times == 100) {
							handler.sendEmptyMessage(failuerEnd);
						} else {
							handler.sendEmptyMessage(successBind);
						}

					}
				});

	}

	/**
	 * 绑定结果提示
	 * 
	 * @param types
	 */
	public void Compelete(int types) {
		// Cleared first so a bind reply still in flight cannot post BING_SUCCESS again.
		isConfig = false;
		stopTimer(type);
		if (types == failuerEnd) {
			showMsg("绑定失败!");
			finish();
		} else if (types == BING_SUCCESS) {
			showMsg("绑定成功!");
			// On success the user goes back to HomeActivity. Any other type value only stops the
			// timer.
			GlobalStatic.gobackToActivity(this, HomeActivity.class);
			finish();
		}

	}

	private void startTimer() {
		timer = new Timer();
		task = new TimerTask() {
			@Override
			public void run() {
				// Runs on the Timer thread, so all UI work is posted to handler. At 100 it posts
				// failuerEnd instead of a tick, and it keeps counting until stopTimer cancels it.
				times++;
				if (times == 100) {
					handler.sendEmptyMessage(failuerEnd);
				}else {
					handler.sendEmptyMessage(0);
				}
			}
		};
		timer.schedule(task, 0, 1 * 1000);
	}

	private void stopTimer(String type) {
		// Clearing isOffline makes pending polling replies and the configuration-success message
		// do nothing after the stop.
		isOffline = false;
		Log.d("onDestroy-Media", "停止配置");
		if (type.equals("2")) {
			stopConfig();
		}
		// The fields are nulled after cancel, so a second call skips them.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		if (task != null) {
			task.cancel();
			task = null;
		}
	}

	private String getWifiCapabilities() {
		ScanResult mScanResult = null;
		WifiManager mWifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
		if (mWifiManager != null) {
			WifiInfo mWifi = mWifiManager.getConnectionInfo();
			if (mWifi != null && mWifi.getSSID() != null
					&& mWifi.getSSID().replaceAll("\"", "").equals(ssid)) {
				List<ScanResult> mList = mWifiManager.getScanResults();
				if (mList != null) {
					for (ScanResult s : mList) {
						if (s.SSID.replaceAll("\"", "").equals(ssid)) {
							mScanResult = s;
							break;
						}
					}
				}
			}
		}
		String mCapabilities = (mScanResult != null) ? mScanResult.capabilities
				: null;
		return mCapabilities;
	}

	private void stopConfig() {
		LCOpenSDK_ConfigWifi.configWifiStop();
	}

	@Override
	public boolean loadScope(Bundle savedInstanceState) {
		return true;
	}
	

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Forcing times to 100 makes a bind reply that arrives after destruction take the
		// failuerEnd branch instead of retrying.
		times = 100;
		stopTimer(type);

	}

}
