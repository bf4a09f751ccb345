/*
 * Lets the user type a password for one WiFi network chosen on another screen and asks the device,
 * through sdk.commonSend, to join it. linkWifi builds a controlDeviceWifi request and sendFunction
 * sends it. A success goes to sendMessage with request type 45. A failure goes to the Handler,
 * which for type 45 asks for the device's current WiFi instead. callback then reports success for
 * type 45, or for type 1102 compares the reported SSID with the chosen one and, on a match, raises
 * type 45 with code 0. The static appliance and wifiWlan fields must be loaded by initHead before
 * any request.
 */
package com.ixralin.app.media.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixralin.listener.ResponseMethod;
import com.ixralin.listener.ResponseObject;
import com.ixralin.tools.StringUtil;
import com.ixralin.FentaLiaSDK.R;
import com.ixralin.app.base.LibNewActivity;
import com.ixralin.app.media.model.WifiWLan;
import com.ixralin.device.SmartAppliance;

import java.util.HashMap;

import net.tsz.afinal.annotation.view.ViewInject;

import org.json.JSONObject;

public class MeidalinkWifiActivity extends LibNewActivity{
	static final String tag = "MeidalinkWifiActivity";  
	/**
	 * Static, so every instance shares it; initHead overwrites it from the incoming activity data,
	 * and sendFunction refuses to send while it is null.
	 */
	public static SmartAppliance appliance;
	public static WifiWLan wifiWlan;

	/**
	 * Request type of the current-WiFi query; it is a final field with a constant initializer, so
	 * it can serve as a case label in callback and the Handler.
	 */
	public final int SQWIFI_SUCCESS	= 1102;

	@ViewInject(id = R.id.head_layout)
	private RelativeLayout head_layout;
	@ViewInject(id = R.id.title_text)
	private TextView title_text;
	@ViewInject(id = R.id.left_text, click="onClick")
	private TextView left_text;

	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.media_link_promt_desc)
	private TextView media_link_promt_desc;

	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.media_link_pwd_layout)
	private RelativeLayout media_link_pwd_layout;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.media_link_pwd_edit)
	private EditText media_link_pwd_edit;

	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.media_link_layout)
	private LinearLayout media_link_layout;

	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.media_link_click, click="onClick")
	private TextView media_link_click;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.media_link_line)
	private TextView media_link_line;
	@Override
	protected void initView() {
		// initHead must run first because it loads wifiWlan from the intent, and the SSID label
		// below reads that field.
		initHead();

		if (wifiWlan!=null) {

			media_link_promt_desc.setText(wifiWlan.getSsid());
		}
	}

	private void initHead() {
		head_layout.setBackgroundColor(getResources().getColor(com.ixralin.app.HYWifiSocket.R.color.white));
		title_text.setText(com.ixralin.app.HYWifiSocket.R.string.media_link_title);
		appliance = (SmartAppliance) getInActivitySerValue();
		wifiWlan = (WifiWLan) getIntent().getSerializableExtra("wifiWlan");
	}

	@Override
	public int getContentViewId() {
		return com.ixralin.app.HYWifiSocket.R.layout.activity_media_linkwifit;
	}
	@Override
	public boolean loadScope(Bundle savedInstanceState) {
		return true;
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_text:
			finish();
			break;
		case com.ixralin.app.HYWifiSocket.R.id.media_link_click:
			linkWifi("执行中…");
			break;
		default:
			break;
		}
	}
	@Override
	public void callback(int funId,int errcode,Object object) {
		// Non-zero codes are ignored here, since failures from commonSend are routed through the
		// Handler instead.
		if (errcode==0) {  
			switch (funId) {
			case 45:
				showMsg("连接成功！");
				finish();
				break;
			case SQWIFI_SUCCESS:
				// object is the response body that sendFunction's success branch turned into a
				// String.
				String strValue =  (String)object;
				initeWifi(strValue);
				break;

			default:
				break;
			}
		}}
	@Override
	public void addEvent() {
		
	}
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			switch (msg.what)
			{
			// what holds the failure code; 0 is skipped, and every other code is dispatched on
			// arg1, the request type.
			case 0:
				break;
			default:
				switch ((int)msg.arg1) {
				case 45:    // a failed link is checked against the device's current WiFi
					QueryWifi(null);
					break;
				// A failed current-WiFi query is passed to sendMessage with its failure code in
				// the code slot and no data.
				case SQWIFI_SUCCESS:
					MeidalinkWifiActivity.this.sendMessage(msg.arg1, msg.what, null);
					break;
				default:
					break;
				}
				break;
			}
		}
	};


	private void initeWifi(String strValue) {
		String ssidValue = "";
		try {
			// Expects a body shaped like {"result":{"data":{"ssid":...}}}; if any level is missing
			// the exception is printed and ssidValue keeps its initial value.
			JSONObject jsonStrValue = new JSONObject(strValue);
			JSONObject resultValue = jsonStrValue.getJSONObject("result");
			JSONObject dataValue = resultValue.getJSONObject("data");
			ssidValue = dataValue.getString("ssid");

		} catch (Exception e) {
			e.printStackTrace();
		}
		// Example: the user chose Home and the device reports ssid Home, so type 45 is sent with
		// code 0, the same values a successful link request passes on.
		if (wifiWlan.getSsid().equals(ssidValue)) {

			sendMessage(45, 0, null);
		}
	}



	private void QueryWifi(String desc) {
		// Asks which WiFi the device is on, so that a failed link can still be confirmed; desc is
		// null when called from the Handler.
		String sendStr_method =  "currentDeviceWifi";                     
		String sendStr_Url = "/video/option";
		HashMap<String, Object> sendStr_params = new HashMap<String, Object>();
		sendStr_params.put("deviceId", appliance.devSerial);
		sendFunction(desc,SQWIFI_SUCCESS, sendStr_Url, sendStr_method, sendStr_params);
	}

	private void linkWifi(String desc) {
		String _wifiPwd = media_link_pwd_edit.getText().toString().trim();
		// The password is trimmed first, so one made only of spaces counts as empty and nothing is
		// sent.
		if (StringUtil.isEmpty(_wifiPwd)) {
			showMsg("请输入WiFi密码！");
		}else if (wifiWlan == null) {
			showMsg("WiFi无效");
		}else {
			final int type = 45;
			final String funNmae_controlDeviceWifi = "controlDeviceWifi";
			String sendStr_Url = "/video/option";
			HashMap<String, Object> sendStr_params = new HashMap<String, Object>();
			sendStr_params.put("deviceId", appliance == null ? null : appliance.devSerial);
			sendStr_params.put("bssid", wifiWlan.getBssid());
			sendStr_params.put("ssid", wifiWlan.getSsid());
			// linkEnable is sent as the string "true", not as a boolean.
			sendStr_params.put("linkEnable", "true");
			sendStr_params.put("password", _wifiPwd);
			sendFunction(desc,type, sendStr_Url, funNmae_controlDeviceWifi, sendStr_params);
		}


	}
	private void sendFunction(String desc,final int type,String sendStr_Url,String sendStr_method,HashMap<String, Object> sendStr_params) {
		if (appliance == null) {
			showMsg("设备无效");
		}else {
			showProgressDialog(desc);
			sdk.commonSend(sendStr_Url,
					sendStr_method, "", sendStr_params, null,
					new ResponseMethod<ResponseObject>() {
				@Override
				public void success(int code, ResponseObject r) {
					// retData bytes are decoded with the platform default charset and passed on
					// with the request type and the server's code.
					MeidalinkWifiActivity.this.sendMessage(type, code, new String(r.retData));
				}
				@Override
				public void failure(int errcode) {
					// what carries the error code and arg1 the request type, which the Handler
					// switches on to choose its follow-up.
					Message msg = new Message();
					msg.what = errcode;
					msg.arg1 = type;
					handler.sendMessage(msg);
				}

			});
		}
	}
}
