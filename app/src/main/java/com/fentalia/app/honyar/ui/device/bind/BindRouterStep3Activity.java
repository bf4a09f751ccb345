/*
 * Final router setup screen: it sends the Wi-Fi and connection settings through
 * ApiSmartConfigRouter and waits for the result on the shared bind-progress layout. All five
 * settings come as intent extras and are read only once, in initView. Timer events drive the
 * progress wave, and a timeout closes the screen with a failure message. The sticky bind result
 * either returns to MainActivity after reloading the device list, or shows the error and stays.
 * Finishing the screen resets the router setup.
 */
package com.fentalia.app.honyar.ui.device.bind;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import com.fentalia.app.honyar.R;
import com.fentalia.app.honyar.api.device.ApiGetDeviceList;
import com.fentalia.app.honyar.api.device.ApiSmartConfigRouter;
import com.fentalia.app.honyar.base.BaseActivity;
import com.fentalia.app.honyar.databinding.ActivityBindProgressBinding;
import com.fentalia.app.honyar.ui.main.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BindRouterStep3Activity extends BaseActivity {

    private static final String SSID = "ssid";
    private static final String PASSWORD = "password";
    private static final String TYPE = "type";
    private static final String WIFI_NAME = "wifi_name";
    private static final String WIFI_PASSWORD = "wifi_password";

    /**
     * Uses the bind-progress layout's binding type, because setView returns that same layout.
     */
    private ActivityBindProgressBinding binding;

    /**
     * 启动等待界面
     *
     * @param context      当前Context
     * @param ssid         wifi的ssid
     * @param password     wifi的密码
     * @param type         联网方式(0:DHCP,1:PPPOE)
     * @param wifiName     PPPOE账号
     * @param wifiPassword PPPOE密码
     */
    public static void startActivity(Context context, String ssid, String password, int type,
                              String wifiName, String wifiPassword) {
        Intent changeCodeIntent = new Intent(context, BindRouterStep3Activity.class);
        changeCodeIntent.putExtra(SSID, ssid);
        changeCodeIntent.putExtra(PASSWORD, password);
        changeCodeIntent.putExtra(TYPE, type);
        changeCodeIntent.putExtra(WIFI_NAME, wifiName);
        changeCodeIntent.putExtra(WIFI_PASSWORD, wifiPassword);
        context.startActivity(changeCodeIntent);
    }

    @Override
    protected void initView() {
        super.initView();
        setShouldLogin(true);
        bar.setTitle(getString(R.string.smart_router_title));
        bar.setVisibleLeftImg(true);
        binding = (ActivityBindProgressBinding) viewDataBinding;
        binding.setBar(bar);

        binding.waveLoading.setVisibility(View.GONE);
        //发送配网数据
        ApiSmartConfigRouter.call(
                getIntent().getStringExtra(SSID),
                getIntent().getStringExtra(PASSWORD),
                getIntent().getIntExtra(TYPE, 0),
                getIntent().getStringExtra(WIFI_NAME),
                getIntent().getStringExtra(WIFI_PASSWORD)
        );

        binding.imgAddDeviceType.setImageResource(R.drawable.link_anim_router);
        // The cast holds only because link_anim_router is an animation drawable, and it only plays
        // once start() is called.
        AnimationDrawable drawable = (AnimationDrawable) binding.imgAddDeviceType.getDrawable();
        drawable.start();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // The setup is reset only when the screen is really finishing, not when it is just
        // covered.
        if (isFinishing()) {
            ApiSmartConfigRouter.resetConfig();
        }
    }

    public void onClickCancel(View v) {
        finish();
    }

    /*
        等待定时事件处理
    */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ApiSmartConfigRouter.TimerEvent event) {
        // Unlike the broadcast flow there is no fallback here: a timeout always ends the screen
        // with a failure message.
        if (event.getTimeLeft() <= 0) {
            finish();
            showMsg("配置失败");
        } else {
            binding.waveLoading.setVisibility(View.VISIBLE);
            // Same mapping as the broadcast flow: 25 units left shows 75%.
            int progress = 100 - event.getTimeLeft();
            binding.textProgress.setText(progress + "%");
            binding.waveLoading.setProgressValue(progress);
        }
    }

    /*
        配网结果事件处理
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ApiSmartConfigRouter.BindDeviceEvent event) {
        if (event.isEventSuccess()) {
            // The message comes from the event's describe text on both branches.
            showMsg(event.getErrorDescribe());
            ApiGetDeviceList.call();
            goBackToActivity(BindRouterStep3Activity.this, MainActivity.class);
        } else {
            showMsg(event.getErrorDescribe());
        }
        // Clears the sticky result so that a later subscriber does not receive it again.
        EventBus.getDefault().removeStickyEvent(ApiSmartConfigRouter.BindDeviceEvent.class);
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
