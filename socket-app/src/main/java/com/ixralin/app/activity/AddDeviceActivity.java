/*
 * Screen for entering the Wi-Fi password of the phone's current network before linking a device.
 * When the view is set up, showSsid reads the network name into the ssid field and fills the
 * label. onResume then refills the password field with any password saved under that name.
 * Confirming checks the input, saves or removes the saved password, and starts
 * LinkDeviceSmartActivity with the ssid and pwd extras. The static instance is used as the Context
 * for preference access.
 */
package com.ixralin.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixralin.tools.StringUtil;
import com.ixralin.app.HYWifiSocket.R;
import com.ixralin.app.base.LibNewActivity;
import com.ixralin.app.listener.EditChangedListener;
import com.ixralin.app.listener.EditFocusChangeListener;
import com.ixralin.app.utility.NetworkUtils;
import com.ixralin.tools.SharePreferenceUtil;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * wifi设备配置界面
 *
 */
public class AddDeviceActivity extends LibNewActivity {

	static final String tag = AddDeviceActivity.class.getSimpleName();
	
	@ViewInject(id = R.id.device_link_layout)
	private LinearLayout device_link_layout;
	@ViewInject(id = R.id.head_layout)
	private RelativeLayout head_layout;
	@ViewInject(id = R.id.title_text)
	private TextView title_text;
	/**
	 * The click attribute routes taps on the injected views to onClick, which dispatches on the
	 * view id.
	 */
	@ViewInject(click = "onClick", id = R.id.left_text)
	private TextView left_text;
	@ViewInject(id = R.id.device_link_name_layout_item)
	private RelativeLayout device_link_name_layout_item;
	@ViewInject(id = R.id.device_link_name_layout)
	private RelativeLayout device_link_name_layout;
	@ViewInject(click = "onClick", id = R.id.device_link_name_delete_img)
	private ImageView device_link_name_delete_img;
	@ViewInject(id = R.id.device_link_name_edit)
	private TextView device_link_name_edit;
	@ViewInject(id = R.id.device_link_name_input)
	private ImageView device_link_name_input;
	@ViewInject(id = R.id.device_link_password_layout_item)
	private RelativeLayout device_link_password_layout_item;
	@ViewInject(id = R.id.device_link_password_layout)
	private RelativeLayout device_link_password_layout;
	@ViewInject(click = "onClick", id = R.id.device_link_password_delete_img)
	private ImageView device_link_password_delete_img;
	@ViewInject(id = R.id.device_link_password_edit)
	private EditText device_link_password_edit;
	@ViewInject(click = "onClick", id = R.id.device_link_visible_password_img)
	private ImageView device_link_visible_password_img;
	@ViewInject(id = R.id.about_isoff_layout)
	private LinearLayout about_isoff_layout;
	@ViewInject(click = "onClick", id = R.id.about_cancel_text)
	private Button about_cancel_text;
	@ViewInject(click = "onClick", id = R.id.about_ok_text)
	private Button about_ok_text;

	/**
	 * ssid is set only by showSsid. It holds "" when no usable network name was found, and it has
	 * its surrounding quotes removed.
	 */
	private String ssid;
	private String pwd;
	
	
	/**
	 * instance is set in initView and cleared in onDestroy only while it still points at this
	 * activity, so a newer screen's reference is left intact.
	 */
	public static AddDeviceActivity instance = null;

	@Override
	public int getContentViewId() {
		return R.layout.activity_device_linkwifit;
	}

	@Override
	protected void initView() {
		instance = this;
		device_link_name_edit.setText(showSsid());
		initHead();
	}

	/**
	 * 初始化头部
	 */
	private void initHead() {
		title_text.setText(R.string.device_link_title);
		title_text.setTextColor(getResources().getColor(R.color.white));
		left_text.setBackgroundResource(R.drawable.nav_return_2);
	}

	@Override
	public void addEvent() {
		device_link_password_edit
				.addTextChangedListener(new EditChangedListener(
						device_link_password_edit,
						device_link_password_delete_img));
		device_link_password_edit
				.setOnFocusChangeListener(new EditFocusChangeListener(
						device_link_password_edit,
						device_link_password_delete_img));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_text:
			finish();
			break;
		case R.id.about_cancel_text:
			finish();
			break;
		case R.id.about_ok_text: // 添加设备
			bindDevice();
			break;
		case R.id.device_link_name_delete_img:
			// This clears only the displayed label. The ssid field keeps the detected name, so
			// bindDevice still uses it.
			device_link_name_edit.setText("");
			break;
		case R.id.device_link_visible_password_img:
			inputIsEncrypt(device_link_password_edit,
					device_link_visible_password_img);
			break;
		case R.id.device_link_password_delete_img:
			device_link_password_edit.setText("");
			break;
		default:
			break;
		}
	}

	@Override
	public void callback(int funId, int errCode, Object object) {

	}

	/**
	 * 绑定设备
	 */
	private void bindDevice() {
		// The 64-character limit is checked after trimming. A 66-character entry whose last two
		// characters are spaces passes as 64 characters.
		pwd = device_link_password_edit.getText().toString().trim();

		// An empty ssid means showSsid rejected the network, so nothing is saved and no link
		// screen starts.
		if (StringUtil.isEmpty(ssid)) {
			showMsg("设备名称不能为空！");
		} else if (pwd.length() > 64) {
			showMsg("密码长度不能超过64位！");
		} else {
			// 非空则存储密码
			if (!StringUtil.isEmpty(pwd)) {
				SharePreferenceUtil.put(instance, ssid, pwd);
			} else { // 为空则移除密码
				SharePreferenceUtil.remove(instance, ssid);
			}
			Intent intent = new Intent(this,
					LinkDeviceSmartActivity.class);
			intent.putExtra("ssid", ssid);
			intent.putExtra("pwd", pwd);
			startActivity(intent);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The field is filled only when a non-empty password is stored for this ssid. Otherwise
		// whatever text is already there stays.
		if (!StringUtil.isEmpty(ssid)) {
			String ssidPwd = (String) SharePreferenceUtil.get(instance, ssid,
					"");
			if (!StringUtil.isEmpty(ssidPwd))
				device_link_password_edit.setText(ssidPwd);
		}
	}

	private String showSsid() {
		String value = "";
		ssid = NetworkUtils.getSSID(this);
		// A name is rejected when it is null, empty, contains "Unknown"/"unknown", or contains
		// "0x"/"0X". In that case ssid becomes "" and a prompt to connect to Wi-Fi is shown
		// instead.
		if (ssid == null || ssid.equals("") || ssid.contains("Unknown")
				|| ssid.contains("unknown") || ssid.contains("0x")
				|| ssid.contains("0X")) {
			ssid = "";
			value = "请连接wifi网络";
		} else {
			// When the first character is a quote, both the first and last characters are dropped,
			// so "\"Home\"" becomes Home.
			if (("\"").equals(ssid.substring(0, 1))) {
				ssid = ssid.substring(1, ssid.length() - 1);
			}
			value = "当前网络:" + ssid;
		}
		return value;
	}

	@Override
	public boolean loadScope(Bundle savedInstanceState) {
		// This always returns true.
		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (instance == this) {
			instance = null;
		}
	}

}
