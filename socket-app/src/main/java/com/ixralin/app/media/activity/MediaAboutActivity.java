/*
 * Shows details and settings for one device that is passed in as the activity's serialized extra.
 * On every resume it asks MeidiaInfoTask for the device list and asks the SDK's commonSend for the
 * current Wi-Fi, then fills the model, version, SD card and cloud storage labels. Results come
 * back by two routes. The Handler runs initeData when what is 0 and arg1 is SQCLOUD_SUCCESS.
 * callback handles the renaming and Wi-Fi ids when errCode is 0. initHead must set appliance and
 * sdk before initView builds the tasks, and every request reads appliance.devSerial.
 */
package com.ixralin.app.media.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixralin.listener.ResponseMethod;
import com.ixralin.listener.ResponseObject;
import com.ixralin.tools.StringUtil;
import com.ixralin.FentaLiaSDK.R;
import com.ixralin.app.activity.HomeActivity;
import com.ixralin.app.base.LibApplication;
import com.ixralin.app.base.LibNewActivity;
import com.ixralin.app.media.model.Channels;
import com.ixralin.app.media.model.Devices;
import com.ixralin.app.media.model.WifiStatus;
import com.ixralin.app.media.model.WifiWLan;
import com.ixralin.app.task.MediaWifiTask;
import com.ixralin.app.task.MeidiaInfoTask;
import com.ixralin.app.utility.GlobalStatic;
import com.ixralin.device.SmartAppliance;

import java.util.HashMap;
import java.util.LinkedList;

import net.tsz.afinal.annotation.view.ViewInject;

import org.json.JSONObject;

public class MediaAboutActivity extends LibNewActivity {
	static final String tag = "MediaAboutActivity";
	@ViewInject(id = R.id.head_layout)
	private RelativeLayout head_layout;
	@ViewInject(id = R.id.title_text)
	private TextView title_text;
	@ViewInject(click = "onClick", id = R.id.left_text)
	private TextView left_text;
	@ViewInject(click = "onClick", id = com.ixralin.app.HYWifiSocket.R.id.more_update_layout)
	private LinearLayout more_update_layout;
	@ViewInject(click = "onClick", id = com.ixralin.app.HYWifiSocket.R.id.more_sort_layout)
	private LinearLayout more_sort_layout;
	@ViewInject(click = "onClick", id = com.ixralin.app.HYWifiSocket.R.id.more_type_layout)
	private LinearLayout more_type_layout;
	@ViewInject(click = "onClick", id = com.ixralin.app.HYWifiSocket.R.id.more_version_layout)
	private LinearLayout more_version_layout;
	@ViewInject(click = "onClick", id = com.ixralin.app.HYWifiSocket.R.id.more_storage_layout)
	private LinearLayout more_storage_layout;
	@ViewInject(click = "onClick", id = com.ixralin.app.HYWifiSocket.R.id.more_sdcard_layout)
	private LinearLayout more_sdcard_layout;
	@ViewInject(click = "onClick", id = com.ixralin.app.HYWifiSocket.R.id.more_wifi_config_layout)
	private LinearLayout more_wifi_config_layout;
	@ViewInject(click = "onClick", id = com.ixralin.app.HYWifiSocket.R.id.more_warning_plan_layout)
	private LinearLayout more_warning_plan_layout;
	@ViewInject(click = "onClick", id = com.ixralin.app.HYWifiSocket.R.id.more_myvedio_layout)
	private LinearLayout more_myvedio_layout;
	@ViewInject(click = "onClick", id = com.ixralin.app.HYWifiSocket.R.id.more_myfile_layout)
	private LinearLayout more_myfile_layout;

	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.more_update_img)
	private ImageView more_update_img;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.more_version_img)
	private ImageView more_version_img;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.more_wifi_config_img)
	private ImageView more_wifi_config_img;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.more_warning_plan_img)
	private ImageView more_warning_plan_img;

	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.more_version_title_img)
	private ImageView more_version_title_img;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.more_myvedio_img)
	private ImageView more_myvedio_img;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.more_myfile_img)
	private ImageView more_myfile_img;

	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.more_update_desc)
	private TextView more_update_desc;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.more_sort_desc)
	private TextView more_sort_desc;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.more_type_desc)
	private TextView more_type_desc;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.more_version_desc)
	private TextView more_version_desc;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.more_storage_desc)
	private TextView more_storage_desc;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.more_sdcard_desc)
	private TextView more_sdcard_desc;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.more_wifi_config_desc)
	private TextView more_wifi_config_desc;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.more_warning_plan_desc)
	private TextView more_warning_plan_desc;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.more_myvedio_desc)
	private TextView more_myvedio_desc;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.more_myfile_desc)
	private TextView more_myfile_desc;

	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.more_update_value)
	private TextView more_update_value;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.more_sort_value)
	private TextView more_sort_value;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.more_type_value)
	private TextView more_type_value;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.more_version_value)
	private TextView more_version_value;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.more_storage_value)
	private TextView more_storage_value;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.more_sdcard_value)
	private TextView more_sdcard_value;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.more_wifi_config_value)
	private TextView more_wifi_config_value;

	private Dialog exitDialogs;
	private TextView btn_ok;
	private TextView btn_cancel;
	private TextView dialogtitle;
	private EditText etinputpwd;

	/**
	 * Static, so it is shared by every instance of this screen and overwritten by whichever one
	 * last ran initHead. A null value stops sendFunction with "设备无效", but onClick and the query
	 * methods dereference it directly.
	 */
	public static SmartAppliance appliance;
	private MeidiaInfoTask task;
	/**
	 * Handed to MeidiaInfoTask by QueryInfo and searched by initeData once the SQCLOUD_SUCCESS
	 * message arrives.
	 */
	public LinkedList<Devices> mnllist;
	Devices devices;
	/**
	 * Starts as an empty Channels from initView and is replaced by the matched device's first
	 * channel. If the storage row is tapped before the list loads, MediaCloudStorageActivity
	 * receives that empty object.
	 */
	Channels channels;

	public WifiStatus wifiStatus;
	public WifiWLan wifiWLan;
	private MediaWifiTask wTask;

	String mediaName = "";
	/**
	 * These ids are passed as funId to sendFunction or the task, and come back as arg1 or funId,
	 * so handleMessage and callback can tell which request a result belongs to.
	 */
	public final int UPDATE_SUCCESS = 1101;
	public final int SQCLOUD_SUCCESS = 1102;
	public final int SQINFO_SUCCESS = 1103;
	public final int SQWIFI_SUCCESS = 1104;
	public final int UPDATEVER_SUCESS = 10105;

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				switch (msg.arg1) {
				case SQCLOUD_SUCCESS:
					initeData();
					break;
				default:
					break;
				}
				break;
			default:
				showMsgByErrCode(msg.what);
				break;
			}
		}
	};

	/**
	 * 按钮点击事件
	 */
	@Override
	public void onClick(View v) {
		// left_text uses the SDK's R while the rows use the app's R. The sort, type, version and
		// sdcard rows have click bindings but no case here, so tapping them does nothing.
		switch (v.getId()) {
		case R.id.left_text:
			finish();
			break;
		case com.ixralin.app.HYWifiSocket.R.id.more_update_layout:// 修改名称
			// The current name is preloaded into the edit field so the user edits it rather than
			// retyping it.
			showUpdateDialog("修改名称", appliance.devName);
			break;
		case com.ixralin.app.HYWifiSocket.R.id.more_warning_plan_layout:
			// 预警方案
			goActicity(MediaWarmListActivity.class, "", appliance);
			break;
		case com.ixralin.app.HYWifiSocket.R.id.more_wifi_config_layout:
			// wifi配置
			goActicity(NetWorkListActivity.class, "", appliance);
			break;
		case com.ixralin.app.HYWifiSocket.R.id.more_myvedio_layout:
			// 我的视频
			goActicity(MediaVideoWallActivity.class, "", appliance);
			break;
		case com.ixralin.app.HYWifiSocket.R.id.more_myfile_layout:
			// 我的文件
			goActicity(MediaPhotoWallActivity.class, "", appliance);
			break;
		case com.ixralin.app.HYWifiSocket.R.id.more_storage_layout:
			// 云存储
			Intent intent = new Intent(MediaAboutActivity.this,MediaCloudStorageActivity.class);
			intent.putExtra("extar_data", appliance);
			intent.putExtra("channels", channels);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	/**
	 * <p>
	 * Description: [检查升级]
	 * </p>
	 */
	private void UpdateSysVer(int funId) {
		// Sends an upgradeDevice request for the current serial under the caller's funId. callback
		// only acts on UPDATE_SUCCESS and SQWIFI_SUCCESS, so any other id is ignored there.
		String funName = "upgradeDevice";
		String url = "/video/option";
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("deviceId", appliance.devSerial);
		sendFunction(funId, url, funName, map);
	}

	/**
	 * 修改设备名称 对话框
	 */
	@SuppressLint("InflateParams")
	public void showUpdateDialog(String title, String desc) {

		// A new view and Dialog are built on every call, overwriting exitDialogs and the button
		// fields. updateDeviceName dismisses whichever dialog was built last.
		View exitView = getLayoutInflater().inflate(com.ixralin.app.HYWifiSocket.R.layout.showdialogs,
				null);// 这里自定义对话框

		btn_cancel = (TextView) exitView.findViewById(com.ixralin.app.HYWifiSocket.R.id.btn_cancel);
		btn_ok = (TextView) exitView.findViewById(com.ixralin.app.HYWifiSocket.R.id.btn_ok);
		dialogtitle = (TextView) exitView.findViewById(com.ixralin.app.HYWifiSocket.R.id.dialogtitle);
		dialogtitle.setText(title);

		etinputpwd = (EditText) exitView.findViewById(com.ixralin.app.HYWifiSocket.R.id.etinputpwd);
		etinputpwd.setText(desc);

		exitDialogs = new Dialog(MediaAboutActivity.this,
				com.ixralin.app.HYWifiSocket.R.style.myBottomdialog);
		exitDialogs.setContentView(exitView);

		btn_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				exitDialogs.dismiss();
			}
		});

		btn_ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The text is trimmed before validation, so input of only spaces becomes "" and
				// hits the empty-name branch. The dialog stays open on any rejected input.
				mediaName = etinputpwd.getText().toString().trim();
				updateDeviceName(UPDATE_SUCCESS, mediaName);
			}
		});

		exitDialogs.show();
	}

	/**
	 * 获取云存储信息
	 */
	private void QueryInfo() {
		// A non-empty list is cleared and then swapped for a fresh list object, and that object is
		// the one passed to the task, so initeData searches only this query's list.
		if (mnllist.size() > 0) {
			mnllist.clear();
			mnllist = new LinkedList<Devices>();
		}
		final String funName = "deviceList";
		String url = "/video/option";
		final HashMap<String, Object> map = new HashMap<String, Object>();
		// The range is sent as the literal string "1-100".
		map.put("queryRange", "1-100");
		task.getMediaCloudTask(SQCLOUD_SUCCESS, url, funName, map, "", mnllist);
	}

	/**
	 * The SQWIFI_SUCCESS response is routed through callback to initeWifi, which shows the SSID.
	 */
	private void QueryWifi() {
		final String funName = "currentDeviceWifi";
		String url = "/video/option";
		final HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("deviceId", appliance.devSerial);
		sendFunction(SQWIFI_SUCCESS, url, funName, map);
	}

	/**
	 * <p>
	 * Description: [更新设备名称]
	 * </p>
	 */
	private void updateDeviceName(int funId, String newDeviceName) {
		// Checks run in this order: exact "", then StringUtil.isEmpty, then length. A 14-character
		// name is accepted and a 15-character one like "LivingRoomCam01" is rejected.
		if (newDeviceName.equals("") || newDeviceName.length() < 0) {
			showMsg("设备名称不能为空!");
		} else {
			if (StringUtil.isEmpty(newDeviceName)) {
				showMsg("请输入设备名称！");
			} else if (newDeviceName.length() > 14) {
				showMsg("输入设备名称最长不能超过14位！");
			} else {
				// The dialog is dismissed only once the name passes every check, just before the
				// request is sent.
				exitDialogs.dismiss();
				final String funName = "modifyDeviceName";
				String url = "/video/option";
				final HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("deviceId", appliance.devSerial);
				// The rename always targets channel "0".
				map.put("channelId", "0");
				map.put("name", newDeviceName);
				sendFunction(funId, url, funName, map);
			}
		}
	}

	/**
	 * <p>
	 * Description: [发送请求]
	 * </p>
	 * 
	 * @param type
	 *            : 接收处理类型
	 * @param url
	 * @param funName
	 * @param map
	 *            : 参数集合
	 */
	private void sendFunction(final int type, String url, String funName,
			HashMap<String, Object> map) {
		// With no appliance, nothing is sent and no progress dialog is shown.
		if (appliance == null) {
			showMsg("设备无效");
		} else {
			// The progress dialog is cancelled in both the success and the failure branch before
			// the result is forwarded, so it never stays up once a reply arrives.
			showProgressDialog("执行中…");

			sdk.commonSend(url, funName, "", map, null,
					new ResponseMethod<ResponseObject>() {
						@Override
						public void success(int retCode, ResponseObject retObject) {
							cancelProgressDialog();
							// On success the raw reply bytes become a string and are forwarded
							// with the request id. On failure the body is null and only retCode is
							// passed on.
							String st = new String(retObject.retData);
							Log.e("wifiList=====", st);
							sendMessage(type, retCode, st);
						}

						@Override
						public void failure(int retCode) {
							cancelProgressDialog();
							sendMessage(type, retCode, null);
							Log.e("wifiList=====", retCode + "");
						}
					});
		}
	}

	@Override
	public void callback(int funId, int errCode, Object object) {
		// Nonzero errCode values are ignored here.
		if (errCode == 0) {
			switch (funId) {
			case UPDATE_SUCCESS:
				showMsg("修改成功！");
				// A successful rename returns to HomeActivity and closes this screen, so the new
				// name is not shown here.
				GlobalStatic.gobackToActivity(MediaAboutActivity.this,
						HomeActivity.class);
				finish();
				break;
			case SQWIFI_SUCCESS:
				initeWifi((String) object);
				break;
			default:
				break;
			}
		}
	}

	@Override
	public int getContentViewId() {
		return com.ixralin.app.HYWifiSocket.R.layout.activity_media_about;
	}

	@Override
	public boolean loadScope(Bundle savedInstanceState) {
		return true;
	}

	@Override
	public void addEvent() {

	}

	@Override
	protected void initView() {
		initHead();
		// String.valueOf turns a null name or serial into the text "null" instead of throwing.
		// appliance must already be set by initHead on the previous line.
		more_update_value.setText(String.valueOf(appliance.devName));
		more_sort_value.setText(String.valueOf(appliance.devSerial));
		mnllist = new LinkedList<Devices>();
		devices = new Devices();
		channels = new Channels();
		// Both tasks get the sdk fetched in initHead and this screen's handler, so their results
		// arrive in handleMessage.
		task = new MeidiaInfoTask(sdk, handler);
		wifiStatus = new WifiStatus();
		wifiWLan = new WifiWLan();
		wTask = new MediaWifiTask(MediaAboutActivity.this, sdk, handler);
	}

	/**
	 * 
	 * <p>
	 * Description:[设置头部]
	 * </p>
	 */
	private void initHead() {
		head_layout.setBackgroundColor(getResources()
				.getColor(com.ixralin.app.HYWifiSocket.R.color.white));
		title_text.setText(com.ixralin.app.HYWifiSocket.R.string.media_more_title);
		// The cast assumes the incoming extra is a SmartAppliance; any other type throws
		// ClassCastException here.
		appliance = (SmartAppliance) getInActivitySerValue();
		sdk = ((LibApplication) this.getApplication()).getSdk();
	}

	/**
	 * WIFI
	 */
	private void initeWifi(String strValue) {
		// Reads result.data.ssid, so a reply such as {"result":{"data":{"ssid":"Home"}}} shows
		// "Home". A missing key or an unparsable or null body is caught and leaves "", which
		// clears the label.
		String ssidValue = "";
		try {
			JSONObject object = new JSONObject(strValue);
			object = object.getJSONObject("result");
			object = object.getJSONObject("data");
			ssidValue = object.getString("ssid");
		} catch (Exception e) {
			e.printStackTrace();
		}
		more_wifi_config_value.setText(ssidValue);
	}

	/**
	 * 根据设备列表刷新当前设备信息
	 */
	private void initeData() {
		// Does a linear search for the entry whose getDeviceId equals appliance.devSerial. With no
		// match, the labels keep their old text.
		if (mnllist == null || mnllist.size() == 0)
			return;

		devices = null;
		for (int i = 0; i < mnllist.size(); i++) {
			Devices deve = mnllist.get(i);
			if (appliance.devSerial.equals(deve.getDeviceId())) {
				devices = deve;
				break;
			}
		}

		if (devices == null)
			return;

		more_type_value.setText(devices.getDeviceModel());
		more_version_value.setText(devices.getVersion());

		// A device with no channels updates model and version only; channels keeps its previous
		// value and the SD and cloud labels are untouched.
		if (devices.getChannels().size() == 0)
			return;

		// Only the first channel feeds the SD card and cloud status and the cloud storage screen.
		channels = (Channels) devices.getChannels().get(0);
		// 获取SD卡状态
		GetSdcard();
		// 获取云存储状态
		GetCloud();
	}

	/**
	 * <p>
	 * Description: [0：非正常 1：正常 2：无sd卡]
	 * </p>
	 */
	private void GetSdcard() {
		// A null channel defaults to 2 and shows "无SD卡". State 3 is also handled even though the
		// description lists only 0 to 2, and any other value clears the label.
		int value = 2;
		if (channels != null) {
			value = channels.getSdcardState();
		}
		String resultStr = "";
		switch (value) {
		case 0:
			resultStr = "异常";
			break;
		case 1:
			resultStr = "正常";
			break;
		case 2:
			resultStr = "无SD卡";
			break;
		case 3:
			resultStr = "格式化中";
			break;
		default:
			break;
		}
		more_sdcard_value.setText(resultStr);
	}

	/**
	 * <p>
	 * Description: [0：过期 1：使用中 2：套餐暂停]
	 * </p>
	 */
	private void GetCloud() {
		// A null channel defaults to -1, shown as "未开通". Codes outside -1 to 2 clear the label.
		int value = -1;
		if (channels != null) {
			value = channels.getCsStatus();
		}
		String resultStr = "";
		switch (value) {
		case -1:
			resultStr = "未开通";
			break;
		case 0:
			resultStr = "过期";
			break;
		case 1:
			resultStr = "使用中";
			break;
		case 2:
			resultStr = "套餐暂停";
			break;
		default:
			break;
		}
		more_storage_value.setText(resultStr);
	}

	@Override
	protected void onResume() {
		// Runs on every return to this screen, including after the child screens close, so the
		// device list and Wi-Fi name are fetched again each time. It relies on task and appliance
		// having been set by initView.
		super.onResume();
		QueryInfo();
		QueryWifi();
	}
}
