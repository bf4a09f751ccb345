/*
 * Scans a camera's QR code and forwards it, with the current Wi-Fi name and the typed password, to
 * LinkMediaSmartActivity. initView reads the SSID. onScanQRCodeSuccess checks the scanned text and
 * then the SSID, and scans again if either check fails. Otherwise it starts the next screen and
 * closes this one. The camera runs from onResume until onStop.
 */
package com.ixralin.app.media.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixralin.app.HYWifiSocket.R;
import com.ixralin.app.base.LibNewActivity;
import com.ixralin.app.utility.NetworkUtils;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;
import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 扫描摄像头二维码: the camera's QR code holds its serial; with the phone's Wi-Fi and the password
 * typed here, LinkMediaSmartActivity sends the Wi-Fi to the camera and binds it.
 */
public class CaptureActivity extends LibNewActivity implements QRCodeView.Delegate {

	@ViewInject(click = "onClick", id = com.ixralin.FentaLiaSDK.R.id.left_text)
	private TextView left_text;
	@ViewInject(id = com.ixralin.FentaLiaSDK.R.id.title_text)
	private TextView title_text;
	@ViewInject(id = R.id.device_link_name_edit)
	private TextView device_link_name_edit;
	@ViewInject(id = R.id.device_link_password_edit)
	private EditText device_link_password_edit;
	@ViewInject(id = R.id.zxingview)
	private ZXingView zxingview;

	/**
	 * Null when the phone has no usable Wi-Fi. Only initView sets it, so a network joined
	 * afterwards is not picked up by this screen.
	 */
	private String ssid;

	@Override
	public int getContentViewId() {
		return R.layout.activity_capture;
	}

	@Override
	protected void initView() {
		title_text.setText(R.string.smart_camera_title);
		left_text.setBackgroundResource(R.drawable.nav_return_2);
		ssid = NetworkUtils.getSSID(this);
		// Android reports "<unknown ssid>" when it cannot read the name, so that value and an
		// empty name both count as no Wi-Fi, and every scan is then refused.
		if (ssid == null || ssid.equals("") || ssid.contains("unknown")) {
			ssid = null;
			device_link_name_edit.setText("请连接wifi网络");
		} else {
			device_link_name_edit.setText("当前网络:" + ssid);
		}
		zxingview.setDelegate(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Started on every resume and stopped in onStop, so the camera is released while the
		// screen is hidden.
		zxingview.startCamera();
		zxingview.startSpotAndShowRect();
	}

	@Override
	protected void onStop() {
		zxingview.stopCamera();
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		zxingview.onDestroy();
		super.onDestroy();
	}

	@Override
	public void onScanQRCodeSuccess(String result) {
		String serial = result.trim();
		// the camera's serial: letters and digits, and the bind names the camera by its last four
		if (!serial.matches("[0-9A-Za-z]{4,}")) {
			showMsg("请扫描摄像头上的二维码");
			// startSpot scans again, so the user can retry without reopening the screen.
			zxingview.startSpot();
		} else if (ssid == null) {
			showMsg("请连接wifi网络");
			zxingview.startSpot();
		} else {
			Intent intent = new Intent(this, LinkMediaSmartActivity.class);
			intent.putExtra("extar_string", getInActivityStrValue());
			intent.putExtra("extar_data", serial);
			intent.putExtra("ssid", ssid);
			// The password is trimmed and may be empty; this screen does not check it.
			intent.putExtra("pwd", device_link_password_edit.getText().toString().trim());
			startActivity(intent);
			// Closing the scanner means Back from the next screen does not return here.
			finish();
		}
	}

	@Override
	public void onScanQRCodeOpenCameraError() {
		showMsg("打开相机出错");
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == com.ixralin.FentaLiaSDK.R.id.left_text) {
			finish();
		}
	}

	@Override
	public void addEvent() {
	}

	@Override
	public boolean loadScope(Bundle savedInstanceState) {
		return true;
	}

	@Override
	public void callback(int funId, int errCode, Object object) {
	}
}
