/*
 * Lets a user reset a forgotten password by phone: it reuses the registration layout, requests an
 * SMS code for the entered number, runs a 60-second countdown, then submits the number, code and
 * new password. SDK callbacks never touch views directly; they post numbered messages to the
 * handler, which updates widgets, starts or stops the Timer and closes the screen on success. The
 * static IConstants.isBtnOk flag gates the send-code button: reSendSms clears it before a request,
 * and the handler sets it again on failure or when the countdown ends. stopTimer must run before
 * startTimer so that only one countdown decrements times.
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
import com.ixralin.app.utility.IConstants;
import com.ixralin.java.Util.RegularExpression;

import java.util.Timer;
import java.util.TimerTask;

import net.tsz.afinal.annotation.view.ViewInject;

public class ForgetPasswordActivity extends LibNewActivity {
	static final String tag = "ForgetPasswordActivity";

	@ViewInject(id = R.id.head_layout)
	private RelativeLayout head_layout;

	@ViewInject(id = R.id.title_text)
	private TextView title_text;

	@ViewInject(click = "onClick", id = R.id.left_text)
	private TextView left_text;

	@ViewInject(click = "onClick", id = R.id.btn_register)
	private Button btn_register;

	@ViewInject(id = R.id.register_body_layout)
	private LinearLayout register_body_layout;

	// 用户手机号
	@ViewInject(id = R.id.register_user_name_layout)
	private RelativeLayout register_user_name_layout;

	@ViewInject(id = R.id.register_user_name_edit)
	private EditText register_user_name_edit;

	@ViewInject(click = "onClick", id = R.id.register_user_name_delete_img)
	private ImageView register_user_name_delete_img;

	@ViewInject(click = "onClick", id = R.id.btn_ok)
	private Button btn_ok;

	@ViewInject(id = R.id.register_manifold_text)
	private TextView register_manifold_text;

	// 验证码
	@ViewInject(id = R.id.register_regCode_layout)
	private RelativeLayout register_regCode_layout;
	@ViewInject(id = R.id.register_regCode_text_layout)
	private RelativeLayout register_regCode_text_layout;
	@ViewInject(id = R.id.register_send_desc_text)
	private TextView register_send_desc_text;
	@ViewInject(id = R.id.register_send_num_text)
	private TextView register_send_num_text;
	@ViewInject(id = R.id.register_sendbehind_desc_text)
	private TextView register_sendbehind_desc_text;
	@ViewInject(id = R.id.register_regCode_edit)
	private EditText register_regCode_edit;
	@ViewInject(click = "onClick", id = R.id.register_regCode_delete_img)
	private ImageView register_regCode_delete_img;

	// 密码
	@ViewInject(id = R.id.register_password_layout)
	private RelativeLayout register_password_layout;
	@ViewInject(id = R.id.register_password_layout)
	private RelativeLayout register_password_layout_item;
	@ViewInject(id = R.id.register_password_edit)
	private EditText register_password_edit;
	@ViewInject(click = "onClick", id = R.id.register_password_delete_img)
	private ImageView register_password_delete_img;
	@ViewInject(click = "onClick", id = R.id.register_visible_password_img)
	private ImageView register_visible_password_img;

	// 确认密码
	@ViewInject(id = R.id.register_confirm_password_layout)
	private RelativeLayout register_confirm_password_layout;
	@ViewInject(id = R.id.register_confirm_password_layout_item)
	private RelativeLayout register_confirm_password_layout_item;
	@ViewInject(id = R.id.register_confirm_password_edit)
	private EditText register_confirm_password_edit;
	@ViewInject(click = "onClick", id = R.id.register_confirm_password_delete_img)
	private ImageView register_confirm_password_delete_img;
	@ViewInject(click = "onClick", id = R.id.register_confirm_visible_password_img)
	private ImageView register_confirm_visible_password_img;

	@ViewInject(id = R.id.register_layout)
	private LinearLayout register_layout;
	@ViewInject(id = R.id.register_bottom_layout)
	private LinearLayout register_bottom_layout;
	@ViewInject(id = R.id.register_agree_text)
	private TextView register_agree_text;
	@ViewInject(id = R.id.register_copyright_text)
	private TextView register_copyright_text;
	@ViewInject(id = R.id.register_line_text1)
	private TextView register_line_text1;
	@ViewInject(id = R.id.register_line_text2)
	private TextView register_line_text2;
	@ViewInject(id = R.id.register_fied_layout)
	private LinearLayout register_fied_layout;

	@ViewInject(id = R.id.register_english_text)
	private TextView register_english_text;
	@ViewInject(id = R.id.register_url_text)
	private TextView register_url_text;
	@ViewInject(id = R.id.register_simplified_text)
	private TextView register_simplified_text;

	/**
	 * Trimmed phone number last read from the input; getAuthCode and resetPasswordByPhone both
	 * overwrite it before use.
	 */
	private String mobile = "";
	/**
	 * Timer and task are non-null only while a countdown runs; stopTimer cancels and nulls both,
	 * and onDestroy treats a non-null timer as an unfinished countdown.
	 */
	private Timer timer;
	private TimerTask task;
	/**
	 * Seconds left on the code countdown; message 4 resets it to 60 and the timer thread
	 * decrements it once per second.
	 */
	private int times = 60;

	@Override
	public int getContentViewId() {
		// The registration layout is reused, and initHead relabels the title and the submit button
		// for password reset.
		return R.layout.activity_register;
	}

	@Override
	protected void initView() {
		initHead();
	}

	private void initHead() {
		head_layout.setBackgroundColor(getResources().getColor(R.color.white));
		title_text.setText(R.string.forgetpassword_title);
		btn_register.setText("修改密码");
	}

	@Override
	public void addEvent() {
		// Each edit is paired with its delete icon for both text and focus changes; only the phone
		// field's text listener is also given btn_ok.
		register_user_name_edit.addTextChangedListener(new EditChangedListener(
				register_user_name_edit, register_user_name_delete_img, btn_ok));
		register_user_name_edit
				.setOnFocusChangeListener(new EditFocusChangeListener(
						register_user_name_edit, register_user_name_delete_img));
		register_regCode_edit.addTextChangedListener(new EditChangedListener(
				register_regCode_edit, register_regCode_delete_img));
		register_regCode_edit
				.setOnFocusChangeListener(new EditFocusChangeListener(
						register_regCode_edit, register_regCode_delete_img));
		register_password_edit
				.addTextChangedListener(new EditChangedListener(
						register_password_edit, register_password_delete_img));
		register_password_edit
				.setOnFocusChangeListener(new EditFocusChangeListener(
						register_password_edit, register_password_delete_img));
		register_confirm_password_edit
				.addTextChangedListener(new EditChangedListener(
						register_confirm_password_edit,
						register_confirm_password_delete_img));
		register_confirm_password_edit
				.setOnFocusChangeListener(new EditFocusChangeListener(
						register_confirm_password_edit,
						register_confirm_password_delete_img));

	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	/**
	 * Created as a field, so it binds to the looper of the thread that constructs the activity,
	 * the UI thread. Messages 0 and 1 come from the timer; 3, 4 and 5 come from input checks and
	 * SDK callbacks.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// Shows the remaining seconds on each tick, for example 59 on the first run,
				// because the task decrements before it posts.
				register_send_num_text.setText(String.valueOf(times));
				register_sendbehind_desc_text.setText("秒有效");
				break;
			// The countdown reached zero: re-enable sending, blank the countdown text and cancel
			// the timer so it stops posting.
			case 1:
				IConstants.isBtnOk = true;
				btn_ok.setSelected(IConstants.isBtnOk);
				register_send_num_text.setText("");
				register_sendbehind_desc_text.setText("");
				stopTimer();
				break;
			// The request failed or the input was rejected: this only re-enables sending, because
			// no countdown was started.
			case 3:
				IConstants.isBtnOk = true;
				btn_ok.setSelected(IConstants.isBtnOk);
				break;
			// Code sent: restart the countdown from 60. Stopping first keeps an earlier timer from
			// also decrementing times, which would make the count drop two per second.
			case 4:
				times = 60;
				register_body_layout.setVisibility(View.VISIBLE);
				stopTimer();
				startTimer();
				break;
			// Password changed; the message is shown and then finish closes the screen.
			case 5:
				showMsg("密码修改成功！");
				finish();
				break;
			}
			super.handleMessage(msg);
		}

	};

	@Override
	public void onClick(View v) {
		// Click targets are wired by the @ViewInject click attributes; btn_ok requests a code and
		// btn_register submits the reset.
		switch (v.getId()) {
		case R.id.register_user_name_delete_img:
			register_user_name_edit.setText("");
			break;
		case R.id.btn_ok:
			reSendSms();
			break;

		case R.id.register_regCode_delete_img:
			register_regCode_edit.setText("");
			break;

		case R.id.register_visible_password_img:
			inputIsEncrypt(register_password_edit, register_visible_password_img);
			break;
		case R.id.register_password_delete_img:
			register_password_edit.setText("");
			break;

		case R.id.register_confirm_visible_password_img:
			inputIsEncrypt(register_confirm_password_edit,
					register_confirm_visible_password_img);
			break;
		case R.id.register_confirm_password_delete_img:
			register_confirm_password_edit.setText("");
			break;
		case R.id.btn_register:
			resetPasswordByPhone();
			break;
		case R.id.left_text:
			finish();
			break;
		}
	}

	// 重发
	private void reSendSms() {
		// The static flag IConstants.isBtnOk blocks a second request while one is pending or
		// counting down. In this class handler messages 1 and 3, and onDestroy during a
		// countdown, set it back to true.
		if (!IConstants.isBtnOk)
			return;
		IConstants.isBtnOk = false;
		btn_ok.setSelected(IConstants.isBtnOk);
		getAuthCode();

	}

	private void getAuthCode() {

		// Validation failures post message 3 because reSendSms has already cleared isBtnOk;
		// without it the send button would stay disabled.
		mobile = register_user_name_edit.getText().toString().trim();
		if (StringUtil.isEmpty(mobile)) {
			showMsg("手机号不能为空！");
			handler.sendEmptyMessage(3);
			return;
		}
		if (!RegularExpression.checkPhoneStyle(mobile)) {
			showMsg("请输入正确的手机号！");
			handler.sendEmptyMessage(3);
			return;
		}
		// Set before the request, so the text is already in place when message 4 starts the
		// countdown.
		register_send_desc_text.setText("验证码已发送至" + mobile);
		showProgressDialog("请求发送中……");

		// Both callbacks cancel the dialog first. Success posts 4 to start the countdown; failure
		// reports errCode through sendMessage and posts 3 to re-enable the button.
		sdk.obtainSMSAuthCode(2, mobile, "", new ResponseMethod<Object>() {
			@Override
			public void success(int retCode, Object retObject) {
				cancelProgressDialog();
				// 表示成功
				handler.sendEmptyMessage(4);
			}

			@Override
			public void failure(int errCode) {
				cancelProgressDialog();
				sendMessage(12, errCode, null);
				handler.sendEmptyMessage(3);
			}

		});
	}

	private void resetPasswordByPhone() {
		// Checks run in order (phone empty, phone format, code, password, confirmation), and the
		// first failing one shows its message and stops. All values are trimmed, so surrounding
		// spaces do not cause a mismatch.
		mobile = register_user_name_edit.getText().toString().trim();
		final String password = register_password_edit.getText().toString()
				.trim();
		String rePassword = register_confirm_password_edit.getText().toString()
				.trim();
		String authCode = register_regCode_edit.getText().toString().trim();

		if (StringUtil.isEmpty(mobile)) {
			showMsg("手机号不能为空！");
			return;
		}
		if (!RegularExpression.checkPhoneStyle(mobile)) {
			showMsg("请输入有效的手机号码！");
			return;
		}
		if (StringUtil.isEmpty(authCode)) {
			showMsg("验证码不能为空！");
			return;
		}
		if (StringUtil.isEmpty(password)) {
			showMsg("密码不能为空！");
			return;
		}
		if (!StringUtil.isEquals(password, rePassword)) {
			showMsg("密码输入不一致！");
			return;
		}

		showProgressDialog("数据提交中……");
		// On success, message 5 closes the screen. On failure only the dialog is dismissed and the
		// error reported, leaving the form filled for another try.
		sdk.resetPasswordByPhone(mobile, password, mobile, authCode,
				new ResponseMethod<Object>() {

					@Override
					public void success(int retCode, Object retObject) {
						cancelProgressDialog();
						handler.sendEmptyMessage(5);
					}

					@Override
					public void failure(int errCode) {
						cancelProgressDialog();
						sendMessage(29, errCode, null);
					}

				});

	}

	/**
	 * Runs at once and then every second: the first run posts 59, and the 60th run, about 59 s
	 * later, brings times to 0 and posts 1, which stops the timer.
	 */
	private void startTimer() {
		timer = new Timer();
		task = new TimerTask() {
			@Override
			public void run() {
				times--;
				Message message = new Message();
				if (times == 0) {
					message.what = 1;
				} else {
					message.what = 0;
				}
				handler.sendMessage(message);
			}
		};

		timer.schedule(task, 0, 1000); // 立即开始调用，以后每次过1秒调用一次
	}

	@Override
	public boolean loadScope(Bundle savedInstanceState) {
		return true;
	}

	@Override
	public void callback(int funId, int errCode, Object object) {

	}

	/**
	 * The null checks let it run when nothing is scheduled; nulling the fields is what the timer
	 * check in onDestroy relies on.
	 */
	public void stopTimer() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		if (task != null) {
			task.cancel();
			task = null;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Checked before stopTimer, which nulls timer; a non-null timer means a countdown was
		// still running with isBtnOk false.
		if (timer != null)
			IConstants.isBtnOk = true;
		stopTimer();
	}
}
