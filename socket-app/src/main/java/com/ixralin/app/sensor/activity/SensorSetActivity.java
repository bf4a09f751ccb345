/*
 * Shows a sensor's serial number and software version and lets the user start a firmware upgrade
 * when the SDK reports a newer one. initView reads the appliance passed to this activity and
 * disables the version row. Each onStart asks the SDK whether a new version exists and tags the
 * answer 38; callback enables the row and shows the upgrade hint only for a non-empty answer.
 * Tapping the enabled row asks for confirmation, and a successful upgrade request, tagged 39,
 * disables the row again.
 */
package com.ixralin.app.sensor.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixralin.listener.ResponseMethod;
import com.ixralin.listener.ResponseObject;
import com.ixralin.tools.StringUtil;
import com.ixralin.FentaLiaSDK.R;
import com.ixralin.app.base.LibNewActivity;
import com.ixralin.app.listener.DialogListener;
import com.ixralin.device.SmartAppliance;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 传感器设置：显示传感器的编号及版本号，有新固件时可手动触发升级。
 */
public class SensorSetActivity extends LibNewActivity {
	static final String tag = "SensorSetActivity";
	@ViewInject(id = R.id.head_layout)
	private RelativeLayout head_layout;

	@ViewInject(id = R.id.title_text)
	private TextView title_text;

	@ViewInject(click = "onClick", id = R.id.left_text)
	private TextView left_text;

	private SmartAppliance appliance;

	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.set_sort_layout)
	private LinearLayout set_sort_layout;

	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.set_versions_layout, click = "onClick")
	private LinearLayout set_versions_layout;

	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.set_sort_desc)
	private TextView set_sort_desc;

	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.set_sort_value)
	private TextView set_sort_value;

	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.set_versions_desc)
	private TextView set_versions_desc;

	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.set_versions_value)
	private TextView set_versions_value;

	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.set_versions_upgrade_desc)
	private TextView set_versions_upgrade_desc;

	String socketName = "";// 设备名称
	String type = "";

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_text:
			finish();
			break;
		// A disabled view does not fire click events, so this dialog can only appear after
		// callback has enabled the row following a non-empty new-version answer.
		case com.ixralin.app.HYWifiSocket.R.id.set_versions_layout:
			showDeleteTimerDialog("是否升级到最新固件?", "传感器固件升级", "确定", "取消",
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
		default:
			break;
		}
	}

	/**
	 * Sends the upgrade trigger for this device's serial. Success and failure both post id 39 with
	 * the SDK's code, so callback reacts only when that code is 0.
	 */
	public void UpgradeSoftVersion() {

		showProgressDialog("传感器系统正在升级...");
		sdk.bsdkTriggerDeviceUpgrade(appliance.devSerial,
				new ResponseMethod<ResponseObject>() {

					@Override
					public void success(int retCode, ResponseObject retObject) {
						sendMessage(39, retCode, retObject);
					}

					@Override
					public void failure(int retCode) {
						sendMessage(39, retCode, null);
					}
				});
	}

	@Override
	public void onStart() {
		super.onStart();
		// The query needs the appliance's serial and both version strings, so it is skipped while
		// appliance is null.
		if (appliance != null) {
			queryVersions();
		}
	}

	private void queryVersions() {
		showProgressDialog(null);
		// Runs on every onStart, so returning to this screen checks for firmware again and can
		// turn the hint on or off.
		sdk.bsdkCheckDeviceNewVersion(appliance.devSerial,
				appliance.hdwVersion,
				appliance.sftVersion, new ResponseMethod<String>() {

					@Override
					public void success(int retCode, String object) {
						Log.e("hww", "successss" + retCode + "|" + object);
						cancelProgressDialog();
						sendMessage(38, retCode, object);

					}

					@Override
					public void failure(int retCode) {
						Log.e("hww", "failure" + retCode);
						sendMessage(38, retCode, null);
					}

				});
	}

	@Override
	public void callback(int funId, int errCode, Object object) {
		Log.e("hww", "success" + errCode + "|" + funId + object);
		// Example: id 38 with code 0 and the answer "x" while the hint is hidden enables the row
		// and shows the hint, while an empty answer changes nothing. The visibility checks make a
		// repeated answer a no-op.
		if (errCode == 0) {
			if (funId == 38) {
				if (!StringUtil.isEmpty((String) object)) {
					if (set_versions_upgrade_desc.getVisibility() == View.GONE) {
						set_versions_layout.setEnabled(true);
						set_versions_upgrade_desc.setVisibility(View.VISIBLE);
					}
				}
			} else if (funId == 39) {
				showMsg("正在升级中...\n请勿断开传感器电源,等待传感器升级完成!");
				set_versions_layout.setEnabled(false);
				set_versions_upgrade_desc.setVisibility(View.GONE);
			}
		} else {
			// A failed version check hides the hint and disables the row, so an upgrade can only
			// start after a successful check. A failed upgrade, id 39 with a nonzero code, changes
			// nothing here.
			if (funId == 38) {
				if (set_versions_upgrade_desc.getVisibility() == View.VISIBLE) {
					set_versions_layout.setEnabled(false);
					set_versions_upgrade_desc.setVisibility(View.GONE);
				}
			}
		}
	}

	@Override
	public void addEvent() {

	}

	@Override
	public int getContentViewId() {
		return com.ixralin.app.HYWifiSocket.R.layout.activity_sensor_set;
	}

	@Override
	protected void initView() {
		initHead();
		// appliance is used right away, so the caller must pass a SmartAppliance. Its devSerial
		// and sftVersion fill the two value rows.
		appliance = (SmartAppliance) getInActivitySerValue();
		set_sort_value.setText(appliance.devSerial);// 序列号
		set_versions_value.setText(appliance.sftVersion);
		// The row starts disabled, and only a successful, non-empty version check in callback
		// enables it.
		set_versions_layout.setEnabled(false);

	}

	private void initHead() {
		head_layout.setBackgroundColor(getResources().getColor(com.ixralin.app.HYWifiSocket.R.color.white));
		title_text.setText(getString(com.ixralin.app.HYWifiSocket.R.string.sensor_about_title));
	}

	@Override
	public boolean loadScope(Bundle savedInstanceState) {
		return true;
	}
}
