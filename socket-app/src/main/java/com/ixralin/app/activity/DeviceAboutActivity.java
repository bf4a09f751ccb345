/*
 * Shows a settings screen for one SmartAppliance handed over by the previous activity, with rows
 * for renaming, statistics, sharing and unbinding. initView reads the appliance and fills the
 * version and parent rows, while initHead hides some rows depending on an intent extra. Renaming
 * and unbinding call the sdk with ResponseMethod callbacks, and on success post a message to the
 * handler, which reports the outcome and finishes the activity. socketName is shared between the
 * rename dialog's OK listener and the handler, so the handler returns the name most recently
 * typed.
 */
package com.ixralin.app.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixralin.tools.StringUtil;
import com.ixralin.listener.ResponseMethod;
import com.ixralin.app.HYWifiSocket.R;
import com.ixralin.app.base.LibNewActivity;
import com.ixralin.app.listener.DialogListener;
import com.ixralin.device.SmartAppliance;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 类描述：   设备管理中心
 */
public class DeviceAboutActivity extends LibNewActivity {
	static final String tag = "DeviceMoreActivity";

	@ViewInject(id = R.id.head_layout)
	private RelativeLayout head_layout;
	
	/**
	 * The click attribute names onClick as this row's handler, so every row given a click
	 * attribute needs a matching case in that switch.
	 */
	@ViewInject(id = R.id.more_update_layout, click = "onClick")
	private LinearLayout more_update_layout;

	@ViewInject(id = R.id.more_update_img)
	private ImageView more_update_img;

	@ViewInject(id = R.id.more_update_desc)
	private TextView more_update_desc;

	@ViewInject(id = R.id.more_total_layout, click = "onClick")
	private LinearLayout more_total_layout;

	@ViewInject(id = R.id.more_total_img)
	private ImageView more_total_img;

	@ViewInject(id = R.id.more_total_desc)
	private TextView more_total_desc;
	
	@ViewInject(id = R.id.more_share_layout, click = "onClick")
	private LinearLayout more_share_layout;

	@ViewInject(id = R.id.more_share_img)
	private ImageView more_share_img;

	@ViewInject(id = R.id.more_share_desc)
	private TextView more_share_desc;

	@ViewInject(id = R.id.more_removelink_layout, click = "onClick")
	private LinearLayout more_removelink_layout;

	@ViewInject(id = R.id.more_removelink_img)
	private ImageView more_removelink_img;

	@ViewInject(id = R.id.more_removelink_desc)
	private TextView more_removelink_desc;
	
	@ViewInject(id = R.id.more_versions_layout)
	private LinearLayout more_versions_layout;

	@ViewInject(id = R.id.more_versions_desc)
	private TextView more_versions_desc;

	@ViewInject(id = R.id.more_versions_value)
	private TextView more_versions_value;

	@ViewInject(id = R.id.more_sort_layout)
	private LinearLayout more_sort_layout;

	@ViewInject(id = R.id.more_sort_desc)
	private TextView more_sort_desc;

	@ViewInject(id = R.id.more_sort_value)
	private TextView more_sort_value;
	
	/** 头部 */
	@ViewInject(click = "onClick", id = R.id.left_text)
	private TextView left_text;
	
	@ViewInject(id = R.id.title_text)
	private TextView title_text;
	/** 删除设备成功 */
	private final int DELETE_SUCCESS = 1101;
	/** 修改设备信息 */
	private final int UPDATE_SUCCESS = 1102;

	/**
	 * Set once in initView and read by every click branch and by both sdk requests.
	 */
	private SmartAppliance appliance;

	@Override
	public void callback(int funId, int errCode, Object object) {
	}

	@Override
	public int getContentViewId() {
		return R.layout.activity_device_about;
	}

	@Override
	protected void initView() {
		initHead();
		appliance = (SmartAppliance) getInActivitySerValue();
		more_sort_value.setText(appliance.devParent);
		more_versions_value.setText(appliance.sftVersion);
	}

	private void initHead() {
		head_layout.setBackgroundColor(getResources().getColor(R.color.white));
		title_text.setText(R.string.more_title);
		
		// Only the exact value "1" hides the statistics, sort and version rows; any other value,
		// including a missing extra, shows them, and calling equals on the literal avoids a null
		// dereference.
		String type = getIntent().getStringExtra("extar_string");
		if("1".equals(type)){
			more_total_layout.setVisibility(View.GONE);
			more_sort_layout.setVisibility(View.GONE);
			more_versions_layout.setVisibility(View.GONE);
		}else{
			more_total_layout.setVisibility(View.VISIBLE);
			more_sort_layout.setVisibility(View.VISIBLE);
			more_versions_layout.setVisibility(View.VISIBLE);
		}
		
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 修改设备信息
		case R.id.more_update_layout:
			// The dialog's input is prefilled with the current device name.
			showUpdateDialog("修改名称",appliance.devName);
			break;
		// 设备统计信息
		case R.id.more_total_layout:
			goActicity(ReportFormActivity.class, appliance);
			break;
			// 二次分享
		case R.id.more_share_layout:
			// 如果是分享过来的
			if (appliance.devBelong == 1) {
				showMsg("当前设备不能二次分享!");
				break;
			}
			goActicity(NewShareDeviceActivity.class, appliance);
			break;
		// 设备解绑
		case R.id.more_removelink_layout:
			if (appliance.devBelong == 1) {
				showMsg("分享家电不能解绑!");
				break;
			}
			// Unbinding runs only after the user confirms; cancelling does nothing.
			showDeleteTimerDialog("确认解绑此设备?", "解绑设备", new DialogListener() {
				
				@Override
				public void onClickOk() {
					unbindDeviceName();
				}
				
				@Override
				public void onClickCancel() {
					
				}
			});

			break;
		case R.id.left_text:
			finish();
			break;
		default:
			break;
		}
	}
	
	/**
	 * These fields are reassigned on each showUpdateDialog call, and the handler dismisses
	 * whichever dialog was created last.
	 */
	private Dialog exitDialogs;
	private TextView btn_cancel;
	private TextView btn_ok;
	private EditText etinputpwd;
	private TextView dialogtitle;
	/**
	 * 修改名称弹出框
	 */
	@SuppressLint("InflateParams")
	public void showUpdateDialog(String title,String desc){
		final View exitView = getLayoutInflater().inflate(R.layout.showdialogs, null);
		// 返回
		btn_cancel = (TextView) exitView.findViewById(R.id.btn_cancel);
		btn_ok = (TextView) exitView.findViewById(R.id.btn_ok);
		
		dialogtitle = (TextView) exitView.findViewById(R.id.dialogtitle);
		
		dialogtitle.setText(title);
		etinputpwd = (EditText) exitView.findViewById(R.id.etinputpwd);
		etinputpwd.setText(desc);
		// 创建自定义样式的Dialog
		exitDialogs = new Dialog(this, R.style.myBottomdialog);
		exitDialogs.setContentView(exitView);
		// 取消
		btn_cancel.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						exitDialogs.dismiss();
					}
				});
		btn_ok.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// Stored in the field before the request so the handler can return it once
						// the server accepts the change.
						socketName = etinputpwd.getText().toString();
						if(socketName.equals("")||socketName.length()<0){
							showMsg("设备名称不能为空!");
						}else{
							// updateDeviceName repeats the emptiness check and also enforces the
							// length limit.
							updateDeviceName(socketName);
						}
						
					}
				});
		// The dialog stays open until the user cancels or a rename succeeds.
		exitDialogs.show();
	}

	/**
	 * @Description:执行解绑设备
	 */
	private void unbindDeviceName(){
		showProgressDialog("正在删除设备…");
		// Success does not update the UI here; it posts DELETE_SUCCESS, and handleMessage does the
		// rest.
		sdk.unbindDevice(appliance.devSerial, new ResponseMethod<Object>() {

			@Override
			public void success(int retCode, Object retObject) {
				cancelProgressDialog();
				handler.sendEmptyMessage(DELETE_SUCCESS);
			}

			@Override
			public void failure(int retCode) {
				cancelProgressDialog();
				// On failure the sdk's retCode is passed to sendMessage together with a fixed code
				// for this operation.
				sendMessage(25, retCode, null);
			}
		});
	}
	/**
	 * 修改设备名称
	 */
	private void updateDeviceName(String newDeviceName) {
		if (StringUtil.isEmpty(newDeviceName)) {
			showMsg("请输入设备名称！");
		} else if (newDeviceName.length() > 14) {
			showMsg("输入设备名称最长不能超过14位！");
		} else {
			showProgressDialog("数据提交中…");
			sdk.modifyDeviceName(newDeviceName, appliance.devSerial, new ResponseMethod<Object>() {

				@Override
				public void success(int retCode, Object retObject) {
					cancelProgressDialog();
					handler.sendEmptyMessage(UPDATE_SUCCESS);
				}

				@Override
				public void failure(int retCode) {
					cancelProgressDialog();
					sendMessage(8, retCode, null);
				}
			});
		}
	}

	/**
	 * Holds the last name confirmed in the rename dialog; it stays empty if no rename was
	 * attempted.
	 */
	String socketName = "";
	/**
	 * 解绑设备、修改设备名称handler
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case DELETE_SUCCESS:
				showMsg("解绑成功！");
				// After unbinding, the screen opens HomeActivity and finishes, since this device
				// no longer belongs to the account.
				goActicity(HomeActivity.class);
				finish();
				break;
			case UPDATE_SUCCESS:
				showMsg("修改成功！");
				Intent itent = new Intent();
				itent.putExtra("socketName", socketName);
				// Result code 2 carries the new name under "socketName" back to the activity that
				// started this one.
				setResult(2, itent);
				// The rename dialog is dismissed first so it is not left open when the activity
				// finishes.
				if (exitDialogs != null && exitDialogs.isShowing()) {
					exitDialogs.dismiss();
				}
				finish();
				break;
			default:
				break;
			}
		}
	};

	@Override
	public void addEvent() {

	}

	/**
	 * @Description:是否获取数据
	 * @param savedInstanceState
	 * @return
	 */
	@Override
	public boolean loadScope(Bundle savedInstanceState) {
		// Always returns true, so loading proceeds unconditionally.
		return true;
	}

}
