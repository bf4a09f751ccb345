/*
 * Runs the personal tab: taps on its menu rows open other screens, and the head image starts
 * logout. Taps reach onClick through the click bindings on the injected views. Tapping the head
 * image opens a confirmation dialog, and OK calls logout. logout shows a progress dialog and asks
 * the SDK to log out. Both SDK callbacks post message 1 to the handler, which shows a message,
 * opens the login screen and finishes the host activity. mActivity is set in initView, but onClick
 * and logout work through the activity field instead.
 */
package com.ixralin.app.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixralin.listener.ResponseMethod;
import com.ixralin.app.HYWifiSocket.R;
import com.ixralin.app.activity.AboutActivity;
import com.ixralin.app.activity.HomeActivity;
import com.ixralin.app.activity.LoginActivity;
import com.ixralin.app.activity.MineInfoActivity;
import com.ixralin.app.activity.OpinionActivity;
import com.ixralin.app.activity.ShareDeviceActivity;
import com.ixralin.app.listener.DialogListener;

import net.tsz.afinal.FinalFragment;
import net.tsz.afinal.annotation.view.ViewInject;

/**
 * Personal tab: profile menu entries and logout.
 */
public class HomeFragment extends FinalFragment {

	@ViewInject(id = R.id.personal_top_layout)
	private LinearLayout personal_top_layout;
	@ViewInject(id = R.id.line1)
	private View line1;
	@ViewInject(id = R.id.line2)
	private View line2;
	@ViewInject(id = R.id.personal_head_text)
	private TextView personal_head_text;
	@ViewInject(id = R.id.personal_device_share_text)
	private TextView personal_device_share_text;
	/**
	 * The click binding on the head image makes it the logout trigger, not a profile link.
	 */
	@ViewInject(id = R.id.personal_head_img, click = "onClick")
	private ImageView personal_head_img;

	@ViewInject(id = R.id.personal_function_layout)
	private LinearLayout personal_function_layout;
	@ViewInject(id = R.id.personal_info_layout, click = "onClick")
	private LinearLayout personal_info_layout;
	@ViewInject(id = R.id.personal_info_img)
	private ImageView personal_info_img;
	@ViewInject(id = R.id.personal_info_text)
	private TextView personal_info_text;

	@ViewInject(id = R.id.personal_sharing_layout, click = "onClick")
	private LinearLayout personal_sharing_layout;
	@ViewInject(id = R.id.personal_sharing_img)
	private ImageView personal_sharing_img;
	@ViewInject(id = R.id.personal_share_text, click = "onClick")
	private TextView personal_share_text;

	@ViewInject(id = R.id.personal_about_layout, click = "onClick")
	private LinearLayout personal_about_layout;
	@ViewInject(id = R.id.personal_about_img)
	private ImageView personal_about_img;
	@ViewInject(id = R.id.personal_about_text)
	private TextView personal_about_text;

	@ViewInject(id = R.id.personal_opinion_layout, click = "onClick")
	private LinearLayout personal_opinion_layout;
	@ViewInject(id = R.id.personal_opinion_img)
	private ImageView personal_opinion_img;
	@ViewInject(id = R.id.personal_opinion_text)
	private TextView personal_opinion_text;

	@ViewInject(id = R.id.View6)
	private View line6;
	@ViewInject(id = R.id.personal_other_text, click = "onClick")
	private TextView personal_other_text;

	@ViewInject(id = R.id.personal_bottom_layout)
	private LinearLayout personal_bottom_layout;
	@ViewInject(id = R.id.line3)
	private View line3;
	@ViewInject(id = R.id.line4)
	private View line4;
	@ViewInject(id = R.id.personal_bind_text, click = "onClick")
	private TextView personal_bind_text;
	@ViewInject(id = R.id.View5)
	private View line5;
	@ViewInject(id = R.id.personal_desc_layout)
	private LinearLayout personal_desc_layout;


	private HomeActivity mActivity;

	/**
	 * A view with a click binding but no matching case falls out of the switch with no effect.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.personal_head_img:
			// Tapping the head image asks for confirmation first. Cancel does nothing.
			activity.showDeleteTimerDialog("是否确认退出?", "提示信息", new DialogListener() {

				@Override
				public void onClickOk() {
					logout();

				}

				@Override
				public void onClickCancel()
				{
				}

			});
			break;
		// Each menu row opens its screen with the class alone and passes no extra data, unlike the
		// device tab's calls.
		case R.id.personal_info_layout:
			activity.goActicity(MineInfoActivity.class);
			break;
		case R.id.personal_sharing_layout:
			activity.goActicity(ShareDeviceActivity.class);
			break;
		case R.id.personal_opinion_layout:
			activity.goActicity(OpinionActivity.class);
			break;
		case R.id.personal_about_layout:
			activity.goActicity(AboutActivity.class);
			break;

		}
	}

	/**
	 * Success and failure both post message 1. The user therefore always sees the success toast
	 * and lands on the login screen, even when the SDK call failed.
	 */
	public void logout() {
		activity.showProgressDialog("退出登录中…");
		// The progress dialog shown above stays up until the handler runs; neither callback closes
		// it.
		activity.sdk.logout(new ResponseMethod<Object>() {

			@Override
			public void success(int retCode, Object retObject) {
				// The return code and returned object are ignored; only the fact of a reply
				// counts.
				handler.sendEmptyMessage(1);
			}

			@Override
			public void failure(int sdkError) {
				// The SDK error value is dropped, so the failure path reaches the handler the same
				// way as success.
				handler.sendEmptyMessage(1);
			}
		});

	}

	@Override
	protected int getReSourceViewId() {
		return R.layout.activity_personal;
	}

	@Override
	protected void initView() {
		// The cast needs HomeActivity as the host; any other host throws ClassCastException when
		// the view is set up.
		mActivity = (HomeActivity) getActivity();
	}


	/**
	 * Created with no looper argument, so it handles messages on the thread that built the
	 * fragment, not the SDK callback thread.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				// showMsg runs on this fragment, not on activity, yet it still shows before the
				// activity finishes.
				showMsg("退出登录成功!");
				// The login screen is started before this activity finishes, so the app keeps a
				// screen in front.
				activity.goActicity(LoginActivity.class);
				activity.finish();
				break;
			// Message ids other than 1 are ignored, so a stray message never triggers the logout
			// steps.
			default:
				break;
			}
		}
	};

}
