/*
 * Runs the password-reset screen: the user enters a username, requests a verification code, then
 * submits a new password with that code. Both requests go out through static Api calls, and their
 * results come back as EventBus events handled on the main thread. A successful code request
 * disables the code button for a 60-second countdown, driven by a single-thread scheduled executor
 * that posts each tick to the UI thread. A successful reset caches the credentials in aCache and
 * closes the screen.
 */
package com.fentalia.app.honyar.ui.login;

import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.fentalia.app.honyar.R;
import com.fentalia.app.honyar.api.user.ApiGetAuthCode;
import com.fentalia.app.honyar.api.user.ApiResetPasswordByPhone;
import com.fentalia.app.honyar.base.BaseActivity;
import com.fentalia.app.honyar.databinding.ActivityForgetPasswordBinding;
import com.ixralin.tools.SharePreferenceUtil;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ForgetPasswordActivity extends BaseActivity {

    /**
     * Public so the layout bound through setUser(this) can reach them; they start as empty
     * strings, so trim() in the click handlers cannot fail on the initial values.
     */
    public String username = "";
    public String password = "";
    public String code = "";

    private Button btnGetCode;
    /**
     * Non-null only while a countdown runs; stopSchedule shuts it down and nulls it, so a later
     * call from onDestroy does nothing.
     */
    private ScheduledExecutorService schedule;
    /**
     * Seconds left on the countdown; it is read and decremented only inside the runOnUiThread
     * block, so every access happens on the main thread.
     */
    public int time;

    @Override
    protected boolean isUseDataBinding() {
        return true;
    }

    @Override
    protected int setView() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected void initView() {
        super.initView();

        btnGetCode = (Button) findViewById(R.id.btn_get_code);

        bar.setTitle(getString(R.string.forget));
        bar.setVisibleLeftImg(true);

        ActivityForgetPasswordBinding binding =
                (ActivityForgetPasswordBinding) viewDataBinding;
        binding.setUser(this);
        binding.setBar(bar);

    }

    public void onClickGetCode(View v) {

        showProgressDialog();
        // Passes 2 as the first argument, where RegisterActivity passes 1; the outcome arrives
        // later as a GetAuthCodeEvent.
        ApiGetAuthCode.call(2, username.trim());
    }

    public void onClickResetPassword(View v) {
        // The trimmed username is saved under USER_NAME before the request is sent, so it is
        // stored whether or not the reset succeeds.
        SharePreferenceUtil.put(this, "USER_NAME", username.trim());
        ApiResetPasswordByPhone.call(username.trim(), password, code);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ApiGetAuthCode.GetAuthCodeEvent event) {
        dismissProgressDialog();
        if (event.isEventSuccess()) {
            startCodeBtnSchedule();
        } else {
            showMsg(event.getErrorDescribe());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ApiResetPasswordByPhone.ResetPasswordByPhoneEvent event) {
        dismissProgressDialog();
        if (event.isEventSuccess()) {
            showMsg("修改成功");
            // Stores the raw, untrimmed username next to the password; LoginActivity.onResume
            // reads these keys back to prefill its fields.
            aCache.put("username", username);
            aCache.put("password", password);
            finish();
        } else {
            showMsg(event.getErrorDescribe());
        }
    }

    /**
     * Ticks start at once and repeat every 1000 ms: ticks 0 to 59 show 60 down to 1, and the tick
     * at about 60 s finds time at 0, re-enables the button and stops.
     */
    private void startCodeBtnSchedule() {
        btnGetCode.setClickable(false);
        time = 60;
        schedule = Executors.newSingleThreadScheduledExecutor();
        Runnable task = new Runnable() {
            public void run() {
                // The task runs on the executor thread, so it hops to the UI thread before it
                // touches the button.
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        Log.wtf(TAG, time + "");
                        if (time > 0) {
                            btnGetCode.setText(String.format(getResources().getString(R.string.register_code_btn_countdown), time));
                            time--;
                        } else {
                            btnGetCode.setClickable(true);
                            btnGetCode.setText(R.string.register_code_btn);
                            stopSchedule();
                        }
                    }
                });
            }
        };

        schedule.scheduleAtFixedRate(task,
                0L,// start time when init is 0
                1000L, // period
                TimeUnit.MILLISECONDS);
    }

    @Override
    protected void onDestroy() {
        // Shuts the executor down before teardown so no more ticks are posted to the activity
        // being destroyed.
        stopSchedule();
        super.onDestroy();
    }

    private void stopSchedule() {
        if (schedule != null) {
            schedule.shutdown();
            schedule = null;
        }
    }
}
