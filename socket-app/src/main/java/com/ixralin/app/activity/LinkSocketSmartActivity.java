/*
 * Runs the screen that adds a smart socket to the account over Wi-Fi, and the whole flow is active
 * only when the intent extra "extar_string" is "1". On setup it starts a one-second progress timer
 * and requests a bind key from DeviceConfigSDK. It then starts one-key configuration with that
 * key, stops configuration when a device reports in, and binds that device through sdk. SDK
 * results come back through sendMessage into callback(funId, errCode, object), while timer ticks
 * and bind retries go through the Handler. If the first pass times out, the bottom buttons drive a
 * manual path: fetch a key, open Wi-Fi settings, send link parameters, open settings again, then
 * bind by key. The shared fields times, isFirstConfig, isBind, isFirstNext and isSet choose each
 * step.
 */
package com.ixralin.app.activity;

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

public class LinkSocketSmartActivity extends LibNewActivity
{
	static final String tag = "LinkSocketSmartActivity";

	/**
	 * 程序沉封类
	 */
	@ViewInject(id = com.ixralin.FentaLiaSDK.R.id.head_layout)
	private RelativeLayout head_layout;
	/**
	 * 标题栏类
	 */
	@ViewInject(id = com.ixralin.FentaLiaSDK.R.id.title_text)
	private TextView title_text;
	@ViewInject(click = "onClick", id = com.ixralin.FentaLiaSDK.R.id.left_text)
	private TextView left_text;
	/**
	 * 关闭对话框类
	 */
	@ViewInject(id = R.id.about_isoff_layout)
	private LinearLayout about_isoff_layout;
	@ViewInject(click = "onClick", id = R.id.about_ok_text)
	private Button about_ok_text;
	@ViewInject(click = "onClick", id = R.id.about_cancel_text)
	private Button about_cancel_text;
	/**
	 * 连接view显示控件
	 */
	@ViewInject(id = R.id.add_device_layout)
	private LinearLayout add_device_layout;
	@ViewInject(id = R.id.add_device_img)
	private ImageView add_device_img;
	@ViewInject(id = R.id.add_device_promt)
	private TextView add_device_promt;
	@ViewInject(id = R.id.add_device_bg_layout)
	private RelativeLayout add_device_bg_layout;
	@ViewInject(id = R.id.add_device_cir_layout)
	private LinearLayout add_device_cir_layout;
	@ViewInject(id = R.id.add_device_cir_value)
	private TextView add_device_cir_value;
	@ViewInject(id = R.id.add_device_value)
	private TextView add_device_value;
	@ViewInject(click = "onClick", id = R.id.add_device_cancel)
	private TextView add_device_cancel;
	@ViewInject(id = R.id.add_device_bg_img)
	private ImageView add_device_bg_img;
	@ViewInject(id = R.id.add_device_bottom)
	private LinearLayout add_device_bottom;
	@ViewInject(id = R.id.add_device_desc)
	private TextView add_device_desc;

	/**
	 * Device reported by onConfiging during one-key configuration, and read later by bindDevice.
	 */
	private SmartDevice smartDevice;

	/**
	 * 判断方法参数类
	 */
	private String ssid = "";
	private String pwd = "";
	/**
	 * Taken from the "respInfoIp" intent extra and passed to bsdk_setWifiLinkParams on the manual
	 * path.
	 */
	private String respInfoIp = "";
	/**
	 * Intent extra "extar_string"; nearly every branch checks it for "1" before doing any
	 * configuration work.
	 */
	private String type = "";

	/**
	 * 定时器参数
	 */
	private Timer timer;
	private TimerTask task;
	/**
	 * Full pixel height of the progress background, read in initHead and scaled by times to size
	 * the fill layout.
	 */
	private int bgLength = 0;
	/**
	 * 配网参数
	 */
	private DeviceConfigSDK deviceSDK;
	private AnimationDrawable animDrawable;
	/**
	 * 绑定参数
	 */
	public boolean isBind;
	/**
	 * True until the first timeout or bind result. While true, bind failures retry bindDevice;
	 * once false, they retry sendConfigWifi and a timeout ends the screen.
	 */
	public boolean isFirstConfig;

	/**
	 * Message code the Handler sends to Compelete as the success case.
	 */
	public final int BING_SUCCESS = 1107;
	/**
	 * Progress counter from 0 to 100 that the timer raises once a second. Bind callbacks also read
	 * it and stop retrying once it reaches 100.
	 */
	public int times = 0;

	/**
	 * 下一步参数
	 */
	public String isFirstNext = "";
	public String isSet = ""; // 重新进入会初始化
	public String parameterKey = "";
	public String ssidNow = "";
	@SuppressLint("HandlerLeak")
	private Handler handler;

	public LinkSocketSmartActivity()
	{
		// Message codes: 0 redraws progress, 3 retries a bind, 5 repeats bindParame, and 1 and
		// BING_SUCCESS go to Compelete. Only code 0 is handled when type is not "1".
		handler = new Handler()
		{
			@Override
			public void handleMessage(Message msg)
			{
				int what = msg.what;
				if (what == 0)
				{
					// The fill height is integer-scaled by times, for example bgLength 300 and
					// times 40 give 300*40/100 = 120 px.
					RelativeLayout.LayoutParams rLP = new RelativeLayout.LayoutParams(bgLength, bgLength * times / 100);
					rLP.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
					add_device_cir_layout.setLayoutParams(rLP);
					add_device_cir_value.setText(times + "%");
				}
				else
				{
					if (type.equals("1"))
					{
						// Retry target depends on the pass: during the first automatic pass the
						// device is bound by serial, and afterwards by key.
						if (what == 3)
						{
							if (isFirstConfig)
							{
								bindDevice();
							}
							else
							{
								sendConfigWifi();
							}
						}
						else if (what == BING_SUCCESS)
						{
							Compelete(what);
						}
						else if (what == 1)
						{
							Compelete(what);
						}
						else if (what == 5)
						{
							bindParame();
						}
					}
				}
				super.handleMessage(msg);
			}

		};
	}

	@Override
	public void callback(int funId, int errCode, Object object)
	{

		if (errCode == 0)
		{
			switch (funId)
			{
				case 19:
					bindParame();
					break;
				case 47:
					// Configuration is stopped before binding the found device.
					linkstop();
					bindDevice();
					break;
				case 54:
					Log.e("tester========Acquireparameter", "received");
					// Stores the key for the manual path, and the button label changes so the next
					// press opens Wi-Fi settings.
					parameterKey = (String)object;
					add_device_promt.setText(R.string.smart_bind_set_promt);
					add_device_value.setText("");
					about_ok_text.setText(R.string.hysocket_set);
					break;
				case 55:
					add_device_promt.setText(R.string.smart_bind_success_promt);
					add_device_value.setText(R.string.smart_bind_transe_promt);
					about_ok_text.setText(R.string.hysocket_set);
					break;
				case 61:
					Log.e("tester========Acquireparameters", "received");
					parameterKey = (String)object;
					// The automatic pass can start only after the key arrives, because
					// akeyConfigurationStart parses parameterKey.
					akeyConfigurationStart();
					break;
			}
		}
		else
		{
			switch (funId)
			{
				case 19:
					stopTimer(type);
					showMsg("设备配网失败!");
					finish();
					break;
				case 54:
					// A failed manual key fetch keeps the button on "next" with isFirstNext still
					// "1", so a retry is possible.
					add_device_promt.setText(R.string.smart_bind_paramer_promt);
					add_device_value.setText(R.string.smart_bind_next_promt);
					break;
				case 55:
					stopTimer(type);
					showMsg("获取配网数据失败!");
					finish();
					break;
				case 61:
					stopTimer(type);
					showMsg("获取秘钥失败!");
					finish();
					break;
			}
		}
	}

	@Override
	public void onClick(View v)
	{

		switch (v.getId())
		{
			case com.ixralin.FentaLiaSDK.R.id.left_text:
				stopTimer(type);
				finish();
				break;
			case R.id.add_device_cancel:
				stopTimer(type);
				finish();
				break;
			case R.id.about_ok_text:
				// Branches on the button's current label, which callback and onResume switch
				// between the "next" and "set" texts.
				String btn_txt = about_ok_text.getText().toString();
				if (btn_txt.equals("下一步"))
				{
					if (isFirstNext.equals("1"))
					{
						// Clears the key so that sendConfigWifi refuses to bind until the new key
						// arrives.
						parameterKey = "";
						Acquireparameter();
					}
					else if (isFirstNext.equals("2"))
					{
						Log.e("tester======soft-ap", ssidNow);
						// Link parameters are sent only when the phone is joined to a hotspot with
						// the expected soft-AP name prefix.
						if (!StringUtil.isEmpty(ssidNow) && ssidNow.startsWith("HONYAR_"))
						{
							sendUDP();
						}
						else
						{
							showMsg("请连接正确的Soft-AP热点(HONYAR_XXXXXXXX)...");
						}
					}
					else if (isFirstNext.equals("3"))
					{
						// Restarts progress from zero for the final bind-by-key pass; its failures
						// loop through message 3 until times reaches 100.
						times = 0;
						add_device_promt.setText(R.string.smart_bind_promt);
						add_device_value.setText(R.string.smart_bind_value);
						add_device_bottom.setVisibility(View.GONE);
						sendConfigWifi();
						startTimer();
						animDrawable.start();
					}
				}
				else if (btn_txt.equals("设置"))
				{
					// isSet goes from "-1" to "1" on the first settings visit and from "1" to "2"
					// on the second; onResume reads it to pick the next step.
					if (isSet.equals("-1"))
					{
						isSet = "1";
						Intent intent = new Intent("android.settings.WIFI_SETTINGS");
						startActivity(intent);
					}
					else if (isSet.equals("1"))
					{
						isSet = "2";
						Intent intent = new Intent("android.settings.WIFI_SETTINGS");
						startActivity(intent);
					}
				}
				break;
			case R.id.about_cancel_text:
				stopTimer(type);
				finish();
				break;
		}
	}

	private void sendConfigWifi()
	{
		Log.e("sendConfigWifi=======", "sendConfigWifi");
		if (StringUtil.isEmpty(parameterKey))
		{
			showMsg("秘钥为空,请重新获取秘钥...");
		}
		else
		{
			// parameterKey must parse as an int; an empty key is caught above.
			sdk.asyncBindDeviceByKey(Integer.parseInt(parameterKey),
					new ResponseMethod<Object>()
					{

						@Override
						public void success(int retCode, Object retObject)
						{
							handler.sendEmptyMessage(BING_SUCCESS);
						}

						@Override
						public void failure(int retCode)
						{
							Log.d("绑定设备失败-sendConfigWifi:", retCode + "|" + times + "秒");
							if (times >= 100)
								handler.sendEmptyMessage(1);
							else
								handler.sendEmptyMessage(3);
						}
					});
		}
	}

	private void Acquireparameter()
	{
		Log.e("Acquireparameter=======", "Acquireparameter");
		showProgressDialog("获取绑定秘钥...");
		deviceSDK.bsdk_obtainAsyncBindDeviceKey(ssid, pwd, new ResponseMethod<Object>()
		{

			@Override
			public void success(int retCode, Object retObject)
			{
				sendMessage(54, retCode, retObject);
			}

			@Override
			public void failure(int retCode)
			{
				sendMessage(54, retCode, null);

			}
		});
	}

	private void sendUDP()
	{
		NetwayUtil.getGateWay(this);
		Log.e("sendUDP=======", "sendUDP");

		showProgressDialog("获取配网数据...");
		deviceSDK.bsdk_setWifiLinkParams(ssid, pwd, respInfoIp, parameterKey, "",
				"", new ResponseMethod<Object>()
				{

					@Override
					public void success(int retCode, Object retObject)
					{
						sendMessage(55, 0, null);
					}

					@Override
					public void failure(int retCode)
					{
						sendMessage(55, retCode, null);
					}
				});
	}

	// 获取绑定秘钥后开始一键配网
	private void Acquireparameters()
	{
		Log.e("Acquireparameters=======", "Acquireparameters");
		showProgressDialog(null);
		deviceSDK.bsdk_obtainAsyncBindDeviceKey(ssid, pwd, new ResponseMethod<Object>()
		{

			@Override
			public void success(int retCode, Object retObject)
			{
				sendMessage(61, retCode, retObject);
			}

			@Override
			public void failure(int retCode)
			{
				sendMessage(61, retCode, null);

			}
		});
	}

	private void bindDevice()
	{
		String deviceDesc = "";
		SmartDevice nowDevice = null;
		if (type.equals("1"))
		{
			deviceDesc = "星桥智能插座_";
			nowDevice = smartDevice;
		}
		Log.e("bindDevice=======", "bindDevice" + nowDevice.devSerial + deviceDesc);
		if (nowDevice != null && nowDevice.devSerial != null)
		{
			Log.e("sdk.bindDevice=======", "sdk.bindDevice");
			sdk.bindDevice(deviceDesc + nowDevice.devSerial.substring(nowDevice.devSerial.length() - 4, nowDevice.devSerial.length()), nowDevice.devSerial, new ResponseMethod<Object>()
			{

				@Override
				public void success(int retCode, Object retObject)
				{
					Log.d("testers:", "tester智能插座" + retCode + "成功了!");

					// A nonzero retCode in success is handled like a failure, with a retry or
					// give-up depending on times.
					if (retCode == 0)
					{
						if (isFirstConfig)
						{
							handler.sendEmptyMessage(BING_SUCCESS);
						}
					}
					else
					{
						Log.d("绑定成功:", retCode + "|" + times + "秒");
						if (isFirstConfig)
						{
							if (times >= 100)
								handler.sendEmptyMessage(1);
							else
								handler.sendEmptyMessage(3);
						}
					}
				}

				@Override
				public void failure(int retCode)
				{
					Log.d("绑定失败s:", retCode + "|" + times + "秒");
					if (isFirstConfig)
					{
						if (times >= 100)
							handler.sendEmptyMessage(1);
						else
							handler.sendEmptyMessage(3);
					}

				}
			});
		}
		else
		{
			// With no device or serial, the code goes straight to completion handling as a
			// failure.
			handler.sendEmptyMessage(1);
		}
	}

	/**
	 * Ends a pass. It always stops the timer and configuration first, then types 1 or BING_SUCCESS
	 * choose the outcome.
	 */
	public void Compelete(int types)
	{
		stopTimer(type);
		if (types == 1)
		{
			if (type.equals("1"))
			{
				if (isFirstConfig)
				{
					// The first timeout does not close the screen: it resets the progress fill and
					// animation and shows the bottom buttons for the manual path. A later timeout
					// closes it.
					isFirstConfig = false;
					handler.removeMessages(1);
					RelativeLayout.LayoutParams rLP = new RelativeLayout.LayoutParams(bgLength, bgLength * 0 / 100);
					rLP.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
					add_device_cir_layout.setLayoutParams(rLP);
					add_device_cir_value.setText("");
					animDrawable.stop();
					add_device_bottom.setVisibility(View.VISIBLE);
				}
				else
				{
					showMsg("绑定失败!");
					finish();
				}
			}

		}
		else if (types == BING_SUCCESS)
		{
			isFirstConfig = false;
			showMsg("绑定成功!");
			GlobalStatic.gobackToActivity(this, HomeActivity.class);
			finish();

		}
	}

	@Override
	public void addEvent()
	{

	}

	@Override
	public int getContentViewId()
	{

		return R.layout.activity_device_linksmart;
	}

	@Override
	public boolean loadScope(Bundle savedInstanceState)
	{

		return true;
	}

	@Override
	protected void initView()
	{
		initHead();
		deviceSDK = DeviceConfigSDK.getInstance(this);
		initConfig();
	}

	@Override
	protected void onStop()
	{
		super.onStop();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Setting times to 100 makes any bind callback still in flight send 1 rather than schedule
		// another retry.
		times = 100;
		stopTimer(type);
	}

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		times = 100;
		stopTimer(type);
	}

	private void initHead()
	{
		title_text.setText(R.string.smart_socket_title);
		title_text.setTextColor(getResources().getColor(R.color.white));
		left_text.setBackgroundResource(R.drawable.nav_return_2);
		// Reads the declared layout height, which gives the full-scale value for progress drawing.
		bgLength = add_device_bg_layout.getLayoutParams().height;
		type = getIntent().getStringExtra("extar_string");
		if (type.equals("1"))
		{
			isFirstConfig = true;
			isBind = true;
			isFirstNext = "1";
			isSet = "-1";
			respInfoIp = getIntent().getStringExtra("respInfoIp");
			add_device_img.setBackgroundResource(R.anim.link_anim_img);
			title_text.setText(R.string.smart_socket_title);
		}
		parameterKey = "";
		ssid = getIntent().getStringExtra("ssid");
		pwd = getIntent().getStringExtra("pwd");
		// The animation is the background set just above, so the image must already hold an
		// AnimationDrawable when type is not "1".
		animDrawable = (AnimationDrawable)add_device_img.getBackground();

		add_device_cancel.setText(R.string.smart_link_cancel);
		add_device_cancel.setPaintFlags(add_device_cancel.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Refreshes the current network name each time the user returns, for example from Wi-Fi
		// settings.
		ssidNow = showSsid();
		if (type.equals("1"))
		{
			// After each settings visit, the next label moves to the following manual step.
			if (isSet.equals("1"))
			{
				isFirstNext = "2";
				about_ok_text.setText(R.string.hysocket_next);
				add_device_promt.setText(R.string.smart_bind_send_promt);
				add_device_value.setText("");
			}
			else if (isSet.equals("2"))
			{
				isFirstNext = "3";
				about_ok_text.setText(R.string.hysocket_next);
				add_device_promt.setText(R.string.smart_bind_device_promt);
				add_device_value.setText("");
			}

		}
	}

	private String showSsid()
	{
		String ssidNow = "";
		this.ssidNow = NetworkUtils.getSSID(this);
		if (this.ssidNow != null)
		{
			if (this.ssidNow.equals("") || this.ssidNow.contains("Unknown")
					|| this.ssidNow.contains("unknown")
					|| this.ssidNow.contains("0x")
					|| this.ssidNow.contains("0X"))
			{
				ssidNow = "";
			}
			else
			{
				if ("\"".equals(this.ssidNow.substring(0, 1)))
				{
					this.ssidNow = this.ssidNow.substring(1, this.ssidNow.length() - 1);
				}
				ssidNow = this.ssidNow;
			}
		}
		return ssidNow;
	}

	public void initConfig()
	{
		times = 0;
		add_device_promt.setText(R.string.smart_bind_promt);
		add_device_value.setText(R.string.smart_bind_value);
		add_device_bottom.setVisibility(View.GONE);
		startTimer();
		animDrawable.start();
		try
		{
			if (type.equals("1"))
			{
				Acquireparameters();

			}

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void bindParame()
	{
		if (isBind)
		{
			showProgressDialog(null);
			Log.d("bindParame===========", "bindParame");
			sdk.asyncBindDeviceByKey(Integer.parseInt(parameterKey),
					new ResponseMethod<Object>()
					{

						@Override
						public void success(int retCode, Object retObject)
						{
							cancelProgressDialog();
							if (isBind)
							{
								handler.sendEmptyMessage(BING_SUCCESS);
							}
						}

						@Override
						public void failure(int retCode)
						{
							cancelProgressDialog();
							if (isBind)
								handler.sendEmptyMessage(5);
							Log.d("绑定设备失败-bindParame:", retCode + "|" + times
									+ "秒" + isBind);
						}
					});
		}
	}

	private void akeyConfigurationStart()
	{
		Log.e("akeyConfigurationStart=======", "akeyConfigurationStart");
		showProgressDialog(null);
		deviceSDK.link_startWithRandKey(ssid, pwd, "", 5,
				Short.parseShort(parameterKey), new ResponseMethod<Object>()
				{

					@Override
					public void success(int retCode, Object retObject)
					{
						sendMessage(19, retCode, retObject);
						Log.e("akeyConfigurationStart=======success", "成功" + retCode);
					}

					@Override
					public void failure(int retCode)
					{
						sendMessage(19, retCode, null);
						Log.e("akeyConfigurationStart=======failuer", "失败" + retCode);
					}
				}, new ConfigResponseDevice()
				{

					@Override
					public void onConfiging(SmartDevice device)
					{
						cancelProgressDialog();
						// Saved for bindDevice, which reads it once funId 47 is handled.
						smartDevice = device;
						Log.e("akeyConfigurationStart=======smartDevice", String.valueOf(smartDevice.devSerial));
						sendMessage(47, 0, null);
					}
				});
	}

	private void linkstop()
	{
		showProgressDialog(null);
		deviceSDK.link_stop(new ResponseMethod<Object>()
		{

			@Override
			public void success(int errCode, Object object)
			{
				Log.d("linkstop", "停止配置成功!");
			}

			@Override
			public void failure(int errCode)
			{

			}
		});
	}

	/**
	 * 定时器相关
	 */
	private void startTimer()
	{
		timer = new Timer();
		task = new TimerTask()
		{
			@Override
			public void run()
			{
				times++;
				if (times >= 100)
					handler.sendEmptyMessage(1);
				else
					handler.sendEmptyMessage(0);
			}
		};
		timer.schedule(task, 0, 1000);
	}

	private void stopTimer(String type)
	{
		isBind = false;
		Log.e("onDestroy-SocketOrSensor", "停止配置");
		if (type.equals("1"))
			linkstop();
		if (timer != null)
		{
			timer.cancel();
			timer = null;
		}
		if (task != null)
		{
			task.cancel();
			task = null;
		}
	}

	/**
	 * Sends one UDP datagram to the host in dataString on port 20086. It then reports funId 55 as
	 * success even when sending threw an exception.
	 */
	public class Udp extends Thread
	{

		private String dataString;
		private byte[] sendData;

		public Udp(String data, byte[] sendData)
		{
			this.dataString = data;
			this.sendData = sendData;
		}

		@Override
		public void run()
		{
			try
			{
				DatagramSocket clientSocket = new DatagramSocket();
				InetAddress IPAddress = InetAddress.getByName(dataString);
				DatagramPacket sendPacket = new DatagramPacket(sendData, sendData.length, IPAddress, 20086);
				clientSocket.send(sendPacket);
				clientSocket.close();
			}
			catch (SocketException e)
			{

				e.printStackTrace();
			}
			catch (UnknownHostException e)
			{
				e.printStackTrace();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
			Log.e("网关、IP", dataString + "|" + sendData);
			sendMessage(55, 0, null);
		}
	}
}
