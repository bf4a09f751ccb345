/*
 * Collects a feedback message and a contact detail and submits them to the server. initHead
 * pre-fills the contact field with the username saved under "login_username". Tapping the right
 * header text runs sendCommand, which validates the message and asks for confirmation; then opnion
 * builds the request map and calls sdk.submitAdvise. Success goes through the local handler, which
 * shows a toast and closes the screen. Failure is posted with id 34 to callback.
 */
package com.ixralin.app.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixralin.tools.StringUtil;
import com.ixralin.listener.ResponseMethod;
import com.ixralin.listener.ResponseObject;
import com.ixralin.app.HYWifiSocket.R;
import com.ixralin.app.base.LibNewActivity;
import com.ixralin.app.listener.DialogListener;
import com.ixralin.app.utility.CheckTools;
import com.ixralin.tools.SharePreferenceUtil;
import com.ixralin.bean.UserBean;

import java.util.HashMap;

import net.tsz.afinal.annotation.view.ViewInject;

public class OpinionActivity extends LibNewActivity {
	static final String tag = "OpinionActivity";
	@ViewInject(click = "onClick",id = R.id.right_text)
	private TextView right_text;
	@ViewInject(click = "onClick",id = R.id.left_text)
	private TextView left_text;
	@ViewInject(id = R.id.title_text)
	private TextView title_text;
	@ViewInject(id = R.id.opinion_mine_edit)
	private EditText opinion_mine_edit;
	@ViewInject(id = R.id.opinion_link_edit)
	private EditText opinion_link_edit;
	@ViewInject(id = R.id.opinion_link_way_text)
	private TextView opinion_link_way_text;
	@ViewInject(id = R.id.opinion_layout)
	private RelativeLayout opinion_layout;
	@ViewInject(id = R.id.opinion_mine_layout)
	private LinearLayout opinion_mine_layout;
	@ViewInject(id = R.id.head_layout)
	private RelativeLayout head_layout;
	
	/**
	 * linkStr, opinionStr and nameStr hold the inputs captured in sendCommand; opnion reads them
	 * later, after the user confirms.
	 */
	private String linkStr;
	private String opinionStr;
	private String nameStr;
	private UserBean userInfo;
	/**
	 * Login name remembered in initHead and reused as the fallback contact.
	 */
	String remUser;
	@Override
	public boolean loadScope(Bundle savedInstanceState) {
		return true;
	}
	@Override
	public int getContentViewId() {
		return R.layout.activity_opinion;
	}
	@Override
	protected void initView() {
		initHead();
	}
	
	private void initHead() {
		head_layout.setBackgroundColor(getResources().getColor(R.color.white));
		title_text.setText(R.string.opinion_title);
		right_text.setText("完成");
		userInfo = (UserBean)getIntent().getSerializableExtra("extar_data");
		remUser = (String)SharePreferenceUtil.get(context, "login_username", "");
		opinion_link_edit.setText(remUser);
	}
	@Override
	public void addEvent() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.right_text:
			sendCommand();
			break;
		case R.id.left_text:
			finish();
			break;

		default:
			break;
		}
	}

	/**
	 * 点击发送按钮，将数据发送至服务器
	 */
	public void sendCommand(){
		
		// Inputs are read again on each tap, so edits made after a rejected attempt are picked up.
		linkStr = opinion_link_edit.getText().toString();
		opinionStr = opinion_mine_edit.getText().toString();
		nameStr = (String) SharePreferenceUtil.get(context, "login_username", "");
		
		// An empty contact field falls back to the login name remembered in initHead.
		if(StringUtil.isEmpty(linkStr)){
			linkStr = remUser;
		}
		
		if(StringUtil.isEmpty(opinionStr)){
			showMsg("请输入意见内容！");			
		}else if(opinionStr.length()>150){
			showMsg("抱歉,输入内容太长,请重新输入！");	
		}else{
			//提交建议信息
			showDeleteTimerDialog("是否确认提交建议信息?", "提示", new DialogListener() {
				
				@Override
				public void onClickOk() {
					opnion();
				}
				
				@Override
				public void onClickCancel() {
				}
			});
		}
		
	}

	private void opnion(){
		HashMap<String,Object> adviseInfo = new HashMap<String,Object>();
		// type and linktype are both sent as 0, and the content passes through CheckTools.reaplace
		// before sending.
		adviseInfo.put("type", 0);
		adviseInfo.put("content", CheckTools.reaplace(opinionStr));
		adviseInfo.put("linktype", 0);
		adviseInfo.put("linkcnt", linkStr);
		adviseInfo.put("userName", nameStr);
		showProgressDialog("数据提交中…");
		sdk.submitAdvise(adviseInfo, new ResponseMethod<ResponseObject>() {
			@Override
			public void success(int retCode, ResponseObject retObject) {
				cancelProgressDialog();
				// Success is routed through handler rather than callback; message 0 shows the
				// toast and finishes the activity.
				handler.sendEmptyMessage(0);
			}
			@Override
			public void failure(int retCode) {
				cancelProgressDialog();
				sendMessage(34, retCode, null);
			}
		});
	}
	
	/**
	 * Created during field initialisation, so it binds to the looper of the thread that builds the
	 * activity.
	 */
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				showMsg("提交成功！");
				finish();
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * Has no branches, so results posted here, including failures tagged 34, lead to no further
	 * action.
	 */
	@Override
	public void callback(int funId, int errCode, Object object) {
		
	}
}
