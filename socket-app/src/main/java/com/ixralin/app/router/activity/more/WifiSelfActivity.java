/*
 * Shows and edits the current router device's Wi-Fi settings. Each resume sends a get request, and
 * the right header tap sends a set request built from the edited name, password and enable toggle.
 * Both requests go through sendFunction, which needs the static appliance set in initHead and
 * forwards the reply under the request's function id. callback routes on that id: a query reply is
 * parsed by initMode into the fields, and a set reply shows success and closes the screen.
 */
package com.ixralin.app.router.activity.more;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixralin.listener.ResponseMethod;
import com.ixralin.listener.ResponseObject;
import com.ixralin.FentaLiaSDK.R;
import com.ixralin.app.base.LibNewActivity;
import com.ixralin.app.gsontool.GsonTools;
import com.ixralin.app.router.model.SelfWifiInfo;
import com.ixralin.app.utility.CheckTools;
import com.ixralin.device.SmartAppliance;

import net.tsz.afinal.annotation.view.ViewInject;

import org.json.JSONException;
import org.json.JSONObject;

public class WifiSelfActivity extends LibNewActivity {
	static final String tag="WifiSelfActivity";
	
	/**
	 * These ids go out as functionId and come back as callType in callback, which is how each
	 * reply is matched to its request.
	 */
	public static final int ROUTER_WIFIINFO_QUERY = 10010;
	public static final int ROUTER_WIFIINFO_SET = 10011;
	
	@ViewInject(id=R.id.head_layout) 	       private RelativeLayout head_layout;
	@ViewInject(click="onClick",id=R.id.left_text)  private TextView left_text;
	@ViewInject(click="onClick",id=R.id.right_text) private TextView right_text;
	@ViewInject(id=R.id.title_text)        private TextView title_text;
	@ViewInject(id=com.ixralin.app.HYWifiSocket.R.id.router_wifi_safe)  private TextView router_wifi_safe;
	
	//Wi-Fi开关
	@ViewInject(id=com.ixralin.app.HYWifiSocket.R.id.router_guest_open_layout)         private LinearLayout router_guest_open_layout;
	@ViewInject(id=com.ixralin.app.HYWifiSocket.R.id.router_guest_open)                private TextView router_guest_open;
	@ViewInject(id=com.ixralin.app.HYWifiSocket.R.id.router_guest_open_choice_layout)  private LinearLayout router_guest_open_choice_layout;
	@ViewInject(click="onClick",id=com.ixralin.app.HYWifiSocket.R.id.router_guest_one_time_value)  private TextView router_guest_one_time_value;
	@ViewInject(click="onClick",id=com.ixralin.app.HYWifiSocket.R.id.router_guest_two_time_value)  private TextView router_guest_two_time_value;
	@ViewInject(click="onClick",id=com.ixralin.app.HYWifiSocket.R.id.router_guest_four_time_value) private TextView router_guest_four_time_value;

	//是否启用Wi-Fi(Wi-Fi信号)
	@ViewInject(click="onClick",id=com.ixralin.app.HYWifiSocket.R.id.router_guest_wifi_img)    	 private ImageView router_guest_wifi_img;
	@ViewInject(id=com.ixralin.app.HYWifiSocket.R.id.router_guest_wifi_layout)  	 private LinearLayout router_guest_wifi_layout;
	@ViewInject(id=com.ixralin.app.HYWifiSocket.R.id.router_guest_wifi_desc)   	 private TextView router_guest_wifi_desc;

	//Wi-Fi名称
	@ViewInject(id=com.ixralin.app.HYWifiSocket.R.id.router_guest_wifi_name)      private TextView router_guest_wifi_name;
	@ViewInject(id=com.ixralin.app.HYWifiSocket.R.id.router_guest_wifi_name_layout)        private LinearLayout router_guest_wifi_name_layout;
	@ViewInject(id=com.ixralin.app.HYWifiSocket.R.id.router_guest_wifi_name_value_layout)  private LinearLayout router_guest_wifi_name_value_layout;
	@ViewInject(id=com.ixralin.app.HYWifiSocket.R.id.router_guest_wifi_name_value)         private EditText router_guest_wifi_name_value;

	//密码
	@ViewInject(id=com.ixralin.app.HYWifiSocket.R.id.router_guest_pwd_desc) private TextView router_guest_pwd_desc;
	@ViewInject(click="onClick",id=com.ixralin.app.HYWifiSocket.R.id.router_guest_pwd_img)     private ImageView router_guest_pwd_img;
	@ViewInject(id=com.ixralin.app.HYWifiSocket.R.id.router_guest_pwd_layout)               private LinearLayout router_guest_pwd_layout;
	@ViewInject(id=com.ixralin.app.HYWifiSocket.R.id.router_guest_pwd_value_layout)         private LinearLayout router_guest_pwd_value_layout;
	@ViewInject(id=com.ixralin.app.HYWifiSocket.R.id.router_guest_pwd_value)                private EditText router_guest_pwd_value;
	
	private SelfWifiInfo selfWifiInfo;
	/**
	 * The field is static, so every instance shares it. initHead overwrites it, and sendFunction
	 * refuses to send while it is null.
	 */
	public static  SmartAppliance appliance;  //当前设备
	public String wifiType="";
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_text:
			finish();
			break;
		case R.id.right_text:
			sendCommand();
			break;
		case com.ixralin.app.HYWifiSocket.R.id.router_guest_wifi_img:  
			router_guest_wifi_img.setSelected(!router_guest_wifi_img.isSelected());
			break;
		case com.ixralin.app.HYWifiSocket.R.id.router_guest_pwd_img:  //密码判断
			inputIsEncrypt(router_guest_pwd_value,router_guest_pwd_img);
			break;
		default:
			break;
		}
	}

	@Override
	public int getContentViewId() {
		return com.ixralin.app.HYWifiSocket.R.layout.activity_router_wifi_guest;
	}

	@Override
	protected void initView() {
		initHead();
	}

	private void initHead() {
		head_layout.setBackgroundColor(getResources().getColor(com.ixralin.app.HYWifiSocket.R.color.white));
		title_text.setText(com.ixralin.app.HYWifiSocket.R.string.router_self_title);
		right_text.setText(com.ixralin.app.HYWifiSocket.R.string.hysocket_complete);
		appliance = (SmartAppliance) getInActivitySerValue();
		
		selfWifiInfo = new SelfWifiInfo();
		// The launching intent must carry this extra. "1" shows the 2.4 GHz description and "2"
		// shows the 5 GHz one; any other value leaves the layout's text.
		wifiType=getIntent().getStringExtra("extar_string");
		if(wifiType.equals("1")){
			router_guest_wifi_desc.setText(com.ixralin.app.HYWifiSocket.R.string.router_selfwifi_info_24GHZ);
		}else if(wifiType.equals("2")){
			router_guest_wifi_desc.setText(com.ixralin.app.HYWifiSocket.R.string.router_selfwifi_info_5GHZ);
		}
		// The open-time row and its one, two and four choices are hidden, so their click bindings
		// cannot fire on this screen.
		router_guest_open_layout.setVisibility(View.GONE);
		router_guest_open_choice_layout.setVisibility(View.GONE);
	}
	
	@Override
	public void addEvent() {
		
	}
	
    @Override
    protected void onResume() {
        super.onResume();
        // Because the query runs on each resume, the fields are reloaded from the device whenever
        // the screen returns, replacing any unsaved edits.
        queryGuestWifi("获取我的WI-FI信息…");
    }
	
    private void queryGuestWifi(String exStr) {
        int functionId=ROUTER_WIFIINFO_QUERY;
		// The get request carries an empty wifi object, and initMode reads the wifi object from
		// the reply.
		String sendStr = "{\"type\":\"get\",\"wifi\":{}}";
		byte[] sendData = sendStr.getBytes();
		sendFunction(functionId, exStr, sendData);
    }

	public void sendCommand() {
		//组织设置信息
		String ssid = router_guest_wifi_name_value.getText().toString();
		String pwd = router_guest_pwd_value.getText().toString();
		boolean enable = router_guest_wifi_img.isSelected();
		// An SSID that CheckTools flags as Chinese is rejected with a message, and nothing is
		// sent.
		if(CheckTools.isChinese(ssid)){
			showMsg("Wi-Fi名称不能为中文!");
		}else{
			int functionId = ROUTER_WIFIINFO_SET;	
			// JSONObject.quote escapes and wraps each value, and enable is sent as a quoted
			// string. For example, ssid Home, password a"b and the toggle selected give
			// {"type":"set","wifi":{"password":"a\"b","ssid":"Home","enable":"true"}}.
			String sendStr = "{\"type\":\"set\",\"wifi\":{\"password\":"+JSONObject.quote(pwd)+",\"ssid\":"+JSONObject.quote(ssid)+",\"enable\":\""+enable+"\"}}";
			byte[] sendData = sendStr.getBytes();
			sendFunction(functionId, "设置客人WI-FI信息...", sendData);
		}
	}
	
	@Override
	public void callback(int callType, int errorCode, Object retObject) {
		// Only replies with errorCode 0 are handled. Failures forwarded as callType 26 match
		// neither case.
		if (errorCode == 0) {
			switch (callType) {
				case ROUTER_WIFIINFO_QUERY:   //查询信息
					initMode((String) retObject);
					break;
				case ROUTER_WIFIINFO_SET:  //设置信息
					initData();
					break;
				default:
					break;
			}
		}
	}
	
	public void initData(){  //设置成功并关闭当前页面
		showMsg(getString(com.ixralin.app.HYWifiSocket.R.string.hysocket_update_success));
		finish();
	}
	
	public void initMode(String str){
		try {
			// Only the nested wifi object is re-serialized and passed to GsonTools to build a
			// SelfWifiInfo.
			JSONObject jsonObjall = new JSONObject(str).getJSONObject("wifi");
			String wifiStr= jsonObjall.toString();
			selfWifiInfo = GsonTools.getPerson(wifiStr, SelfWifiInfo.class);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// initeData clears both icons first. The enable icon is then set again from the reply,
		// while the password icon stays deselected.
		initeData();
		router_guest_wifi_img.setSelected(selfWifiInfo.isEnable());
		router_guest_wifi_name_value.setText(selfWifiInfo.getSsid());
		router_guest_pwd_value.setText(selfWifiInfo.getPassword());
	}
	
	public void initeData(){   //初始化数据
		router_guest_wifi_img.setSelected(false);
		router_guest_pwd_img.setSelected(false);
	}

	private void sendFunction(final int functionId, String dialogMsg,byte[] exParams) {
		if (appliance==null) {
            showMsg("设备无效");
            return;
		}
		// With devParent A1 and devSerial B2, this gives devSN=A1&subSN=B2.
		String macNo = String.format("devSN=%s&subSN=%s",appliance.devParent,appliance.devSerial);
		showProgressDialog(dialogMsg);
		sdk.devStateControl(appliance.devParent, appliance.devSerial, macNo, exParams, (ResponseMethod) new ResponseMethod<ResponseObject>() {
			@Override
			public void success(int code, ResponseObject xmlModel) {
				// The reply bytes are decoded with the platform charset and forwarded under the
				// request's functionId.
				sendMessage(functionId, code, new String(xmlModel.retData));
			}
			@Override
			public void failure(int code) {
				// A failure is forwarded as callType 26 with no payload.
				sendMessage(26, code, null);
			}
		});
	}

	@Override
	public boolean loadScope(Bundle savedInstanceState) {
		return true;
	}

}
