/*
 * Runs the registration screen: the user asks for a verification code for a username, then
 * registers with a password and that code. Calls go out through static Api methods, and results
 * return as EventBus events on the main thread. A code success locks the code button for a
 * 60-second countdown from a scheduled executor. A registration success caches the credentials for
 * LoginActivity and closes the screen.
 */
package com.fentalia.app.honyar.ui.login;

import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.fentalia.app.honyar.R;
import com.fentalia.app.honyar.api.user.ApiGetAuthCode;
import com.fentalia.app.honyar.api.user.ApiRegister;
import com.fentalia.app.honyar.base.BaseActivity;
import com.fentalia.app.honyar.databinding.ActivityRegisterBinding;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RegisterActivity extends BaseActivity {

    /**
     * Bound by the layout through setUser(this); the empty defaults keep trim() from failing.
     */
    public String username = "";
    public String password = "";
    public String code = "";

    private Button btnGetCode;
    /**
     * Set only while a countdown runs and cleared by stopSchedule.
     */
    private ScheduledExecutorService schedule;
    public int time;

    @Override
    protected boolean isUseDataBinding() {
        return true;
    }

    @Override
    protected int setView() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView() {
        super.initView();

        // Kept as a field because the countdown changes its text and clickability.
        btnGetCode = (Button) findViewById(R.id.btn_get_code);

        bar.setTitle(getString(R.string.register));
        bar.setVisibleLeftImg(true);

        ActivityRegisterBinding binding =
                (ActivityRegisterBinding) viewDataBinding;
        binding.setUser(this);
        binding.setBar(bar);
    }

    public void onClickGetCode(View v) {

        showProgressDialog();
        // Passes 1 as the first argument, where ForgetPasswordActivity passes 2.
        ApiGetAuthCode.call(1, username.trim());
    }

    public void onClickRegister(View v) {

        // The username is trimmed but the password and code are sent as typed.
        ApiRegister.call(username.trim(), password, code);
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
    public void onMessageEvent(ApiRegister.RegisterEvent event) {
        dismissProgressDialog();
        if (event.isEventSuccess()) {
            showMsg("注册成功");
            // LoginActivity.onResume reads these keys, so its fields are prefilled after
            // registration.
            aCache.put("username", username);
            aCache.put("password", password);
            finish();
        } else {
            showMsg(event.getErrorDescribe());
        }
    }

    /**
     * time starts at 60 and the first tick fires at once, so ticks 0 to 59 show 60 to 1; the next
     * tick restores the button and stops the executor.
     */
    private void startCodeBtnSchedule() {
        btnGetCode.setClickable(false);
        time = 60;
        schedule = Executors.newSingleThreadScheduledExecutor();
        Runnable task = new Runnable() {
            public void run() {
                // Moves the view update to the UI thread, so time is changed only there.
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
        // Stops the countdown so it no longer posts button updates once the activity is torn down.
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
