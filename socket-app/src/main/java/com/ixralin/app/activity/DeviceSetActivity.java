/*
 * Shows the settings of one smart socket: its serial, firmware version, LED indicator and
 * power-off-protect switch for either the socket or the USB outlet. On each start it asks the SDK
 * whether newer firmware exists, then queries LED and power-off-protect status. Each device
 * request sets a subcommand on the shared HYSmartSocket, packs bytes and sends them through
 * sendFunction. A successful reply is parsed back into that socket's fields and posted to the
 * handler, which refreshes the matching image's selected state. Firmware check and upgrade results
 * use codes 38 and 39, the same codes handled in callback, which enables or hides the upgrade row.
 * The socket and outlet index are copied from DeviceInfotActivity in initView, so that activity
 * must have set them first.
 */
package com.ixralin.app.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixralin.listener.ResponseMethod;
import com.ixralin.listener.ResponseObject;
import com.ixralin.tools.StringUtil;
import com.ixralin.FentaLiaSDK.R;
import com.ixralin.protocol.honyar.HYSmartSocket;
import com.ixralin.app.base.LibNewActivity;
import com.ixralin.app.listener.DialogListener;
import com.ixralin.device.SmartAppliance;

import net.tsz.afinal.annotation.view.ViewInject;

public class DeviceSetActivity extends LibNewActivity {
	/**
	 * Request codes travel in Message.arg1 to the handler. The query and the control code of one
	 * feature lead to the same refresh, because both replies update the same socket fields.
	 */
	private static final int UPDATE_SERVERPOWER_SUCCESS = 11012;
	private static final int UPDATE_LEDLIGHT_SUCCESS = 11014;

	private static final int QUERY_SERVERPOWER_STATUS = 10011;
	private static final int QUERY_LEDLIGHT_STATUS = 10013;

	static final String tag = "DeviceSetActivity";
	
	@ViewInject(click = "onClick", id = R.id.left_text)
	private TextView left_text;
	@ViewInject(id = R.id.title_text)
	private TextView title_text;
	@ViewInject(id =  R.id.head_layout)
	private RelativeLayout head_layout;
	
	
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.set_sort_value)
	private TextView set_sort_value;

	@ViewInject(click = "onClick", id = com.ixralin.app.HYWifiSocket.R.id.set_led_img)
	private ImageView set_led_img;

	@ViewInject(click = "onClick", id = com.ixralin.app.HYWifiSocket.R.id.set_severpower_img)
	private ImageView set_severpower_img;

	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.set_versions_value)
	private TextView set_versions_value;

	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.set_versions_upgrade_desc)
	private TextView set_versions_upgrade_desc;

	@ViewInject(click = "onClick", id = com.ixralin.app.HYWifiSocket.R.id.set_versions_layout)
	private LinearLayout set_versions_layout;

	/**
	 * Static so that the anonymous reply callback in sendFunction can reach it as
	 * DeviceSetActivity.socket. Every query and control call overwrites subMsgType before packing,
	 * so the last value set decides which command the packet carries.
	 */
	public static HYSmartSocket socket;
	/**
	 * 0 selects the socket outlet in initView and updateView, where any other value selects USB.
	 * In deviceSwitch, however, only 1 writes the USB field.
	 */
	public int curIndex = -1;

	private SmartAppliance appliance;

	String socketName = "";
	String type = "";

	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.set_led_layout)
	private LinearLayout set_led_layout;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.set_severpower_layout)
	private LinearLayout set_severpower_layout;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.set_severpower_layout_item)
	private LinearLayout set_severpower_layout_item;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.set_sort_layout)
	private LinearLayout set_sort_layout;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.set_versions_desc)
	private TextView set_versions_desc;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.set_sort_desc)
	private TextView set_sort_desc;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.set_led_desc)
	private TextView set_led_desc;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.set_severpower_desc)
	private TextView set_severpower_desc;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.set_severpower_title)
	private TextView set_severpower_title;
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			int type = msg.arg1;
			switch (type) {
			// socket操作
			case UPDATE_SERVERPOWER_SUCCESS:
				updateView();
				break;
			case QUERY_SERVERPOWER_STATUS:
				updateView();
				break;
			// LED 操作
			case UPDATE_LEDLIGHT_SUCCESS:
				updateLed();
				break;

			case QUERY_LEDLIGHT_STATUS:
				updateLed();
				break;
			}
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_text:
			finish();
			break;
		case com.ixralin.app.HYWifiSocket.R.id.set_led_img:
			// The selected state mirrors the current LED state, so the click sends the opposite.
			// Selected sends 0 (off); unselected sends 1 (on).
			if (set_led_img.isSelected()) {
				ledLightSwitch(0, "执行中...");
			} else {
				ledLightSwitch(1, "执行中...");
			}
			break;
		case com.ixralin.app.HYWifiSocket.R.id.set_severpower_img:
			// Same toggle rule as the LED. curIndex picks whether the socket field or the USB
			// field is written.
			if (set_severpower_img.isSelected()) {
				deviceSwitch(curIndex, 0, "执行中...");
			} else {
				deviceSwitch(curIndex, 1, "执行中...");
			}
			break;

		case com.ixralin.app.HYWifiSocket.R.id.set_versions_layout:
			// The upgrade starts only after the user confirms. The row is clickable only after
			// callback code 38 has reported a newer version.
			showDeleteTimerDialog("是否升级到最新固件?", "插座固件升级", "确定", "取消",
					new DialogListener() {

						@Override
						public void onClickOk() {
							UpgradeSoftVersion();

						}

						@Override
						public void onClickCancel() {

						}
					});

			break;
		}
	}

	/**
	 * Both outcomes post code 39 with the SDK's retCode. Callback reacts to the upgrade only when
	 * that code is 0.
	 */
	public void UpgradeSoftVersion() {
		showProgressDialog("插座系统正在升级...");
		sdk.bsdkTriggerDeviceUpgrade(appliance.devSerial,
				new ResponseMethod<ResponseObject>() {

					@Override
					public void success(int retCode, ResponseObject retObject) {
						// 39: firmware upgrade result
						sendMessage(39,
								retCode, retObject);
					}

					@Override
					public void failure(int retCode) {
						sendMessage(39,
								retCode, null);
					}
				});

	}

	@Override
	public int getContentViewId() {
		return com.ixralin.app.HYWifiSocket.R.layout.activity_device_set;
	}

	@Override
	protected void initView() {
		initHead();
		// The cast requires DeviceInfotActivity.socket to already hold an HYSmartSocket; a null
		// stays null and fails later at the first query.
		socket = (HYSmartSocket) DeviceInfotActivity.socket;
		appliance = (SmartAppliance) getInActivitySerValue();
		set_sort_value.setText(appliance.devSerial);
		set_versions_value.setText(appliance.sftVersion);
		curIndex = DeviceInfotActivity.curallIndex;
		// 0 labels the switch as the socket outlet, and any other index labels it as USB.
		if(curIndex == 0){
			set_severpower_title.setText(getString(com.ixralin.app.HYWifiSocket.R.string.device_socket_desc));
		}else{
			set_severpower_title.setText(getString(com.ixralin.app.HYWifiSocket.R.string.device_usb_desc));
		}
		// For subtype 17, the power-off-protect row appears only for index 0. Every other subtype
		// always shows it.
		if (appliance.devSubType == 17) {
			if (curIndex != 0) {
				set_severpower_layout.setVisibility(View.GONE);
			} else {
				set_severpower_layout.setVisibility(View.VISIBLE);
			}
		}else{
			set_severpower_layout.setVisibility(View.VISIBLE);
		}
		// The row stays disabled until the version check reports newer firmware.
		set_versions_layout.setEnabled(false);
	}
	private void initHead() {
		head_layout.setBackgroundColor(getResources().getColor(com.ixralin.app.HYWifiSocket.R.color.white));
		title_text.setText(getString(com.ixralin.app.HYWifiSocket.R.string.device_set_title));
	}
	@Override
	public void addEvent() {

	}

	@Override
	public void onStart() {
		super.onStart();
		// The queries run on every start, so returning to this screen re-reads the device. The
		// order is: firmware check, power-off-protect, then LED.
		if (appliance != null) {
			queryVersions();
			queryDeviceStatusAndSQ();
			queryLedLightStatus();
		}

	}

	private void queryLedLightStatus() {
		// The subcommand must be set before packing, because packageQueryData builds the packet
		// from the socket's current fields.
		socket.subMsgType = HYSmartSocket.emSubCmd.SubCmd_ControlLed.getIntVlue();

		byte[] data = socket.packageQueryData();

		// A null description is passed, unlike the power-off-protect query, which shows a progress
		// text.
		sendFunction(QUERY_LEDLIGHT_STATUS, null, data);
	}

	private void queryVersions() {
		showProgressDialog(null);
		// Sends the hardware and software versions. Success cancels the progress dialog and posts
		// code 38 with the returned version string; failure posts 38 with null, which callback
		// treats as no upgrade available.
		sdk.bsdkCheckDeviceNewVersion(appliance.devSerial,
				appliance.hdwVersion, appliance.sftVersion,
				new ResponseMethod<String>() {
					@Override
					public void success(int retCode, String sftversion) {
						Log.e("hww","successss"+retCode+"|"+sftversion);
						cancelProgressDialog();
						// 38: newest firmware version check result
						sendMessage(38,
								retCode, sftversion);

					}

					@Override
					public void failure(int retCode) {
						Log.e("hww","failure"+retCode);
						sendMessage(38,
								retCode, null);
					}
				});
	}

	private void queryDeviceStatusAndSQ() {
		socket.subMsgType = HYSmartSocket.emSubCmd.SubCmd_PowerOffProtect.getIntVlue();

		byte[] data = socket.packageQueryData();

		sendFunction(QUERY_SERVERPOWER_STATUS, "查询中...", data);
	}

	/**
	 * @param action
	 *            action=1:led开 ==0：led关
	 */
	private void ledLightSwitch(int action, String desc) {

		// The requested state is stored before packing so the control packet carries it. updateLed
		// later reads ledStatus again after the reply is parsed.
		socket.ledStatus = action;
		socket.subMsgType = HYSmartSocket.emSubCmd.SubCmd_ControlLed.getIntVlue();

		byte[] data = socket.packageControlData();

		sendFunction(UPDATE_LEDLIGHT_SUCCESS, desc, data);
	}

	/**
	 * @param curIndexs
	 *            curIndexs==1:usb, otherwise socket
	 * @param action
	 *            action=1:on ==0：off
	 */
	private void deviceSwitch(int curIndexs, int action, String desc) {
		// Only 1 writes the USB field; 0, -1 or any other index writes the socket field.
		if (curIndexs == 1) { // usb
			socket.usbPowerOffProtect = action;
		} else {// socket
			socket.socketPowerOffProtect = action;
		}
		socket.subMsgType = HYSmartSocket.emSubCmd.SubCmd_PowerOffProtect.getIntVlue();

		byte[] data = socket.packageControlData();

		sendFunction(UPDATE_SERVERPOWER_SUCCESS, desc, data);

	}

	private void sendFunction(final int type, String desc, byte[] data) {
		// Without an appliance there is no device address, so nothing is sent and no progress
		// dialog is shown.
		if (appliance == null) {
			this.showMsg("设备无效");
			return;
		}
		// For example, devParent "A1" and devSerial "B2" give "devSN=A1&subSN=B2".
		final String params = String.format("devSN=%s&subSN=%s",
				appliance.devParent, appliance.devSerial);

		showProgressDialog(desc);
		sdk.devStateControl(appliance.devParent, appliance.devSerial, params, data, (ResponseMethod) new ResponseMethod<ResponseObject>() {

			@Override
			public void success(int retCode, ResponseObject retObject) {
				cancelProgressDialog();
				// parseData writes the reply into the socket's status fields. Only result 0
				// reaches the handler; any other result leaves the views unchanged.
				int result = DeviceSetActivity.socket
						.parseData(retObject.retData);
				if (result == 0) {
					Message msg = new Message();
					msg.what = result;
					msg.arg1 = type;
					handler.sendMessage(msg);
				}

			}

			@Override
			public void failure(int retCode) {
				// Transport failure is reported as code 26 with the SDK's retCode instead of
				// through the handler.
				DeviceSetActivity.this.sendMessage(
						26, retCode, null);

			}

		});

	}

	private void updateLed() {
		// Only ledStatus 1 shows the LED as on; any other value shows it as off.
		set_led_img.setSelected(socket.ledStatus == 1);
	}

	private void updateView() {
		// Only the values 0 and 1 change the image; any other value leaves the previous state on
		// screen.
		if (curIndex == 0) {
			if (socket.socketPowerOffProtect == 0) {
				set_severpower_img.setSelected(false);
			}
			if (socket.socketPowerOffProtect == 1) {
				set_severpower_img.setSelected(true);
			}
		} else {
			if (socket.usbPowerOffProtect == 0) {
				set_severpower_img.setSelected(false);
			}
			if (socket.usbPowerOffProtect == 1) {
				set_severpower_img.setSelected(true);
			}
		}

	}

	@Override
	public boolean loadScope(Bundle savedInstanceState) {
		return true;
	}

	@Override
	public void callback(int funId, int errCode, Object object) {
		Log.e("hww","success"+errCode+"|"+funId+object);
		if (errCode == 0) {
			if (funId == 38) {
				// The row is enabled only for a non-empty version string while the hint is hidden,
				// so repeated checks do not re-apply the same change.
				if (!StringUtil.isEmpty((String) object)
						&& set_versions_upgrade_desc.getVisibility() == View.GONE) {
					set_versions_layout.setEnabled(true);
					set_versions_upgrade_desc.setVisibility(View.VISIBLE);
				}
			} else if (funId == 39) {
				// The row is disabled and its hint hidden so the upgrade cannot be started again
				// while it runs.
				showMsg("正在升级中...\n请勿断开插座电源,等待插座升级完成!");
				set_versions_layout.setEnabled(false);
				set_versions_upgrade_desc.setVisibility(View.GONE);
			}
		} else {
			// A failed check hides a hint left from an earlier successful check, and disables the
			// row.
			if (funId == 38) {
				if (set_versions_upgrade_desc.getVisibility() == View.VISIBLE) {
					set_versions_layout.setEnabled(false);
					set_versions_upgrade_desc.setVisibility(View.GONE);
				}
			}

		}

	}
}
