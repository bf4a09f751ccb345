/*
 * Runs the phone-number registration screen, where the user requests an SMS verification code,
 * then submits the number, code and a password entered twice. Background callbacks from the SDK
 * and from a one-second Timer post message codes to handler, which makes the UI changes on the
 * main thread. A successful code request posts 4, which starts a countdown from 60. The countdown
 * ends with message 1, which re-enables the code button through the static flag
 * IConstants.isBtnOk. A successful registration posts 5, which shows a toast and closes the
 * screen.
 */
package com.ixralin.app.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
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

public class RegisterActivity extends LibNewActivity {
	static final String tag = "ForgetPasswordActivity";

	@ViewInject(id = R.id.left_text, click = "onClick")
	private TextView left_text;
	@ViewInject(id = R.id.title_text)
	private TextView title_text;
	@ViewInject(id = R.id.head_layout)
	private RelativeLayout head_layout;
	@ViewInject(id = R.id.register_user_name_layout)
	private RelativeLayout register_user_name_layout;
	@ViewInject(id = R.id.register_user_name_edit)
	private EditText register_user_name_edit;
	@ViewInject(id = R.id.register_user_name_delete_img, click = "onClick")
	private ImageView register_user_name_delete_img;
	@ViewInject(id = R.id.register_regCode_layout)
	private RelativeLayout register_regCode_layout;
	@ViewInject(id = R.id.register_regCode_edit)
	private EditText register_regCode_edit;
	@ViewInject(id = R.id.register_regCode_delete_img, click = "onClick")
	private ImageView register_regCode_delete_img;
	@ViewInject(id = R.id.register_password_layout)
	private RelativeLayout register_password_layout;
	@ViewInject(id = R.id.register_password_edit)
	private EditText register_password_edit;
	@ViewInject(id = R.id.register_visible_password_img, click = "onClick")
	private ImageView register_visible_password_img;
	@ViewInject(id = R.id.register_line_text1)
	private TextView register_line_text1;
	@ViewInject(id = R.id.register_confirm_password_edit)
	private EditText register_confirm_password_edit;
	@ViewInject(id = R.id.register_confirm_visible_password_img, click = "onClick")
	private ImageView register_confirm_visible_password_img;
	@ViewInject(id = R.id.register_fied_layout)
	private LinearLayout register_fied_layout;
	@ViewInject(id = R.id.register_password_delete_img, click = "onClick")
	private ImageView register_password_delete_img;
	@ViewInject(id = R.id.register_confirm_password_delete_img, click = "onClick")
	private ImageView register_confirm_password_delete_img;

	@ViewInject(id = R.id.register_body_layout)
	private LinearLayout register_body_layout;
	@ViewInject(id = R.id.register_send_desc_text)
	private TextView register_send_desc_text;
	@ViewInject(id = R.id.register_send_num_text)
	private TextView register_send_num_text;
	@ViewInject(id = R.id.register_sendbehind_desc_text)
	private TextView register_sendbehind_desc_text;
	@ViewInject(id = R.id.btn_ok)
	private Button btn_ok;

	@ViewInject(id = R.id.register_layout)
	private LinearLayout register_layout;
	/**
	 * Bound to the same view id as register_password_layout, so both fields hold the same view.
	 */
	@ViewInject(id = R.id.register_password_layout)
	private RelativeLayout register_password_layout_item;
	@ViewInject(id = R.id.register_confirm_password_layout)
	private RelativeLayout register_confirm_password_layout;
	@ViewInject(id = R.id.register_confirm_password_layout_item)
	private RelativeLayout register_confirm_password_layout_item;
	@ViewInject(id = R.id.register_regCode_text_layout)
	private RelativeLayout register_regCode_text_layout;
	@ViewInject(id = R.id.register_line_text2)
	private TextView register_line_text2;
	@ViewInject(id = R.id.register_bottom_layout)
	private LinearLayout register_bottom_layout;

	@ViewInject(id = R.id.register_agree_text)
	private TextView register_agree_text;
	@ViewInject(id = R.id.register_english_text)
	private TextView register_english_text;
	@ViewInject(id = R.id.register_simplified_text)
	private TextView register_simplified_text;
	@ViewInject(id = R.id.register_manifold_text)
	private TextView register_manifold_text;
	@ViewInject(id = R.id.register_copyright_text)
	private TextView register_copyright_text;
	@ViewInject(id = R.id.register_url_text)
	private TextView register_url_text;

	@ViewInject(id = R.id.btn_register)
	private Button btn_register;

	/**
	 * Last trimmed phone number, overwritten by each getAuthCode or register call before it is
	 * checked.
	 */
	private String mobile = "";

	/**
	 * Seconds left in the countdown; reset to 60 by message 4, decremented on the timer thread and
	 * read on the main thread.
	 */
	private int times = 60;
	/**
	 * Set by startTimer and nulled by stopTimer, so a non-null timer means a countdown is running;
	 * onDestroy relies on this.
	 */
	private Timer timer;
	private TimerTask task;

	/**
	 * Created without a Looper argument, so it is bound to the thread that builds the activity.
	 * Codes: 0 countdown tick, 1 countdown finished, 3 re-enable the code button, 4 start
	 * countdown, 5 registration succeeded.
	 */
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 0:
				// Shows times as it is when the message is handled, which can already be lower
				// than when it was posted.
				register_send_num_text.setText(String.valueOf(times));
				register_sendbehind_desc_text.setText("秒有效");
				break;
			case 1:
				IConstants.isBtnOk = true;
				btn_ok.setSelected(IConstants.isBtnOk);
				register_send_num_text.setText("");
				register_sendbehind_desc_text.setText("");
				// Without stopping here the task would keep running, times would go to -1 and
				// below, and code 0 ticks would refill the text just cleared.
				stopTimer();
				break;
			case 3:
				IConstants.isBtnOk = true;
				btn_ok.setSelected(IConstants.isBtnOk);
				break;
			case 4:
				times = 60;
				register_body_layout.setVisibility(View.VISIBLE);
				// Cancels any earlier Timer first; two live Timers would both decrement times,
				// making the count drop by two each second.
				stopTimer();
				startTimer();
				break;
			case 5:
				showMsg("注册账号成功！");
				finish();
				break;
			default:
				break;
			}
			// Passes the message on to the base Handler after the switch, for every code.
			super.handleMessage(msg);
		};
	};

	@Override
	public int getContentViewId() {
		return R.layout.activity_register;
	}

	@Override
	public boolean loadScope(Bundle savedInstanceState) {
		return true;
	}

	@Override
	protected void initView() {
		initHead();
	}

	private void initHead() {
		head_layout.setBackgroundColor(getResources().getColor(R.color.white));
		title_text.setText(R.string.register_title);
	}

	/**
	 * Only the phone field's text watcher is also given btn_ok; the other three fields pair an
	 * edit with its delete icon. The left text and the icons get their clicks from the ViewInject
	 * click attribute instead.
	 */
	@Override
	public void addEvent() {
		btn_register.setOnClickListener(this);
		btn_ok.setOnClickListener(this);
		register_user_name_edit
				.addTextChangedListener(new EditChangedListener(
						register_user_name_edit,
						register_user_name_delete_img, btn_ok));
		register_user_name_edit
				.setOnFocusChangeListener(new EditFocusChangeListener(
						register_user_name_edit, register_user_name_delete_img));

		register_regCode_edit.addTextChangedListener(new EditChangedListener(
				register_regCode_edit, register_regCode_delete_img));
		register_regCode_edit
				.setOnFocusChangeListener(new EditFocusChangeListener(
						register_regCode_edit, register_regCode_delete_img));

		register_password_edit.addTextChangedListener(new EditChangedListener(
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

	@Override
	public void callback(int funId, int errCode, Object object) {
	}

	/**
	 * Handles clicks from both routes by view id. The delete icons clear their field, and the eye
	 * icons call inputIsEncrypt on their password field.
	 */
	@Override
	public void onClick(View v) {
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
			register();
			break;
		case R.id.left_text:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * IConstants.isBtnOk is a static flag and is cleared before the request, so taps made while a
	 * code is pending or counting down do nothing. Codes 1 and 3, and onDestroy during a countdown,
	 * set it back to true.
	 */
	private void reSendSms() {
		if (IConstants.isBtnOk) {
			IConstants.isBtnOk = false;
			btn_ok.setSelected(IConstants.isBtnOk);
			getAuthCode();
		}
	}

	/**
	 * 获取验证码
	 */
	private void getAuthCode() {
		mobile = register_user_name_edit.getText().toString().trim();
		// Each validation failure posts 3 so the button cleared by reSendSms becomes usable again;
		// otherwise it would stay disabled with nothing to re-enable it.
		if (StringUtil.isEmpty(mobile)) {
			showMsg("手机号不能为空！");
			handler.sendEmptyMessage(3);
		} else if (!RegularExpression.checkPhoneStyle(mobile)) {
			showMsg("请输入正确的手机号！");
			handler.sendEmptyMessage(3);
		} else {
			// Sets the "sent to" text before the request, but register_body_layout only becomes
			// visible once message 4 arrives.
			register_send_desc_text.setText("验证码已发送至" + mobile);
			showProgressDialog("请求发送中……");
			sdk.obtainSMSAuthCode(1, mobile, "",
					new ResponseMethod<Object>() {

						@Override
						public void success(int retCode, Object retObject) {
							cancelProgressDialog();
							// Starting the countdown goes through the handler because this
							// callback may not be on the main thread.
							handler.sendEmptyMessage(4);
						}

						@Override
						public void failure(int retCode) {
							cancelProgressDialog();
							// Reports retCode through the inherited three-argument sendMessage,
							// then posts 3 so the user can request again.
							sendMessage(12, retCode, null);
							handler.sendEmptyMessage(3);
						}
					});
		}
	}

	/**
	 * 注册账号
	 */
	private void register() {
		// Checks stop at the first failure: phone empty, phone format, code empty, password empty,
		// password format, then password and confirmation equal. For example, a valid phone with
		// an empty code shows only the empty-code message, whatever the passwords are.
		mobile = register_user_name_edit.getText().toString().trim();
		if (StringUtil.isEmpty(mobile)) {
			showMsg("手机号不能为空！");
		} else if (!RegularExpression.checkPhoneStyle(mobile)) {
			showMsg("请输入有效的手机号码！");
		} else {
			String password = register_password_edit.getText().toString()
					.trim();
			String rePassword = register_confirm_password_edit.getText()
					.toString().trim();
			String authCode = register_regCode_edit.getText().toString().trim();
			// 验证不能为空
			if (StringUtil.isEmpty(mobile)) {
				showMsg("手机号不能为空！");
			} else if (StringUtil.isEmpty(authCode)) {
				showMsg("验证码不能为空！");
			} else if (StringUtil.isEmpty(password)) {
				showMsg("密码不能为空！");
			} else if (!RegularExpression.checkPasswordStyle(password)) {
				showMsg("密码6至10位字母或数字组成！");
			} else if (!StringUtil.isEquals(password, rePassword)) {
				showMsg("密码输入不一致！");
			} else {
				showProgressDialog("数据提交中……");
				// Registration does not touch IConstants.isBtnOk or the countdown, so a countdown
				// still running keeps going until success closes the screen.
				sdk.registerUserByMobile(mobile, password, authCode,
						new ResponseMethod<Object>() {

							@Override
							public void success(int retCode, Object retObject) {
								cancelProgressDialog();
								Log.d("devtag", "注册成功!" + retCode);
								handler.sendEmptyMessage(5);
							}

							@Override
							public void failure(int retCode) {
								cancelProgressDialog();
								// Goes through the inherited sendMessage, not through
								// handler.sendEmptyMessage, so it does not run the handler's case
								// 5 branch that closes the screen.
								sendMessage(5, retCode, null);
							}
						});
			}
		}
	}

	/**
	 * 倒计时
	 */
	private void startTimer() {
		// The first run is immediate. Starting at 60, it posts code 0 with times at 59. Fifty-nine
		// runs later times reaches 0 and code 1 is posted, about 59 seconds after the start.
		timer = new Timer();
		task = new TimerTask() {
			@Override
			public void run() {
				// 需要做的事:发送消息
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
		// 立即执行，之后每隔1000毫秒执行一次。
		timer.schedule(task, 0, 1000);
	}

	/**
	 * Safe to call repeatedly because each field is null-checked and then nulled. Cancelling the
	 * Timer discards its scheduled runs and ends its thread.
	 */
	public void stopTimer() {
		if (null != timer) {
			timer.cancel();
			timer = null;
		}
		if (null != task) {
			task.cancel();
			task = null;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Checked before stopTimer nulls timer. IConstants.isBtnOk is static, so it would
		// otherwise stay false after this screen closes in mid-countdown. If the screen closes
		// while a code request is still pending, timer is null and the flag is not reset here.
		if (null != timer)
			IConstants.isBtnOk = true;
		this.stopTimer();
	}
}
