/*
 * Runs the broadcast Wi-Fi setup for a device and shows its progress. The SSID, password and
 * device type arrive as intent extras; initView reads them, starts ApiSmartConfig and picks the
 * picture for the type. Two event handlers then drive the screen: timer ticks move the progress
 * wave, and the sticky bind result either returns to MainActivity or shows the error. If time runs
 * out while setup is still scanning or linking, the screen closes and hands the same SSID and
 * password to BindSoftApActivity. Leaving for good resets the setup.
 */
package com.fentalia.app.honyar.ui.device.bind;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import com.fentalia.app.honyar.R;
import com.fentalia.app.honyar.api.device.ApiGetDeviceList;
import com.fentalia.app.honyar.api.device.ApiSmartConfig;
import com.fentalia.app.honyar.base.BaseActivity;
import com.fentalia.app.honyar.databinding.ActivityBindProgressBinding;
import com.fentalia.app.honyar.ui.main.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BindProgressActivity extends BaseActivity {


    public static final String DATA_PASSWORD = "data_password";
    public static final String DATA_SSID = "data_ssid";
    public static final String DATA_TYPE = "data_type";
    private ActivityBindProgressBinding binding;

    private String ssid;
    private String password;
    private int type;

    /**
     * Packs the three values under the DATA_ keys that initView reads back; type selects the
     * picture shown while waiting.
     */
    public static void startActivity(Context context, String ssid, String password,
                                     int type) {
        Intent bindProgressIntent = new Intent(context, BindProgressActivity.class);
        bindProgressIntent.putExtra(DATA_SSID, ssid);
        bindProgressIntent.putExtra(DATA_PASSWORD, password);
        bindProgressIntent.putExtra(DATA_TYPE, type);
        context.startActivity(bindProgressIntent);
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
        // A missing type extra reads as 0 and so gets the socket animation.
        type = getIntent().getIntExtra(DATA_TYPE, 0);

        // The wave stays hidden until the first timer event makes it visible.
        binding.waveLoading.setVisibility(View.GONE);
        ApiSmartConfig.call(ssid, password);
        // Type 0 shows an animated socket and type 3 a still sensor image; any other value keeps
        // the layout's default image.
        if (type == 0) {
            binding.imgAddDeviceType.setImageResource(R.drawable.link_anim_socket);
            // The cast holds only because link_anim_socket is an animation drawable; start() is
            // needed because such a drawable does not play by itself.
            AnimationDrawable drawable = (AnimationDrawable) binding.imgAddDeviceType.getDrawable();
            drawable.start();
        } else if (type == 3) {
            binding.imgAddDeviceType.setImageResource(R.mipmap.connect_sensor);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only a real finish resets the setup, so a pause while the screen is merely covered
        // leaves it running.
        if (isFinishing()) {
            ApiSmartConfig.resetConfig();
        }
    }

    public void onClickCancel(View v) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ApiSmartConfig.TimerEvent event) {
        binding.waveLoading.setVisibility(View.VISIBLE);
        // Progress counts up as time counts down: 40 units left shows 60%.
        int progress = 100 - event.getTimeLeft();
        binding.textProgress.setText(progress + "%");
        binding.waveLoading.setProgressValue(progress);
        if (event.getTimeLeft() <= 0) {
            finish();
            // Only the SCANNING and LINK_START states fall back to the soft-AP flow; any other
            // state at timeout just closes the screen.
            if (event.getCurrentIntState() == ApiSmartConfig.SCANNING
                    || event.getCurrentIntState() == ApiSmartConfig.LINK_START) {
                BindSoftApActivity.startActivity(this, ssid, password);
            }
        }
    }

    /*
        绑定结果
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ApiSmartConfig.BindDeviceEvent event) {
        if (event.isEventSuccess()) {
            // On success the Wi-Fi password is cached under a key built from the SSID, so each
            // network keeps its own entry.
            aCache.put("PASSWORD_CONFIG_" + ssid, password);
            showMsg(event.getErrorDescribe());
            ApiGetDeviceList.call();
            goBackToActivity(BindProgressActivity.this, MainActivity.class);
        } else {
            showMsg(event.getErrorDescribe());
        }
        // Removing the sticky result keeps EventBus from delivering it again to a later
        // subscriber.
        EventBus.getDefault().removeStickyEvent(ApiSmartConfig.BindDeviceEvent.class);
    }

    @Override
    protected boolean isUseDataBinding() {
        return true;
    }

    @Override
    protected int setView() {
        return R.layout.activity_bind_progress;
    }
}
