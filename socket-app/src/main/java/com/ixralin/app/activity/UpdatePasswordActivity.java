/*
 * Lets the logged-in user set a new password using two entry fields, each with a show/hide toggle
 * and a clear icon, plus a save button. On save, updatePWD checks the new password locally, reads
 * the stored current password from shared preferences, and passes both to sdk.modifyUserPwd. On
 * success the callback posts message 0 to the handler, which blanks the saved login password, sets
 * result code 3 and closes the screen. On failure, function id 6 and the return code go to the
 * inherited sendMessage.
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

import com.ixralin.listener.ResponseMethod;
import com.ixralin.tools.StringUtil;
import com.ixralin.app.HYWifiSocket.R;
import com.ixralin.app.base.LibNewActivity;
import com.ixralin.app.listener.EditChangedListener;
import com.ixralin.app.listener.EditFocusChangeListener;
import com.ixralin.app.utility.CheckTools;
import com.ixralin.tools.SharePreferenceUtil;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 
 * 功能:修改密码
 */
public class UpdatePasswordActivity extends LibNewActivity {
	static final String tag = "UpdatePasswordActivity";//日志标记
	
	@ViewInject(id = com.ixralin.FentaLiaSDK.R.id.head_layout)
	private RelativeLayout head_layout = null;//标题布局
	@ViewInject(click = "onClick", id = com.ixralin.FentaLiaSDK.R.id.left_text)
	private TextView left_text = null;//左按钮
	@ViewInject(id = com.ixralin.FentaLiaSDK.R.id.title_text)
	private TextView title_text = null;//标题文本
	
	@ViewInject(id = R.id.update_layout)
	private LinearLayout update_layout;
	
	@ViewInject(id = R.id.update_password_layout)
	private RelativeLayout update_password_layout;
	@ViewInject(id = R.id.update_password_layout_item)
	private RelativeLayout update_password_layout_item;
	@ViewInject(id = R.id.update_visible_password_img)
	private ImageView update_visible_password_img;//可见密码图标
	@ViewInject(id = R.id.update_password_edit)
	private EditText update_password_edit;//密码输入框
	@ViewInject(id = R.id.update_password_delete_img)
	private ImageView update_password_delete_img;//删除密码图标
	
	@ViewInject(id = R.id.update_confirm_password_layout)
	private RelativeLayout update_confirm_password_layout;
	@ViewInject(id = R.id.update_confirm_password_layout_item)
	private RelativeLayout update_confirm_password_layout_item;
	@ViewInject(id = R.id.update_confirm_visible_password_img)
	private ImageView update_confirm_visible_password_img;//可见密码图标
	@ViewInject(id = R.id.update_confirm_password_edit)
	private EditText update_confirm_password_edit;//密码输入框
	@ViewInject(id = R.id.update_confirm_password_delete_img)
	private ImageView update_confirm_password_delete_img;//删除密码图标
	
	@ViewInject(id = R.id.btn_save, click = "onClick")
	private Button btn_save;//保存
	
	public int linkDeviceCode = 0x03f3;//连接设备
	
	/**
	 * 异步处理更新界面,里面可直接对界面进行操作
	 */
	private Handler handler = new Handler(){
		// The no-argument Handler binds to the looper of the thread that builds this activity, so
		// the work below runs there rather than on whatever thread the SDK callback used.
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0://修改成功，清除保存的密码并返回
				// Once this runs, any later save attempt hits the "login expired" branch in
				// updatePWD until a password is stored again. Result code 3 is set only here,
				// because the back button finishes without a result.
				SharePreferenceUtil.put(context, "login_password", "");
				setResult(3);
				finish();
				break;
			}
		};
	};
	
	@Override
	public int getContentViewId() {
		return R.layout.activity_update_password;
	}
	
	/**
	 * 初始化界面
	 */
	@Override
	protected void initView() {
		title_text.setText(R.string.update_password_title);
	}
	
	/**
	 * 请在此处添加事件触发代码
	 */
	@Override
	public void addEvent() {
		// The four icons use this activity as their click listener. left_text and btn_save reach
		// the same onClick through the click attribute of @ViewInject.
		update_visible_password_img.setOnClickListener(this);
		update_password_delete_img.setOnClickListener(this);
		update_confirm_visible_password_img.setOnClickListener(this);
		update_confirm_password_delete_img.setOnClickListener(this);
		
		// Each field gets its own text listener, paired with that field's delete icon, so one
		// field's content never affects the other field's icon.
		update_password_edit.addTextChangedListener(new EditChangedListener(update_password_edit,update_password_delete_img));
		update_confirm_password_edit.addTextChangedListener(new EditChangedListener(update_confirm_password_edit,update_confirm_password_delete_img));
		
		// Focus listeners use the same field and icon pairing as the text listeners above.
		update_password_edit.setOnFocusChangeListener(new EditFocusChangeListener(update_password_edit,update_password_delete_img));
		update_confirm_password_edit.setOnFocusChangeListener(new EditFocusChangeListener(update_confirm_password_edit,update_confirm_password_delete_img));
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	/**
	 * 更新密码
	 */
	private void updatePWD() {
		final String username = (String) SharePreferenceUtil.get(context, "login_username", "");
		String newPassword = update_password_edit.getText().toString().trim();
		String reNewPassword = update_confirm_password_edit.getText().toString().trim();
		// The checks run in this order, and only the first failing one shows a message. Length is
		// measured after trim, so "  abc12  " becomes "abc12" with length 5 and is rejected.
		// Lengths 6 through 16 inclusive pass.
		if (StringUtil.isEmpty(newPassword)) {
			showMsg("密码不能为空！");
		} else if (CheckTools.isChinese(newPassword)) {
			showMsg("密码不能为中文!");
		} else if (newPassword.length() < 6 || newPassword.length() > 16) {
			showMsg("密码不能小于6个字符,并且不能大于16个字符，请重新输入密码");
		}else if(!StringUtil.isEquals(newPassword, reNewPassword)) {
			showMsg("两次密码不一致！");
		}else {
			showProgressDialog("正在努力提交数据");
			// The current password is taken from preferences, not typed by the user. If it is
			// empty, the dialog is closed and the method returns before any SDK call.
			final String password = (String) SharePreferenceUtil.get(context, "login_password", "");
			if(StringUtil.isEmpty(password)){
				cancelProgressDialog();
				showMsg("用户登录过期");
				return;
			}
			sdk.modifyUserPwd(password, newPassword, new ResponseMethod<Object>() {
				@Override
				public void success(int retCode, Object retObject) {
					cancelProgressDialog();
					// The dialog is closed here on the callback's thread, and the result is posted
					// so the handler finishes the screen.
					handler.sendEmptyMessage(0);
				}
				@Override
				public void failure(int retCode) {
					sendMessage(6, retCode, null);
				}
			});
		}
	}
	
	/**
	 * 点击事件
	 */
	@Override
	public void onClick(View v) {
		// Every wired view routes through this switch on the view id.
		switch (v.getId()) {
		case com.ixralin.FentaLiaSDK.R.id.left_text:
			finish();
			break;
		case R.id.update_visible_password_img:
			// Delegates to the inherited inputIsEncrypt with the field and its own eye icon, so
			// each field toggles independently.
			inputIsEncrypt(update_password_edit,update_visible_password_img);
			break;
		case R.id.update_password_delete_img:
			// Setting empty text fires the field's EditChangedListener like any other edit.
			update_password_edit.setText("");
			break;
		case R.id.update_confirm_visible_password_img:
			inputIsEncrypt(update_confirm_password_edit,update_confirm_visible_password_img);
			break;
		case R.id.update_confirm_password_delete_img:
			update_confirm_password_edit.setText("");
			break;
		case R.id.btn_save:
			updatePWD();
			break;
		}
	}
	
	@Override
	public boolean loadScope(Bundle savedInstanceState) {
		return true;
	}
	
	@Override
	public void callback(int funId, int errCode, Object object) {
	}
}
