/*
 * Walks a sensor (intent extra "extar_string" equal to "4") through Wi-Fi setup and binding. On
 * start it requests a bind key, starts a link broadcast seeded with that key, and binds the device
 * by key. When the SDK reports a configuring device, it stops the link and binds that device by
 * serial. SDK results are forwarded with sendMessage under a funId that callback switches on,
 * while retries and final outcomes travel as handler message codes. A one-second timer fills a
 * 0–100 progress bar; reaching 100 in the first automatic pass switches to a manual Soft-AP flow
 * driven by the OK button, isSet and onResume, and a second timeout closes the screen.
 */
package com.ixralin.app.sensor.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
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

import com.ixralin.listener.ConfigResponseDevice;
import com.ixralin.listener.ResponseMethod;
import com.ixralin.tools.StringUtil;
import com.ixralin.BasicSDK.DeviceConfigSDK;
import com.ixralin.app.HYWifiSocket.R;
import com.ixralin.app.activity.HomeActivity;
import com.ixralin.app.base.LibNewActivity;
import com.ixralin.app.utility.GlobalStatic;
import com.ixralin.app.utility.NetwayUtil;
import com.ixralin.app.utility.NetworkUtils;
import com.ixralin.device.SmartDevice;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Timer;
import java.util.TimerTask;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 传感器配网
 */
public class LinkSensorSmartActivity extends LibNewActivity {
	static final String tag = LinkSensorSmartActivity.class.getSimpleName();

	@ViewInject(id = R.id.add_device_layout)
	private LinearLayout add_device_layout;
	@ViewInject(id = R.id.add_device_bg_layout)
	private RelativeLayout add_device_bg_layout;
	@ViewInject(id = R.id.add_device_bg_img)
	private ImageView add_device_bg_img;
	@ViewInject(id = R.id.add_device_cir_layout)
	private LinearLayout add_device_cir_layout;
	@ViewInject(id = R.id.add_device_cir_value)
	private TextView add_device_cir_value;
	@ViewInject(id = R.id.add_device_img)
	private ImageView add_device_img;
	@ViewInject(id = R.id.add_device_promt)
	private TextView add_device_promt;
	@ViewInject(id = R.id.add_device_value)
	private TextView add_device_value;

	@ViewInject(id = R.id.add_device_desc)
	private TextView add_device_desc;
	@ViewInject(id = R.id.add_device_bottom)
	private LinearLayout add_device_bottom;

	@ViewInject(id = R.id.about_isoff_layout)
	private LinearLayout about_isoff_layout;
	@ViewInject(id = R.id.add_device_cancel, click = "onClick")
	private TextView add_device_cancel;

	@ViewInject(id = R.id.about_cancel_text, click = "onClick")
	private Button about_cancel_text;
	@ViewInject(id = R.id.about_ok_text, click = "onClick")
	private Button about_ok_text;

	@ViewInject(id = com.ixralin.FentaLiaSDK.R.id.head_layout)
	private RelativeLayout head_layout;
	@ViewInject(id = com.ixralin.FentaLiaSDK.R.id.title_text)
	private TextView title_text;
	@ViewInject(id = com.ixralin.FentaLiaSDK.R.id.left_text, click = "onClick")
	private TextView left_text;

	/** 成员变量-SSID,PWD */
	private String ssid = "", pwd = "";
	/**
	 * Target address read from the "respInfoIp" extra for type "4" and handed to
	 * bsdk_setWifiLinkParams in sendUDP.
	 */
	private String respInfoIp = "";
	/**
	 * Height of the background layout, reused as both width and full height of the growing
	 * progress block.
	 */
	private int bgLength = 0;
	/**
	 * Device type from the "extar_string" extra; handler codes other than 0 and every
	 * type-specific branch act only when it is "4".
	 */
	private String type = "";

	private DeviceConfigSDK deviceSDK;
	private SmartDevice smartDevice;
	private Timer timer;
	private TimerTask task;
	private AnimationDrawable animDrawable;
	/**
	 * isFirstConfig is true during the automatic pass and becomes false after its first timeout,
	 * switching retries from bindDevice to sendConfigWifi; isBind gates bindParame and is cleared
	 * by stopTimer.
	 */
	public boolean isFirstConfig, isBind;
	/**
	 * Handler code for a successful bind, kept apart from the codes 0, 1, 3 and 5 that the handler
	 * also switches on.
	 */
	public final int BING_SUCCESS = 1107;
	/**
	 * Elapsed seconds, which double as the progress percent; 100 or more means timed out, so retry
	 * callbacks report failure instead of retrying.
	 */
	public int times = 0;
	public String isFirstNext = "";// 一：下一步，二：发送，三：绑定设备
	public String isSet = "";// 默认是"-1" 一：设置，二：下一步
	public String parameterKey = "";// 存储PAR
	public String ssidNow = "";// 当前wifi名称

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		// Runs on the main thread, so SDK and timer callbacks post codes here instead of touching
		// views from their own threads.
		public void handleMessage(Message msg) {
			if (msg.what == 0) {
				// 设置绿色跳动的高度
				RelativeLayout.LayoutParams rLP = new RelativeLayout.LayoutParams(bgLength, times * bgLength / 100);
				rLP.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				add_device_cir_layout.setLayoutParams(rLP);
				add_device_cir_value.setText(times + "%");
			} else {
				if (type.equals("4")) {
					switch (msg.what) {
						// Retry request from a failed bind: while the automatic pass is on it
						// binds by serial again, afterwards it binds by key.
						case 3:
							if (isFirstConfig) {
								bindDevice();// 重新绑定
							} else {
								sendConfigWifi();// 重新按秘钥绑定
							}
							break;
						case BING_SUCCESS:
							Compelete(msg.what);// 绑定成功
							break;
						case 1:
							Compelete(msg.what);// 配置界面-失败
							break;
						case 5:
							bindParame();// 获取Par后的绑定
							break;
					}
				}
			}
			super.handleMessage(msg);
		}
	};

	@Override
	public void onClick(View v) {
		// The back arrow, the cancel link and the cancel button all stop the timer and link before
		// closing.
		switch (v.getId()) {
			case com.ixralin.FentaLiaSDK.R.id.left_text:
			case R.id.add_device_cancel:
				stopTimer(type);
				finish();
				break;
			case R.id.about_cancel_text:
				stopTimer(type);
				finish();
				break;
			case R.id.about_ok_text:
				// The button's label, switched by callback and onResume, picks the step;
				// isFirstNext then picks which "next" action runs.
				String btn_txt = about_ok_text.getText().toString();
				if (btn_txt.equals("下一步")) {
					if (isFirstNext.equals("1")) {
						parameterKey = "";
						Acquireparameter();// 1:下一步
					} else if (isFirstNext.equals("2")) {
						Log.e("dbg======soft-ap", ssidNow);
						// Sending setup data only makes sense while the phone is on the device's
						// own hotspot, recognised by its SSID prefix.
						if (!StringUtil.isEmpty(ssidNow) && ssidNow.startsWith("HONYAR_")) {
							// 发送send,后面设备反馈bind
							sendUDP();
						} else {
							showMsg("请连接正确的Soft-AP热点(HONYAR_XXXXXXXX)...");
						}
					} else if (isFirstNext.equals("3")) {
						// 设备手动绑定
						times = 0;
						add_device_promt.setText(R.string.smart_bind_promt);
						add_device_value.setText(R.string.smart_bind_value);
						add_device_bottom.setVisibility(View.GONE);
						sendConfigWifi();// 直接绑定
						startTimer();// 绑定读取秒数
						animDrawable.start();
					}
				} else {
					if (btn_txt.equals("设置")) {
						// Each "set" press opens the system Wi-Fi settings and advances isSet (-1
						// to 1, then 1 to 2), and onResume reads it on return to pick the next
						// step.
						if (isSet.equals("-1")) {
							// 设置状态
							isSet = "1";
							Intent intent = new Intent("android.settings.WIFI_SETTINGS");
							startActivity(intent);
						} else if (isSet.equals("1")) {
							// 设置状态
							isSet = "2";
							Intent intent = new Intent("android.settings.WIFI_SETTINGS");
							startActivity(intent);
						}
					}
				}
				break;
			default:
				break;
		}
	}

	/**
	 * 设备操作结果回调
	 */
	@Override
	public void callback(int funId, int errCode, Object object) {
		// Handles results that the SDK wrappers forward with sendMessage; funId says which request
		// finished, and errCode 0 means success.
		if (errCode == 0) {
			switch (funId) {
				case 19: {// "随心连配置"
					bindParame();
					break;
				}
				// A configuring device was reported, so the link broadcast is stopped before
				// binding that device by serial.
				case 47: {// "link-停止配置"
					linkstop();
					bindDevice();
					break;
				}
				// Manual flow: the fetched key is stored and the button becomes "set" so the user
				// can switch to the device hotspot.
				case 54: {// 请求PAR
					Log.e("dbg========Acquireparameter", (String) object);
					parameterKey = (String) object;
					add_device_promt.setText(R.string.smart_bind_set_promt);
					add_device_value.setText("");
					about_ok_text.setText(R.string.hysocket_set);
					break;
				}
				// Setup data was sent, so the button again becomes "set" for switching back to the
				// home network.
				case 55: {// 发送配网消息并接收响应
					add_device_promt.setText(R.string.smart_bind_success_promt);
					add_device_value.setText(R.string.smart_bind_transe_promt);
					about_ok_text.setText(R.string.hysocket_set);
					break;
				}
				// Automatic flow: the key is needed by akeyConfigurationStart, which parses it as
				// a short.
				case 61: {// 请求秘匙-申请秘钥
					Log.e("dbg========Acquireparameters", (String) object);
					parameterKey = (String) object;
					akeyConfigurationStart();
					break;
				}
			}
		} else {
			switch (funId) {
				case 19: {// "随心连配置"
					stopTimer(type);
					showMsg("设备配网失败!");
					finish();
					break;
				}
				// On failure the screen stays open with a prompt, so the user can press "next"
				// again to retry.
				case 54: {// 请求PAR
					add_device_promt.setText(R.string.smart_bind_paramer_promt);
					add_device_value.setText(R.string.smart_bind_next_promt);
					break;
				}
				case 55: {// 发送配网消息并接收响应
					stopTimer(type);
					showMsg("获取配网数据失败!");
					finish();
					break;
				}
				case 61: {// 请求秘匙-申请秘钥
					stopTimer(type);
					showMsg("获取秘钥失败!");
					finish();
					break;
				}
			}
		}
	}

	/**
	 * 按秘钥绑定设备
	 */
	private void sendConfigWifi() {
		Log.e("sendConfigWifi=======", "sendConfigWifi|" + parameterKey);
		// Needs the key from an earlier fetch; with none, it only shows a prompt and posts no
		// handler code, so no retry is queued.
		if (StringUtil.isEmpty(parameterKey)) {
			showMsg("秘钥为空,请重新获取秘钥...");
		} else {
			// The key must be a decimal integer string, or parseInt throws before any request is
			// sent.
			sdk.asyncBindDeviceByKey(Integer.parseInt(parameterKey), new ResponseMethod<Object>() {
				@Override
				public void success(int retCode, Object retObject) {
					handler.sendEmptyMessage(BING_SUCCESS);
				}

				@Override
				public void failure(int retCode) {
					Log.d("绑定设备失败-sendConfigWifi:", retCode + "|" + times + "秒");
					// Retries through code 3 until the timer reaches 100, then reports failure
					// through code 1.
					if (times >= 100) {
						handler.sendEmptyMessage(1);
					} else {
						handler.sendEmptyMessage(3);
					}
				}
			});
		}
	}

	/**
	 * 请求par
	 */
	private void Acquireparameter() {
		Log.e("Acquireparameter=======", "Acquireparameter");
		showProgressDialog("获取绑定秘钥...");
		// Manual-flow key request; the result returns as funId 54 with the key string as the
		// object.
		deviceSDK.bsdk_obtainAsyncBindDeviceKey(ssid, pwd, new ResponseMethod<Object>() {

			@Override
			public void success(int retCode, Object retObject) {
				sendMessage(54, retCode, retObject);
			}

			@Override
			public void failure(int retCode) {
				sendMessage(54, retCode, null);
			}
		});
	}

	/**
	 * 发送配网消息并接收响应
	 */
	private void sendUDP() {
		NetwayUtil.getGateWay(this);
		Log.e("sendUDP=======", "sendUDP|" + parameterKey);
		showProgressDialog("发送配网数据...");

		// Both outcomes are posted as funId 55 with errCode 0, so the flow moves on to the "set"
		// step even when the device sends no reply.
		deviceSDK.bsdk_setWifiLinkParams(ssid, pwd, respInfoIp, parameterKey, "", "", new ResponseMethod<Object>() {
			@Override
			public void success(int retCode, Object retObject) {
				sendMessage(55, 0, null);
			}

			@Override
			public void failure(int retCode) {
				// 无法收到设备返回的数据
				sendMessage(55, 0, null);
			}
		});

	}

	/**
	 * 传感器-请求秘钥
	 */
	private void Acquireparameters() {
		Log.e("Acquireparameters=======", "Acquireparameters");
		showProgressDialog(null);
		// Same key request as Acquireparameter but reported as funId 61, which goes on to start
		// the link broadcast.
		deviceSDK.bsdk_obtainAsyncBindDeviceKey(ssid, pwd, new ResponseMethod<Object>() {
			@Override
			public void success(int retCode, Object retObject) {
				sendMessage(61, retCode, retObject);
			}

			@Override
			public void failure(int retCode) {
				sendMessage(61, retCode, null);
			}
		});

	}

	/**
	 * 绑定设备
	 */
	private void bindDevice() {
		SmartDevice nowDevice = null;
		String deviceDesc = "";
		if (type.equals("4")) {
			deviceDesc = "鸿雁传感器" + "_";
			nowDevice = smartDevice;
		}
		Log.e("bindDevice=======", "bindDevice" + nowDevice.devSerial + deviceDesc);
		// The device name is a fixed prefix plus the last four characters of the serial, e.g.
		// serial "ABCD12345678" gives prefix plus "5678".
		if (nowDevice != null && nowDevice.devSerial != null) {
			Log.e("sdk.bindDevice=======", "sdk.bindDevice");
			sdk.bindDevice(deviceDesc + nowDevice.devSerial.substring(nowDevice.devSerial.length() - 4, nowDevice.devSerial.length()), nowDevice.devSerial, new ResponseMethod<Object>() {
				@Override
				public void success(int retCode, Object retObject) {
					Log.d("dbgs:", "dbg智能插座" + retCode + "成功了!");
					// A nonzero retCode in success is handled like a failure; outside the
					// automatic pass neither outcome posts anything.
					if (retCode == 0) {
						// 绑定成功
						if (isFirstConfig) {
							handler.sendEmptyMessage(BING_SUCCESS);
						}
					} else {
						Log.d("绑定成功:", retCode + "|" + times + "秒");
						if (isFirstConfig) {
							if (times >= 100) {
								handler.sendEmptyMessage(1);
							} else {
								handler.sendEmptyMessage(3);
							}
						}
					}
				}

				@Override
				public void failure(int retCode) {
					Log.d("绑定失败s:", retCode + "|" + times + "秒");
					if (isFirstConfig) {
						if (times >= 100) {
							handler.sendEmptyMessage(1);
						} else {
							handler.sendEmptyMessage(3);
						}
					}
				}
			});

		} else {
			// Without a reported device serial there is nothing to bind, so it goes straight to
			// the failure path.
			handler.sendEmptyMessage(1);
		}
	}

	/** 配置超时(100%)或绑定成功后的处理 */
	public void Compelete(int types) {
		// Stops the timer and link first, so no further progress ticks or timeout codes arrive
		// during the outcome handling.
		stopTimer(type);
		if (types == 1) {
			if (type.equals("4")) {
				// The first timeout does not close the screen: it resets the progress bar and
				// shows the bottom buttons for the manual flow.
				if (isFirstConfig) {
					// 第一配置
					isFirstConfig = false;
					// 设置绿色跳动的高度为0
					RelativeLayout.LayoutParams rLP = new RelativeLayout.LayoutParams(bgLength, bgLength * 0 / 100);
					rLP.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
					add_device_cir_layout.setLayoutParams(rLP);
					add_device_cir_value.setText("");

					animDrawable.stop();
					add_device_bottom.setVisibility(View.VISIBLE);
				} else {
					// 配置失败
					showMsg("绑定失败!");
					finish();
				}
			}
		} else if (types == BING_SUCCESS) {
			isFirstConfig = false;
			showMsg("绑定成功!");
			// 返回首页
			GlobalStatic.gobackToActivity(this, HomeActivity.class);
			finish();
		}
	}

	@Override
	public int getContentViewId() {
		return R.layout.activity_device_linksmart;
	}

	@Override
	protected void initView() {
		initHead();
		deviceSDK = DeviceConfigSDK.getInstance(this);
		initConfig();
	}

	/**
	 * 初始化页面
	 */
	private void initHead() {
		// head
		title_text.setTextColor(getResources().getColor(R.color.white));
		left_text.setBackgroundResource(R.drawable.nav_return_2);
		// Read from layout params, so it is the height set in the layout, not a measured size.
		bgLength = add_device_bg_layout.getLayoutParams().height;
		type = getIntent().getStringExtra("extar_string");
		if (type.equals("4")) {
			isFirstConfig = true;
			isBind = true;
			// 设置一开始执行程序
			isFirstNext = "1";
			// 设置还没有设置
			isSet = "-1";
			respInfoIp = getIntent().getStringExtra("respInfoIp");
			add_device_img.setBackgroundResource(R.anim.link_anim_sensor_img);
			title_text.setText(R.string.smart_sensor_title);
		}
		parameterKey = "";
		ssid = getIntent().getStringExtra("ssid");
		pwd = getIntent().getStringExtra("pwd");
		// The animation frames come from the background set just above for type "4"; other types
		// use whatever background the layout gives.
		animDrawable = (AnimationDrawable) add_device_img.getBackground();
		add_device_cancel.setText(R.string.smart_link_cancel);
		add_device_cancel.setPaintFlags(add_device_cancel.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
	}

	@Override
	public void addEvent() {
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 刷新wifi名称
		ssidNow = showSsid();
		// Runs when the user returns from Wi-Fi settings: isSet 1 moves to the send step, isSet 2
		// moves to the manual bind step.
		if (type.equals("4")) {
			if (isSet.equals("1")) {
				// 请求PAR后
				isFirstNext = "2";
				about_ok_text.setText(R.string.hysocket_next);
				add_device_promt.setText(R.string.smart_bind_send_promt);
				add_device_value.setText("");
			} else if (isSet.equals("2")) {
				// 配置成功后
				isFirstNext = "3";
				about_ok_text.setText(R.string.hysocket_next);
				add_device_promt.setText(R.string.smart_bind_device_promt);
				add_device_value.setText("");
			}
		}

	}

	/**
	 * 获取SSID
	 * 
	 * @return 当前wifi名称,无效时为空字符串
	 */
	private String showSsid() {
		// Unusable values (null, empty, containing "unknown" or "0x") become "", and surrounding
		// quotes are removed, e.g. "\"HONYAR_1234\"" becomes HONYAR_1234.
		ssidNow = NetworkUtils.getSSID(this);
		if (ssidNow != null) {
			if (ssidNow.equals("") || ssidNow.contains("Unknown") || ssidNow.contains("unknown") || ssidNow.contains("0x") || ssidNow.contains("0X")) {
				ssidNow = "";
			} else {
				// Only the first character is checked; if it is a quote, the first and last
				// characters are both dropped.
				if ("\"".equals(ssidNow.substring(0, 1))) {
					ssidNow = ssidNow.substring(1, ssidNow.length() - 1);
				}
			}
		} else {
			ssidNow = "";
		}
		return ssidNow;
	}

	/** 初始化配置 */
	public void initConfig() {
		// 0.布局初始化
		times = 0;
		add_device_promt.setText(R.string.smart_bind_promt);
		add_device_value.setText(R.string.smart_bind_value);
		add_device_bottom.setVisibility(View.GONE);
		// The timer starts before the key request, so the 100-second limit covers the whole
		// automatic pass.
		startTimer();
		animDrawable.start();
		// 1.获取PAR
		try {
			if (type.equals("4")) {
				// 2:请求秘匙-申请秘钥
				Acquireparameters();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 3:直接绑定(私有key)
	 */
	private void bindParame() {
		// After stopTimer clears isBind, calls and late responses here do nothing, which ends the
		// code 5 retry loop.
		if (isBind) {
			showProgressDialog(null);
			Log.d("bindParame===========", "bindParame" + parameterKey);
			sdk.asyncBindDeviceByKey(Integer.parseInt(parameterKey), new ResponseMethod<Object>() {
				@Override
				public void success(int retCode, Object retObject) {
					cancelProgressDialog();
					if (isBind) {
						// 绑定成功
						handler.sendEmptyMessage(BING_SUCCESS);
					}
				}

				@Override
				public void failure(int retCode) {
					cancelProgressDialog();
					if (isBind) {
						// Failure posts code 5, whose handler calls bindParame again while isBind
						// stays true.
						handler.sendEmptyMessage(5);
					}
					Log.d("绑定设备失败-bindParame:", retCode + "|" + times + "秒" + isBind);
				}
			});
		}
	}

	// 4:随心连配置
	private void akeyConfigurationStart() {
		Log.e("akeyConfigurationStart=======", "akeyConfigurationStart");
		showProgressDialog(null);
		// The key must fit a Java short (-32768 to 32767) or parseShort throws; progress returns
		// as funId 19 and a found device through onConfiging.
		deviceSDK.link_startWithRandKey(ssid, pwd, "", 5, Short.parseShort(parameterKey), new ResponseMethod<Object>() {
			@Override
			public void success(int retCode, Object retObject) {
				sendMessage(19, retCode, retObject);
				Log.e("akeyConfigurationStart=======success", "成功" + retCode);
			}

			@Override
			public void failure(int retCode) {
				sendMessage(19, retCode, null);
				Log.e("akeyConfigurationStart=======failuer", "失败" + retCode);
			}
		}, new ConfigResponseDevice() {
			@Override
			public void onConfiging(SmartDevice device) {
				cancelProgressDialog();
				// Stored for bindDevice, which reads its serial after funId 47 is handled.
				smartDevice = device;
				Log.e("akeyConfigurationStart=======smartDevice", smartDevice.devSerial + "|" + smartDevice.devRandom);
				sendMessage(47, 0, null);
			}
		});
	}

	/**
	 * link-停止配置
	 */
	private void linkstop() {
		// Stop result is only logged; stopTimer and the funId 47 case call this without waiting
		// for it to finish.
		showProgressDialog(null);
		deviceSDK.link_stop(new ResponseMethod<Object>() {
			@Override
			public void success(int errCode, Object object) {
				Log.d("linkstop", "停止配置成功!");
			}

			@Override
			public void failure(int errCode) {
			}
		});
	}

	private void startTimer() {
		// A new Timer and task on each call; stopTimer must run first, or the earlier timer keeps
		// ticking alongside.
		timer = new Timer();
		task = new TimerTask() {
			@Override
			public void run() {
				times += 1;
				// Keeps posting code 1 every second after 100 until Compelete calls stopTimer.
				if (times >= 100) {
					handler.sendEmptyMessage(1);// 配置失败
				} else {
					// 每隔1秒走一次
					handler.sendEmptyMessage(0);
				}
			}
		};
		timer.schedule(task, 0, 1000);
	}

	// 停止计时器
	private void stopTimer(String device) {
		// Clearing isBind here stops bindParame and its late callbacks from posting bind results
		// after the screen gives up or closes.
		isBind = false;// 取消绑定
		Log.e("onDestroy-SocketOrSensor", "停止配置");
		if (device.equals("4")) {
			linkstop();
		}
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		if (task != null) {
			task.cancel();
			task = null;
		}
	}

	@Override
	public boolean loadScope(Bundle savedInstanceState) {
		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Setting times to 100 makes any late retry callback post failure code 1 instead of retry
		// code 3.
		times = 100;
		stopTimer(type);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		times = 100;
		stopTimer(type);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	// 发送UDP配网消息
	public class Udp extends Thread {
		private String dataString;
		private byte[] sendData;

		public Udp(String net, byte[] sendData) {
			this.dataString = net;
			this.sendData = sendData;
		}

		/**
		 * Sends the given bytes once as a UDP datagram to port 20086 on the host held in
		 * dataString, then posts funId 55 with errCode 0.
		 */
		@Override
		public void run() {
			try {
				DatagramSocket clientSocket = new DatagramSocket();
				InetAddress ipAddr = InetAddress.getByName(dataString);
				DatagramPacket sendPacket = new DatagramPacket(sendData, sendData.length, ipAddr, 20086);
				clientSocket.send(sendPacket);
				clientSocket.close();
			} catch (SocketException e) {
				e.printStackTrace();
			} catch (UnknownHostException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

			Log.e("网关、IP", dataString + "|" + sendData);
			// Posted even when sending threw, so callback treats the step as done either way.
			sendMessage(55, 0, null);
		}
	}
}
