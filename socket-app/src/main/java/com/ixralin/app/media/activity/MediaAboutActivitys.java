/*
 * Shows a device's details screen (name, model, serial, version, current Wi-Fi SSID and cloud
 * storage status), lets the user rename the device, and opens related screens. initView fills the
 * labels from the static appliance and creates cnl and task, and onResume then queries the storage
 * strategy each time the screen becomes visible. Every network reply comes back to handler as a
 * Message whose what holds the response code (0 means success) and whose arg1 holds the request
 * id, so one handler routes both rename and cloud-status results. Renaming runs showUpdateDialog,
 * then updateDeviceName, then sendFunction, then handler.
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
import com.ixralin.app.Util.NetUtil;
import com.ixralin.app.base.LibNewActivity;
import com.ixralin.app.media.model.CloudInfo;
import com.ixralin.app.task.MeidiaCloudTask;
import com.ixralin.device.SmartAppliance;

import java.util.HashMap;

import net.tsz.afinal.annotation.view.ViewInject;

public class MediaAboutActivitys extends LibNewActivity {
	static final String tag = "MediaAboutActivity";
	/**
	 * Static, so it is shared by every instance of this screen and is overwritten by initHead each
	 * time one is created; the rest of the class reads device fields from it.
	 */
	public static SmartAppliance appliance;
	@ViewInject(id = R.id.head_layout)
	private RelativeLayout head_layout;
	@ViewInject(id = R.id.title_text)
	private TextView title_text;
	@ViewInject(id = R.id.left_text, click = "onClick")
	private TextView left_text;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.more_update_img)
	private ImageView more_update_img;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.more_update_desc)
	private TextView more_update_desc;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.more_update_value)
	private TextView more_update_value;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.more_update_layout, click = "onClick")
	private LinearLayout more_update_layout;

	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.more_type_desc)
	private TextView more_type_desc;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.more_type_value)
	private TextView more_type_value;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.more_type_layout, click = "onClick")
	private LinearLayout more_type_layout;

	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.more_sort_desc)
	private TextView more_sort_desc;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.more_sort_value)
	private TextView more_sort_value;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.more_sort_layout, click = "onClick")
	private LinearLayout more_sort_layout;

	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.more_version_img)
	private ImageView more_version_img;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.more_version_title_img)
	private ImageView more_version_title_img;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.more_version_desc)
	private TextView more_version_desc;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.more_version_value)
	private TextView more_version_value;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.more_version_layout, click = "onClick")
	private LinearLayout more_version_layout;

	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.more_warning_plan_img)
	private ImageView more_warning_plan_img;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.more_warning_plan_desc)
	private TextView more_warning_plan_desc;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.more_warning_plan_layout, click = "onClick")
	private LinearLayout more_warning_plan_layout;

	// wifi名称设置
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.more_wifi_config_img)
	private ImageView more_wifi_config_img;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.more_wifi_config_desc)
	private TextView more_wifi_config_desc;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.more_wifi_config_value)
	private TextView more_wifi_config_value;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.more_wifi_config_layout, click = "onClick")
	private LinearLayout more_wifi_config_layout;

	// 我的文件设置
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.more_myfile_img)
	private ImageView more_myfile_img;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.more_myfile_desc)
	private TextView more_myfile_desc;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.more_myfile_layout, click = "onClick")
	private LinearLayout more_myfile_layout;

	// SD卡设置
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.more_sdcard_desc)
	private TextView more_sdcard_desc;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.more_sdcard_value)
	private TextView more_sdcard_value;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.more_sdcard_layout, click = "onClick")
	private LinearLayout more_sdcard_layout;

	// 云存储设置
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.more_storage_desc)
	private TextView more_storage_desc;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.more_storage_value)
	private TextView more_storage_value;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.more_storage_layout, click = "onClick")
	private LinearLayout more_storage_layout;

	// 本地修改名称
	private EditText etinputpwd; // 修改
	private TextView dialogtitle; // 标题
	private TextView btn_cancel; // 取消
	private TextView btn_ok; // 确定
	private Dialog exitDialogs;
	/**
	 * Holds the trimmed text from the rename dialog's OK button, which is what gets validated and
	 * sent.
	 */
	String mediaName = "";

	private MeidiaCloudTask task;
	/**
	 * Created once in initView and handed to the task on every QueryCloud; initeCloud reads its
	 * status field, so it must be filled before a SQCLOUD_SUCCESS message arrives.
	 */
	CloudInfo cnl;
	/**
	 * Request ids carried in Message.arg1, so the handler can tell which call a successful reply
	 * belongs to.
	 */
	public final int UPDATE_SUCCESS = 1101;
	public final int SQCLOUD_SUCCESS = 1102;
	public final int SQINFO_SUCCESS = 1103;

	/**
	 * Runs on the main thread, so network callbacks post here instead of touching views directly.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				// Only reached when the response code is 0, so a success id alone never triggers
				// the UI change without a successful code.
				switch (msg.arg1) {
				case UPDATE_SUCCESS:
					showMsg("修改成功！");
					// Closes the screen after a rename, so the next visit rebuilds the labels
					// rather than refreshing the one shown.
					finish();
					break;
				case SQCLOUD_SUCCESS:
					initeCloud();
					break;
				}
				break;
			default:
				// Any non-zero response code is shown as an error, whatever request id arg1
				// carries.
				showMsgByErrCode(msg.what);
				break;
			}
		};
	};

	@Override
	protected void onResume() {
		super.onResume();
		// Re-queried on every resume, so the storage label also refreshes after returning from the
		// cloud storage screen; this relies on initView having already set task, cnl and
		// appliance.
		QueryCloud();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case com.ixralin.app.HYWifiSocket.R.id.more_update_layout:
			// Pre-fills the dialog with the current device name so the user edits rather than
			// retypes it.
			showUpdateDialog("修改名称", appliance.devName);
			break;
		case com.ixralin.app.HYWifiSocket.R.id.more_type_layout:
			break;
		case com.ixralin.app.HYWifiSocket.R.id.more_sort_layout:
			break;
		case com.ixralin.app.HYWifiSocket.R.id.more_version_layout:
			break;
		case com.ixralin.app.HYWifiSocket.R.id.more_warning_plan_layout:
			// The settings, Wi-Fi, file and storage rows all pass the static appliance along so
			// the next screen acts on the same device.
			goActicity(CalendarActivity.class, "", appliance);
			break;
		case com.ixralin.app.HYWifiSocket.R.id.more_wifi_config_layout:
			goActicity(NetWorkListActivity.class, "", appliance);
			break;
		case com.ixralin.app.HYWifiSocket.R.id.more_myfile_layout:
			goActicity(MediaPhotoWallActivity.class, "", appliance);
			break;
		case com.ixralin.app.HYWifiSocket.R.id.more_sdcard_layout:
			break;
		case com.ixralin.app.HYWifiSocket.R.id.more_storage_layout:
			Intent intent = new Intent(MediaAboutActivitys.this,
					MediaCloudStorageActivity.class);
			// The storage screen gets both the device and the CloudInfo this screen last queried,
			// under the keys "extar_data" and "cnl".
			intent.putExtra("extar_data", appliance);
			intent.putExtra("cnl", cnl);
			startActivity(intent);
			break;
		case R.id.left_text:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Builds a fresh dialog from the layout on every call and stores its views in the fields, so
	 * the OK handler reads the text box of the dialog that is currently open.
	 */
	@SuppressLint("InflateParams")
	public void showUpdateDialog(String title, String desc) {
		View exitView = getLayoutInflater().inflate(com.ixralin.app.HYWifiSocket.R.layout.showdialogs, null);
		btn_cancel = (TextView) exitView.findViewById(com.ixralin.app.HYWifiSocket.R.id.btn_cancel);
		btn_ok = (TextView) exitView.findViewById(com.ixralin.app.HYWifiSocket.R.id.btn_ok);
		dialogtitle = (TextView) exitView.findViewById(com.ixralin.app.HYWifiSocket.R.id.dialogtitle);
		dialogtitle.setText(title);
		etinputpwd = (EditText) exitView.findViewById(com.ixralin.app.HYWifiSocket.R.id.etinputpwd);
		etinputpwd.setText(desc);
		exitDialogs = new Dialog(this, com.ixralin.app.HYWifiSocket.R.style.myBottomdialog);
		exitDialogs.setContentView(exitView);
		btn_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				exitDialogs.dismiss();
			}
		});

		// OK does not close the dialog itself; updateDeviceName dismisses it only when the name
		// passes validation, so a rejected name stays editable.
		btn_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Trimming first means "  Kitchen  " is checked and sent as "Kitchen" (7
				// characters).
				mediaName = etinputpwd.getText().toString().trim();
				updateDeviceName(UPDATE_SUCCESS, mediaName);
			}
		});
		exitDialogs.show();
	}

	/**
	 * Asks the server for the device list filtered by this device's serial in "bind" mode; a
	 * successful reply is logged and posted with arg1 SQINFO_SUCCESS.
	 */
	private void QueryInfo() {
		String funName = "deviceList";
		String url = "/video/option";
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("filter", appliance.devSerial);
		map.put("mode", "bind");
		sdk.commonSend(url, funName, "", map, null,
				new ResponseMethod<ResponseObject>() {
					@Override
					public void success(int retCode, ResponseObject retObject) {
						cancelProgressDialog();
						String st = new String(retObject.retData);
						Log.e("tester========", st);
						Message msg = new Message();
						msg.what = retCode;
						msg.arg1 = SQINFO_SUCCESS;
						handler.sendMessage(msg);
					}

					@Override
					public void failure(int retCode) {
						sendMessage(26, retCode, null);
					}
				});
	}

	/**
	 * Delegates the "getStorageStrategy" request to task together with cnl and the SQCLOUD_SUCCESS
	 * id; the reply reaches handler, which calls initeCloud.
	 */
	private void QueryCloud() {
		String funName = "getStorageStrategy";
		String url = "/video/option";
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("deviceId", appliance.devSerial);
		task.getMediaCloudTask(SQCLOUD_SUCCESS, url, funName, map, "", cnl);
	}

	/**
	 * Validates the new name before any request is sent: empty input shows an error, and so does
	 * anything longer than 14 characters, so a 15-character name is rejected while 14 is accepted.
	 */
	private void updateDeviceName(int funId, String newDeviceName) {
		if (newDeviceName.equals("") || newDeviceName.length() < 0) {
			showMsg("设备名称不能为空!");
		} else if (StringUtil.isEmpty(newDeviceName)) {
			showMsg("请输入设备名称！");
		} else if (newDeviceName.length() > 14) {
			showMsg("输入设备名称最长不能超过14位！");
		} else {
			// Only valid input reaches this branch, so the dialog is dismissed just before the
			// "modifyDevice" request with deviceId and the new name.
			exitDialogs.dismiss();
			String funName = "modifyDevice";
			String url = "/video/option";
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("deviceId", appliance.devSerial);
			map.put("name", newDeviceName);
			sendFunction(funId, url, funName, map);
		}
	}

	/**
	 * Shared request path for this screen: it shows a progress dialog, sends the call, and on
	 * success posts the response code as what and the caller's id as arg1, so handler decides what
	 * the reply means.
	 */
	private void sendFunction(final int type, String url, String funName,
			HashMap<String, Object> map) {
		if (appliance == null) {
			showMsg("设备无效");
		} else {
			showProgressDialog("执行中…");
			sdk.commonSend(url, funName, "", map, null,
					new ResponseMethod<ResponseObject>() {
						@Override
						public void success(int retCode,
								ResponseObject retObject) {
							// The progress dialog is cancelled on both outcomes, so it never
							// outlives the request.
							cancelProgressDialog();
							String st = new String(retObject.retData);
							Message msg = new Message();
							msg.what = retCode;
							msg.arg1 = type;
							handler.sendMessage(msg);
						}

						@Override
						public void failure(int retCode) {
							cancelProgressDialog();
							sendMessage(26, retCode, null);
						}
					});
		}
	}

	@Override
	public void callback(int funId, int errCode, Object object) {
	}

	@Override
	public int getContentViewId() {
		return com.ixralin.app.HYWifiSocket.R.layout.activity_media_about;
	}

	@Override
	protected void initView() {
		// Must run first because initHead sets appliance, which every following line dereferences.
		initHead();
		more_update_value.setText(appliance.devName + "");
		more_type_value.setText(appliance.devModel + "");
		more_sort_value.setText(appliance.devSerial + "");
		more_version_value.setText(appliance.devVersion + "");
		// Shows the phone's current Wi-Fi SSID, not a value stored on the device.
		more_wifi_config_value.setText(NetUtil.getSSID(this) + "");
		cnl = new CloudInfo();
		// The task is given this screen's handler, so its replies arrive in the same switch as
		// rename replies.
		task = new MeidiaCloudTask(sdk, handler);
	}

	private void initHead() {
		head_layout.setBackgroundColor(getResources().getColor(com.ixralin.app.HYWifiSocket.R.color.white));
		title_text.setText(com.ixralin.app.HYWifiSocket.R.string.media_more_title);
		appliance = (SmartAppliance) getInActivitySerValue();
	}

	/**
	 * Turns cnl.status into the storage row text: an empty status counts as -1 (not opened), 0 is
	 * expired, 1 is in use and 2 is paused. For example, a status of "1" parses to 1 and shows the
	 * in-use text.
	 */
	public void initeCloud() {
		int value = -1;
		if (!StringUtil.isEmpty(cnl.status.trim())) {
			value = Integer.parseInt(cnl.status);
		}
		String resultStr = "";
		switch (value) {
		case -1: // 未开通
			resultStr = "未开通";
			break;
		case 0: // 过期
			resultStr = "过期";
			break;
		case 1: // 使用中
			resultStr = "使用中";
			break;
		case 2: // 暂停
			resultStr = "暂停";
			break;
		}
		// A numeric status outside -1 to 2 matches no case, so the label is set to an empty
		// string.
		more_storage_value.setText(resultStr);

	}

	@Override
	public boolean loadScope(Bundle savedInstanceState) {
		return true;
	}

	@Override
	public void addEvent() {

	}
}
