/*
 * Hosts the live player for one camera and two switches for cloud storage and the alarm plan,
 * keeping the appliance and device bean in static fields that MediaAboutActivity also reads.
 * Startup runs a chain of requests whose results arrive as EventBus events on the main thread: a
 * token if none is cached, then device info, then the alarm plan, after which refresh sets both
 * switches from the server state. Flipping a switch sends the change and, whatever the result,
 * refetches the matching state, so refresh later sets the switch from the server. Toolbar and
 * player buttons forward to the FragmentPlayer held in currentFragment.
 */
package com.fentalia.app.honyar.media.activity;

import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fentalia.app.honyar.R;
import com.fentalia.app.honyar.api.media.ApiGetDeviceAlarmPlan;
import com.fentalia.app.honyar.api.media.ApiGetDeviceInfo;
import com.fentalia.app.honyar.api.media.ApiGetToken;
import com.fentalia.app.honyar.api.media.ApiSetCloudStorage;
import com.fentalia.app.honyar.api.media.ApiSetDeviceAlarmPlan;
import com.fentalia.app.honyar.base.BaseActivity;
import com.fentalia.app.honyar.media.bean.DeviceAlarmPlan;
import com.fentalia.app.honyar.media.bean.MediaDeviceBean;
import com.fentalia.app.honyar.media.fragment.FragmentPlayer;
import com.fentalia.app.honyar.media.fragment.FragmentPlayerBase;
import com.fentalia.app.honyar.view.ToggleButton;
import com.ixralin.device.SmartAppliance;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MediaMainActivity extends BaseActivity {
    /**
     * Static, so other screens read the same instance; each initView overwrites it from the launch
     * data.
     */
    public static SmartAppliance appliance;//设备id 和 设备名称
    /**
     * Starts as an empty bean rather than null and is replaced whole by each successful
     * device-info event, here or in MediaAboutActivity.
     */
    public static MediaDeviceBean mediaDeviceBean = new MediaDeviceBean();//设备的状态
    /**
     * Replaced when a token arrives; the button handlers read this field at click time, so they
     * act on the newest player.
     */
    FragmentPlayer currentFragment;
    @BindView(R.id.img_bar_left)
    ImageView imgBarLeft;
    @BindView(R.id.text_bar_title)
    TextView textBarTitle;
    @BindView(R.id.text_bar_right)
    TextView textBarRight;
    @BindView(R.id.btn_record)
    TextView btnRecord;
    @BindView(R.id.btn_talk)
    TextView btnTalk;
    @BindView(R.id.toggle_cloud_storage)
    ToggleButton toggleCloudStorage;
    @BindView(R.id.toggle_device_alarm_plan)
    ToggleButton toggleDeviceAlarmPlan;
    @BindView(R.id.layout_bar)
    ViewGroup layoutBar;
    /**
     * Latest plan from the server; it stays null until the first GetDeviceAlarmPlanEvent succeeds,
     * and refresh then leaves the alarm switch alone.
     */
    private DeviceAlarmPlan deviceAlarmPlan;

    @Override
    protected void initView() {
        super.initView();
        appliance = (SmartAppliance) getSerializableData();
        textBarTitle.setText(appliance.devName);
        imgBarLeft.setVisibility(View.VISIBLE);
        textBarRight.setText("更多");
        //获取到token的时进行请求操作
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The player is added at once, before the token is known; if a token has to be fetched,
        // the token handler swaps in a fresh instance.
        currentFragment = FragmentPlayer.newInstance(appliance);
        transaction.add(R.id.layout_player, currentFragment);
        transaction.commitAllowingStateLoss();
        // With a cached token the chain skips straight to device info.
        if (TextUtils.isEmpty(ApiGetToken.token)) {
            ApiGetToken.call();
        } else {
            ApiGetDeviceInfo.call(appliance.devSerial);
        }
        //云存储开关
        toggleCloudStorage.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                // The switch's new state goes straight to the server; the reply handler refetches
                // device info, so refresh then sets the switch to whatever the server reports.
                ApiSetCloudStorage.call(appliance.devSerial, on);
            }
        });
        //布防计划开关
        toggleDeviceAlarmPlan.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                ApiSetDeviceAlarmPlan.call(appliance.devSerial, on);
            }
        });
    }

    @OnClick(R.id.img_bar_left)
    public void onClickBarLeft(View view) {
        finish();
    }

    @OnClick(R.id.text_bar_right)
    public void onClickBarRight(View view) {
        gotoActivity(MediaAboutActivity.class, appliance);
    }

    @OnClick(R.id.btn_screen_shot)
    public void onClickScreenShot(View view) {
        currentFragment.capture();
    }

    @OnClick(R.id.btn_talk)
    public void onClickTalk(View view) {
        // Three talk states: closed asks for the talk permission, and doPermissionOperation then
        // starts talk; open stops talk; any other state means talk is still opening, so only a
        // toast is shown.
        if (currentFragment.mOpenTalk == FragmentPlayerBase.AudioTalkStatus.talk_close) {
            currentFragment.requestTalkPermission();
        } else if (currentFragment.mOpenTalk == FragmentPlayerBase.AudioTalkStatus.talk_open) {
            currentFragment.stopTalk();
        } else {
            showMsg(R.string.media_toast_opening_talk);
        }
    }

    @OnClick(R.id.btn_record)
    public void onClickRecord(View view) {
        if (currentFragment.isRecord) {
            currentFragment.stopRecord();
        } else {
            // isRecord takes startRecord's return value, so a start that returns false leaves the
            // next click in this branch again.
            currentFragment.isRecord = currentFragment.startRecord();

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ApiGetToken.GetTokenEvent event) {
        if (event.isEventSuccess()) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            currentFragment = FragmentPlayer.newInstance(appliance);
            // replace rather than add, so the player added in initView is dropped and only the new
            // one stays in layout_player.
            transaction.replace(R.id.layout_player, currentFragment);
            transaction.commitAllowingStateLoss();
            ApiGetDeviceInfo.call(appliance.devSerial);
        } else {
            showMsg(event.getErrorDescribe());
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ApiSetCloudStorage.SetCloudStorageEvent event) {
        // Refetched even on failure so that refresh can put the switch back to the server's value.
        ApiGetDeviceInfo.call(appliance.devSerial);
        if (!event.isEventSuccess()) {
            showMsg(event.getErrorDescribe());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ApiSetDeviceAlarmPlan.SetDeviceAlarmPlanEvent event) {
        ApiGetDeviceAlarmPlan.call(appliance.devSerial);
        if (!event.isEventSuccess()) {
            showMsg(event.getErrorDescribe());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ApiGetDeviceInfo.GetDeviceInfoEvent event) {
        if (event.isEventSuccess()) {
            // Replaces the shared static; the alarm plan is requested next, and refresh runs only
            // once it arrives.
            mediaDeviceBean = event.mediaDeviceBean;
            ApiGetDeviceAlarmPlan.call(appliance.devSerial);
        } else {
            showMsg(event.getErrorDescribe());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ApiGetDeviceAlarmPlan.GetDeviceAlarmPlanEvent event) {
        if (event.isEventSuccess()) {
            deviceAlarmPlan = event.deviceAlarmPlan;
            refresh();
        } else {
            showMsg(event.getErrorDescribe());
        }
    }

    private void refresh() {
        //初始化 云存储 设置
        if (mediaDeviceBean != null && mediaDeviceBean.getChannels() != null && !mediaDeviceBean.getChannels().isEmpty() && mediaDeviceBean.getChannels().get(0) != null) {
            if (mediaDeviceBean.getChannels().get(0).getCsStatus().equals("1")) {
                toggleCloudStorage.setToggleOn();
            } else {
                toggleCloudStorage.setToggleOff();
            }
        }
        //初始化 布防设置
        if (deviceAlarmPlan != null && deviceAlarmPlan.getRules() != null && !deviceAlarmPlan.getRules().isEmpty() && deviceAlarmPlan.getRules().get(0) != null) {
            if (deviceAlarmPlan.getRules().get(0).isEnable()) {
                toggleDeviceAlarmPlan.setToggleOn();
            } else {
                toggleDeviceAlarmPlan.setToggleOff();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-applies the last known state, for instance after MediaAboutActivity replaced the
        // shared bean.
        refresh();
    }

    public void showActionBar(boolean show) {
        // GONE also frees the bar's layout space, unlike INVISIBLE.
        layoutBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setRecordSelected(boolean selected) {
        btnRecord.setSelected(selected);
    }

    public void setTalkSelected(boolean selected) {
        btnTalk.setSelected(selected);
    }

    @Override
    protected void doPermissionOperation(int requestCode) {
        super.doPermissionOperation(requestCode);
        // requestCode is not checked, so any call here starts talk on the current player.
        currentFragment.startTalk();
    }

    @Override
    protected int setView() {
        return R.layout.activity_media_main;
    }
}
