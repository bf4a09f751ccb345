/*
 * Runs the camera's network configuration and shows progress until a result arrives or the time
 * runs out. startActivity puts the SSID, password and serial number into the intent, and initView
 * reads them back, calls ApiSmartConfigMedia.call and starts a frame animation. Two main-thread
 * event handlers then drive the screen: timer events update a percentage and close the screen at
 * zero, and a sticky bind result either caches the password and returns to MainActivity or shows
 * the error. Leaving the screen for good resets the configuration.
 */
package com.fentalia.app.honyar.ui.device.bind;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import com.fentalia.app.honyar.R;
import com.fentalia.app.honyar.api.device.ApiGetDeviceList;
import com.fentalia.app.honyar.api.media.ApiSmartConfigMedia;
import com.fentalia.app.honyar.base.BaseActivity;
import com.fentalia.app.honyar.databinding.ActivityBindProgressBinding;
import com.fentalia.app.honyar.ui.main.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BindMediaProgressActivity extends BaseActivity {
    private ActivityBindProgressBinding binding;
    private String ssid, password, sn;
    /**
     * Extra keys; startActivity writes with these and initView reads with the same constants.
     */
    public static final String DATA_SSID = "data_ssid";
    public static final String DATA_PASSWORD = "data_password";
    public static final String DATA_SN = "data_sn";

    public static void startActivity(Context context, String ssid, String password, String sn) {
        Intent intent = new Intent(context, BindMediaProgressActivity.class);
        intent.putExtra(DATA_SSID, ssid);
        intent.putExtra(DATA_PASSWORD, password);
        intent.putExtra(DATA_SN, sn);
        context.startActivity(intent);
    }

    @Override
    protected int setView() {
        return R.layout.activity_bind_progress;
    }

    @Override
    protected boolean isUseDataBinding() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        bar.setTitle(getString(R.string.bind_device_title));
        bar.setVisibleLeftImg(true);
        bar.setLeftImgClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding = (ActivityBindProgressBinding) viewDataBinding;
        binding.setBar(bar);
        ssid = getIntent().getStringExtra(DATA_SSID);
        password = getIntent().getStringExtra(DATA_PASSWORD);
        sn = getIntent().getStringExtra(DATA_SN);

        // Stays hidden until the first timer event makes it visible.
        binding.waveLoading.setVisibility(View.GONE);
        ApiSmartConfigMedia.call(ssid, password, sn);
        // The cast below needs link_anim_media to be an AnimationDrawable, and start is called
        // because such an animation does not run by itself.
        binding.imgAddDeviceType.setImageResource(R.drawable.link_anim_media);
        ((AnimationDrawable) binding.imgAddDeviceType.getDrawable()).start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Resets only when the screen is finishing, so a pause while it stays alive leaves the
        // configuration running.
        if (isFinishing()) {
            ApiSmartConfigMedia.resetConfig();
        }
    }

    public void onClickCancel(View view) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ApiSmartConfigMedia.TimerEvent event) {
        binding.waveLoading.setVisibility(View.VISIBLE);
        // Progress is 100 minus the time left; for example, timeLeft 40 shows 60%.
        int progressValue = 100 - event.getTimeLeft();
        binding.textProgress.setText(progressValue + "%");
        binding.waveLoading.setProgressValue(progressValue);
        // At zero or below, the screen closes and reports that binding failed.
        if (event.getTimeLeft() <= 0) {
            finish();
            showMsg("绑定失败");
        }
    }

    /**
     * Sticky, so a result posted before this screen subscribed is still delivered when it does.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ApiSmartConfigMedia.BindDeviceEvent event) {
        if (event.isEventSuccess()) {
            // Saves under BindDeviceActivity's prefix, which matches the key BindMediaActivity
            // reads, so the next visit fills in this password.
            aCache.put(BindDeviceActivity.PASSWORD_SAVE + ssid, password);
            showMsg(event.getErrorDescribe());
            // Requests a fresh device list before going back to MainActivity.
            ApiGetDeviceList.call();
            goBackToActivity(BindMediaProgressActivity.this, MainActivity.class);
        } else {
            showMsg(event.getErrorDescribe());
        }
        // Removed after both outcomes so the same result is not delivered again to a later
        // subscriber, such as this screen when it is opened next.
        EventBus.getDefault().removeStickyEvent(ApiSmartConfigMedia.BindDeviceEvent.class);
    }
}
