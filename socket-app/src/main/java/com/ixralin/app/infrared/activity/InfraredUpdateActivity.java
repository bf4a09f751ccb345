/*
 * Lets the user name an infrared appliance and sends an "add device" command for it through a
 * smart socket. initView takes the appliance from the base class, the chosen DevModel from the
 * intent and the socket from DeviceInfotActivity. Pressing OK runs addInfrared, which checks the
 * name and packs it with the model's brand, type and id into the socket's fields, then has the
 * socket build a control frame. sendFunction sends that frame with sdk.devStateControl. If
 * socket.parseData returns 0 for the reply, a message goes to the handler, which shows a success
 * toast, returns to HomeActivity and finishes.
 */
package com.ixralin.app.infrared.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixralin.listener.ResponseMethod;
import com.ixralin.listener.ResponseObject;
import com.ixralin.utils.CharTools;
import com.ixralin.tools.StringUtil;
import com.ixralin.protocol.honyar.HYSmartSocket;
import com.ixralin.app.HYWifiSocket.R;
import com.ixralin.app.activity.DeviceInfotActivity;
import com.ixralin.app.activity.HomeActivity;
import com.ixralin.app.base.LibNewActivity;
import com.ixralin.app.infrared.model.DevModel;
import com.ixralin.app.utility.GlobalStatic;
import com.ixralin.device.SmartAppliance;
import com.tencent.mm.sdk.platformtools.Log;

import java.io.UnsupportedEncodingException;

import net.tsz.afinal.annotation.view.ViewInject;

public class InfraredUpdateActivity extends LibNewActivity {
	static final String tag = InfraredUpdateActivity.class.getSimpleName();

	@ViewInject(id = com.ixralin.FentaLiaSDK.R.id.head_layout)
	private RelativeLayout head_layout;

	@ViewInject(click = "onClick", id = com.ixralin.FentaLiaSDK.R.id.left_text)
	private TextView left_text;

	@ViewInject(id = com.ixralin.FentaLiaSDK.R.id.title_text)
	private TextView title_text;

	@ViewInject(click = "onClick", id = R.id.btn_ok)
	private Button btn_ok;

	@ViewInject(id = R.id.infrared_update_name_layout)
	private LinearLayout infrared_update_name_layout;

	@ViewInject(id = R.id.infrared_update_name_txt)
	private EditText infrared_update_name_txt;

	/**
	 * Static, so other classes can read the model chosen for the last screen that was opened.
	 */
	public static DevModel devModel;
	/**
	 * Refers to the same object as DeviceInfotActivity.socket, so the fields written in
	 * addInfrared change that shared instance.
	 */
	public static HYSmartSocket socket;
	public SmartAppliance appliance;

	/**
	 * Passed as the type to sendFunction and returned as msg.arg1, which picks the handler branch.
	 */
	private static final int ADD_INFRARE_DEV = 11010;

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			// The branch is chosen by arg1. msg.what holds the parse status, which is 0 whenever a
			// message is sent.
			switch (msg.arg1) {
			// 添加红外
			case ADD_INFRARE_DEV:
				showMsg("添加成功!");
				GlobalStatic.gobackToActivity(InfraredUpdateActivity.this,
						HomeActivity.class);
				finish();
				break;
			default:
				break;
			}
		};
	};

	@Override
	public int getContentViewId() {
		return R.layout.activity_infrare_update;
	}

	@Override
	protected void initView() {
		initHead();
		// May be null. sendFunction checks for this before sending anything.
		appliance = (SmartAppliance) getInActivitySerValue();
		devModel = (DevModel) getIntent().getSerializableExtra("devModel");
		socket = DeviceInfotActivity.socket;
	}

	@Override
	public void addEvent() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case com.ixralin.FentaLiaSDK.R.id.left_text:
			finish();
			break;
		case R.id.btn_ok:
			addInfrared("执行中...");
			break;
		}
	}

	private void initHead() {
		title_text.setText(R.string.infrare_update_title);
		title_text.setTextColor(getResources().getColor(R.color.white));
		left_text.setBackgroundResource(R.drawable.nav_return_2);
	}

	/**
	 * 添加红外设备
	 * 
	 * @param desc
	 */
	private void addInfrared(String desc) {
		String name = infrared_update_name_txt.getText().toString().trim()
				.trim();
		if (StringUtil.isEmpty(name)) {
			showMsg("设备名称不能为空！");
			return;
		} else {
			// The name is encoded before its length is measured, so the 32-byte limit applies to
			// the encoded form.
			name = CharTools.Utf8URLencode(name);
			byte[] value2 = null;
			byte[] names = new byte[32];

			try {
				value2 = name.getBytes("utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			// The name is copied into a fixed 32-byte field with zero padding. An encoded name of
			// 5 bytes fills bytes 0-4 and leaves bytes 5-31 as zero. A 33-byte name is rejected
			// and nothing is sent.
			if (value2.length <= 32) {
				for (int i = 0; i < 32; i++) {
					if (i < value2.length) {
						names[i] = value2[i];
					} else {
						names[i] = 0;
					}
				}
			} else {
				showMsg("任务名称最多为10个字符!");
				return;
			}

			// Every plugin field is set on the shared socket before packageControlData is called
			// on it.
			socket.pluginName = names;
			socket.applianceBrand = devModel.getController_brand();
			socket.applianceType = devModel.getControl_Type();
			socket.applianceIdentify = devModel.getController_id();

			socket.operationMode = 2;
			socket.subMsgType = HYSmartSocket.emSubCmd.SubCmd_DevAddDeleteModify.getIntVlue();
			byte[] data = socket.packageControlData();
			// Concatenating a byte array with a string logs the array's identity, not its bytes.
			Log.e("gmliu======addInfrared", "" + data);
			sendFunction(ADD_INFRARE_DEV, desc, data);
		}
	}

	/**
	 * @param type
	 * @param desc
	 * @param data
	 */
	private void sendFunction(final int type, String desc, byte[] data) {
		// A missing appliance stops the send before the progress dialog appears.
		if (appliance == null) {
			showMsg("设备无效");
			return;
		}

		// Both devSN and subSN are filled with the same devParent value.
		String str = String
				.format("devSN=%s&subSN=%s", appliance.devParent, appliance.devParent);

		showProgressDialog(desc);
		sdk.devStateControl(appliance.devParent, appliance.devParent, str, data, (ResponseMethod) new ResponseMethod<ResponseObject>() {
			@Override
			public void success(int eqid, ResponseObject result) {
				cancelProgressDialog();

				//解析指令
				int status = socket.parseData(result.retData);
				if (status == 0) {
					Message msg = new Message();
					msg.what = status;
					msg.arg1 = type;
					handler.sendMessage(msg);
				}
			}

			@Override
			public void failure(int errCode) {
				// The error code goes to the base class's sendMessage with what set to 26.
				sendMessage(26, errCode, null);
			}

		});
	}

	@Override
	public boolean loadScope(Bundle bundle) {
		return true;
	}

	@Override
	public void callback(int what, int error, Object data) {

	}

}
