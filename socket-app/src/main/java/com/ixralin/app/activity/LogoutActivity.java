/*
 * Reuses the login layout as a sign-out screen. initView hides the password row and relabels the
 * main button; pressing that button runs login, which checks the username and calls sdk.logout.
 * Both outcomes come back through sendMessage with funId 1, and callback moves to LoginActivity
 * and finishes only when errCode is 0. The other clicks and edit listeners match LoginActivity.
 */
package com.ixralin.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixralin.listener.ResponseMethod;
import com.ixralin.tools.StringUtil;
import com.ixralin.app.HYWifiSocket.R;
import com.ixralin.app.base.LibNewActivity;
import com.ixralin.app.listener.EditChangedListener;
import com.ixralin.app.listener.EditFocusChangeListener;

import net.tsz.afinal.annotation.view.ViewInject;

public class LogoutActivity extends LibNewActivity {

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
	 * login fills these from the two fields; logout does not use them.
	 */
	private String loginUsername;
	private String loginPassword;
	
	@Override
	public int getContentViewId() {
		return R.layout.activity_login;
	}

	@Override
	protected void initView() {
		// INVISIBLE hides the row but keeps its space in the layout, and login reads this
		// visibility to skip the password check.
		login_password_layout.setVisibility(View.INVISIBLE);
		btn_login.setText("注销");
	}

	@Override
	public void callback(int funId, int errCode, Object object) {
		// 1 answers the logout; a failure keeps the screen and shows its message.
		if (funId == 1 && errCode == 0) {
			// Example: a logout failing with code 5 arrives as funId 1 with errCode 5, so none of
			// these three steps run.
			showMsg("退出登录成功!");
			goActicity(LoginActivity.class);
			finish();
		}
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
		// The eye and delete images of the hidden password row still route here.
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
		// Pairs each field with its delete image the same way LoginActivity does.
		login_user_name_edit.addTextChangedListener(new EditChangedListener(login_user_name_edit,login_user_name_delete_img));
		login_user_name_edit.setOnFocusChangeListener(new EditFocusChangeListener(login_user_name_edit,login_user_name_delete_img));
		
		login_password_edit.addTextChangedListener(new EditChangedListener(login_password_edit,login_password_delete_img));
		login_password_edit.setOnFocusChangeListener(new EditFocusChangeListener(login_password_edit,login_password_delete_img));

	}

	
	// 登陆
	private void login(){
		loginUsername=login_user_name_edit.getText().toString();
		loginPassword=login_password_edit.getText().toString();
		// Only the username is required while the password row is hidden; initView hides it and
		// nothing shown here makes it visible again.
		if(StringUtil.isEmpty(loginUsername)){
			showMsg("账号不能为空！");
			return;
		}else if(login_password_layout.getVisibility()==View.VISIBLE&&StringUtil.isEmpty(loginPassword)){
			showMsg("密码不能为空！");
			return;
		}else{
			// The name and password read above are not passed to logout.
			showProgressDialog("退出登录中…");
			sdk.logout(new ResponseMethod<Object>() {
				@Override
				public void success(int retCode, Object retObject) {
					// Success always reports errCode 0, whatever retCode is, and that is the only
					// case callback acts on.
					sendMessage(1, 0, null);
				}

				@Override
				public void failure(int retCode) {
					// A failure reuses funId 1 with the SDK code, so callback can tell the
					// outcomes apart only by errCode.
					sendMessage(1, retCode, null);
				}
			});
		}
	}
	
	@Override
	public boolean loadScope(Bundle savedInstanceState) {

		return true;
	}

}
