/*
 * Signs the user in with a name and password and opens HomeActivity on success. fillView pre-fills
 * both fields with the values that SharePreferenceUtil saved after the last successful login.
 * login validates the input and calls sdk.login; on success it stores the credentials and posts 1
 * to the handler, which navigates and finishes on the thread the handler was created on. Failures
 * are reported through sendMessage with funId 3.
 */
package com.ixralin.app.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixralin.tools.StringUtil;
import com.ixralin.listener.ResponseMethod;
import com.ixralin.app.HYWifiSocket.R;
import com.ixralin.app.base.LibNewActivity;
import com.ixralin.app.listener.EditChangedListener;
import com.ixralin.app.listener.EditFocusChangeListener;
import com.ixralin.tools.SharePreferenceUtil;

import net.tsz.afinal.annotation.view.ViewInject;

public class LoginActivity extends LibNewActivity {

	@ViewInject(click = "onClick", id = R.id.login_back)
	private ImageView login_back;

	@ViewInject(click = "onClick", id = R.id.register_text)
	private TextView register_text;

	@ViewInject(click = "onClick", id = R.id.btn_login)
	private Button btn_login;

	@ViewInject(click = "onClick", id = R.id.forget_password_text)
	private TextView forget_password_text;

	@ViewInject(id = R.id.login_head_layout)
	private LinearLayout login_head_layout;
	
	@ViewInject(id = R.id.logo_head_img)
	private ImageView logo_head_img;
	
	@ViewInject(id = R.id.top_layout)
	private LinearLayout top_layout;

	@ViewInject(id = R.id.bottom_layout)
	private RelativeLayout bottom_layout;
	
	@ViewInject(id = R.id.login_edt_layout)
	private LinearLayout login_edt_layout;

	@ViewInject(id = R.id.login_user_name_layout)
	private RelativeLayout login_user_name_layout;

	@ViewInject(id = R.id.login_user_name_layout_item)
	private RelativeLayout login_user_name_layout_item;
	
	@ViewInject(id = R.id.login_user_name_input)
	private ImageView login_user_name_input;

	@ViewInject(id = R.id.login_user_name_edit)
	private EditText login_user_name_edit;

	@ViewInject(click = "onClick", id = R.id.login_user_name_delete_img)
	private ImageView login_user_name_delete_img;
	
	@ViewInject(id = R.id.login_password_layout)
	private RelativeLayout login_password_layout;
	
	@ViewInject(id = R.id.login_password_layout_item)
	private RelativeLayout login_password_layout_item;
	
	@ViewInject(id = R.id.login_password_edit)
	private EditText login_password_edit;
	
	@ViewInject(click = "onClick", id = R.id.login_password_delete_img)
	private ImageView login_password_delete_img;
	
	@ViewInject(click = "onClick", id = R.id.login_visible_password_img)
	private ImageView login_visible_password_img;
	
	/**
	 * login captures these so the asynchronous success callback saves exactly the values that were
	 * submitted.
	 */
	private String loginUsername;
	private String loginPassword;
	
	@Override
	public int getContentViewId() {
		return R.layout.activity_login;
	}

	@Override
	protected void initView() {
		fillView();
	}
	
	public void fillView() {	
		// Both keys default to an empty string, so on a first run the fields stay empty.
		String remPwd = (String) SharePreferenceUtil.get(context, "login_password", "");
		String remUser = (String) SharePreferenceUtil.get(context, "login_username", "");
		login_user_name_edit.setText(remUser);
		login_password_edit.setText(remPwd);	
	}

	/**
	 * callback has no branches, so the funId 3 failure report from login changes nothing here
	 * beyond the dismissed progress dialog.
	 */
	@Override
	public void callback(int funId, int errCode, Object object) {
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.forget_password_text:
			goActicity(ForgetPasswordActivity.class);
			break;
		case R.id.register_text:
			goActicity(RegisterActivity.class);
			break;
		case R.id.login_back:
			finish();
			break;
		case R.id.login_user_name_delete_img:
			login_user_name_edit.setText("");
			break;
		case R.id.login_visible_password_img:
			inputIsEncrypt(login_password_edit,login_visible_password_img);
			break;
		case R.id.login_password_delete_img:
			login_password_edit.setText("");
			break;
		case R.id.btn_login:
			login();
			break;
		default:
			break;
	}
	}

	@Override
	public void addEvent() {
		// Each field is paired with its own delete image in both its text and focus listeners.
		login_user_name_edit.addTextChangedListener(new EditChangedListener(login_user_name_edit,login_user_name_delete_img));
		login_user_name_edit.setOnFocusChangeListener(new EditFocusChangeListener(login_user_name_edit,login_user_name_delete_img));
		
		login_password_edit.addTextChangedListener(new EditChangedListener(login_password_edit,login_password_delete_img));
		login_password_edit.setOnFocusChangeListener(new EditFocusChangeListener(login_password_edit,login_password_delete_img));

	}

	//登陆
	private void login(){
		loginUsername=login_user_name_edit.getText().toString();
		loginPassword=login_password_edit.getText().toString();
		// The username is checked before the password, so when both are empty only the account
		// message shows; StringUtil.isEmpty decides what counts as empty.
		if(StringUtil.isEmpty(loginUsername)){
			showMsg("账号不能为空！");
			return;
		}else if(StringUtil.isEmpty(loginPassword)){
			showMsg("密码不能为空！");
			return;
		}else{
			showProgressDialog("数据提交中…");
			sdk.login(loginUsername, loginPassword,"",new ResponseMethod<Object>(){
						@Override
						public void success(final int retCode, Object retObject) {
							// The dialog is cancelled in both outcomes before anything else runs.
							cancelProgressDialog();
							// Credentials are saved only on success, and these are the values
							// fillView reads back next time.
							SharePreferenceUtil.put(context, "login_password",loginPassword);
							SharePreferenceUtil.put(context, "login_username",loginUsername);
							// Navigation is posted to the handler rather than done here, so it
							// runs on the handler's thread.
							handler.sendEmptyMessage(1);
						}
						@Override
						public void failure(final int retCode) {
							cancelProgressDialog();
							sendMessage(3, retCode, null);
						}
					});
		}
	}
	
	/**
	 * Created with the no-argument constructor while the activity is being constructed, so it is
	 * bound to that thread's looper; only what 1 is acted on.
	 */
	Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch( msg.what){
			case 1:
				//登陆 成功
				goActicity(HomeActivity.class);
				// finish removes this screen, so pressing Back from HomeActivity does not return
				// to it.
				finish();
				break;
			}
			
			super.handleMessage(msg);
		}
	};
	
	@Override
	public boolean loadScope(Bundle savedInstanceState) {

		return true;
	}
	
}
