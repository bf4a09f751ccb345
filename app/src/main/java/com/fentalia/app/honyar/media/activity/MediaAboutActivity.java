/*
 * Shows a camera's detail screen through data binding, with the device bean, the appliance and a
 * cloud-storage status int as observable fields that the layout reads through setHolder. Device
 * state is shared with MediaMainActivity through that class's static fields. If the static bean
 * has no channels, the screen requests device info, and the handler writes the result back into
 * the static field, refreshes the bound values and then asks for the Wi-Fi list. Rename, TF-card
 * format and upgrade each open an input or confirm dialog and then make an API call, whose result
 * arrives later as an EventBus event handled on the main thread; the other buttons only open
 * sub-screens.
 */
package com.fentalia.app.honyar.media.activity;

import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.view.View;

import com.fentalia.app.honyar.R;
import com.fentalia.app.honyar.api.device.ApiGetDeviceList;
import com.fentalia.app.honyar.api.media.ApiGetDeviceInfo;
import com.fentalia.app.honyar.api.media.ApiGetWifiList;
import com.fentalia.app.honyar.api.media.ApiModifyMediaName;
import com.fentalia.app.honyar.api.media.ApiRecoverSDCard;
import com.fentalia.app.honyar.api.media.ApiUpgradeDevice;
import com.fentalia.app.honyar.base.BaseActivity;
import com.fentalia.app.honyar.databinding.ActivityMediaAboutBinding;
import com.fentalia.app.honyar.media.activity.about.MediaAlarmMessageActivity;
import com.fentalia.app.honyar.media.activity.about.MediaCloudStorageActivity;
import com.fentalia.app.honyar.media.activity.about.MediaPhotoWallActivity;
import com.fentalia.app.honyar.media.activity.about.MediaRecordWallActivity;
import com.fentalia.app.honyar.media.activity.about.MediaWarningActivity;
import com.fentalia.app.honyar.media.activity.about.MediaWifiActivity;
import com.fentalia.app.honyar.media.bean.MediaDeviceBean;
import com.fentalia.app.honyar.ui.main.MainActivity;
import com.fentalia.app.honyar.utils.DialogUtils;
import com.ixralin.device.SmartAppliance;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MediaAboutActivity extends BaseActivity {
    /**
     * Both fields take the references held in MediaMainActivity's statics when this activity is
     * constructed; a later replacement of the static bean reaches the UI only through the set
     * calls in onResume and the device-info handler.
     */
    public ObservableField<MediaDeviceBean> mediaDeviceBean = new ObservableField<>(MediaMainActivity.mediaDeviceBean);
    public ObservableField<SmartAppliance> appliance = new ObservableField<>(MediaMainActivity.appliance);
    /**
     * Cloud-storage status parsed from the first channel's csStatus string; it keeps its default
     * of 0 until a channel is available.
     */
    public ObservableInt csStatus = new ObservableInt();
    private ActivityMediaAboutBinding binding;

    @Override
    protected void initView() {
        super.initView();
        bar.setTitle(getString(R.string.media_about_title));
        bar.setVisibleLeftImg(true);
        binding = (ActivityMediaAboutBinding) viewDataBinding;
        binding.setBar(bar);
        binding.setHolder(this);
        // The SSID is bound once, here, from ApiGetWifiList.currentWifi; the Wi-Fi list request
        // made after device info arrives does not rebind it in this class.
        binding.setSsid(ApiGetWifiList.currentWifi);
        // Only channel 0 is consulted. With no bean or no channels, a progress dialog covers the
        // screen until the GetDeviceInfoEvent handler dismisses it, whether the call succeeds or
        // fails.
        if (MediaMainActivity.mediaDeviceBean != null && MediaMainActivity.mediaDeviceBean.getChannels() != null && MediaMainActivity.mediaDeviceBean.getChannels().size() != 0) {
            csStatus.set(Integer.parseInt(MediaMainActivity.mediaDeviceBean.getChannels().get(0).getCsStatus()));
        } else {
            showProgressDialog();
            ApiGetDeviceInfo.call(MediaMainActivity.appliance.devSerial);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Picks up a bean that may have been replaced while another screen was in front, for
        // example by the device-info handler here or the one in MediaMainActivity.
        mediaDeviceBean.set(MediaMainActivity.mediaDeviceBean);
        if (MediaMainActivity.mediaDeviceBean.getChannels() != null && MediaMainActivity.mediaDeviceBean.getChannels().size() > 0) {
            csStatus.set(Integer.parseInt(MediaMainActivity.mediaDeviceBean.getChannels().get(0).getCsStatus()));
        }
        // ObservableInt.set notifies only when the value changes, so this forces bound views to
        // re-read csStatus even when it is unchanged.
        csStatus.notifyChange();
    }

    //修改摄像头名称
    public void onClickModifyName(View view) {
        // The dialog is prefilled with the current name, and the entered text is sent as the new
        // name; success or failure comes back as a ModifyDeviceNameEvent.
        DialogUtils.showInputDialog(this, "修改设备名称", appliance.get().devName, new DialogUtils.DialogCallBack<String>() {
            @Override
            public void onPositiveButton(String s) {
                super.onPositiveButton(s);
                ApiModifyMediaName.call(appliance.get().devSerial, s);
            }
        });
    }

    //格式化SD卡
    public void onClickRecoverSDCard(View view) {
        // Nothing is sent unless the user confirms; the outcome comes back as a
        // RecoverSDCardEvent, whose des text is shown on success.
        DialogUtils.showConfirmDialog(this, "格式化TF储存卡", new DialogUtils.DialogCallBack<String>() {
            @Override
            public void onPositiveButton(String s) {
                super.onPositiveButton(s);
                ApiRecoverSDCard.call(appliance.get().devSerial);
            }
        });
    }

    //升级至最新版本
    public void onClickUpgradeDevice(View view) {
        DialogUtils.showConfirmDialog(this, "是否升级到最新版本", new DialogUtils.DialogCallBack<String>() {
            @Override
            public void onPositiveButton(String s) {
                super.onPositiveButton(s);
                ApiUpgradeDevice.call(appliance.get().devSerial);
            }
        });
    }

    //云存储
    public void onClickCloud(View view) {
        gotoActivity(MediaCloudStorageActivity.class);
    }

    //布防管理
    public void onClickWarming(View view) {
        gotoActivity(MediaWarningActivity.class);
    }

    //推送消息列表
    public void onClickPush(View view) {
        gotoActivity(MediaAlarmMessageActivity.class);
    }

    //WIFI配置
    public void onClickWifiConfig(View view) {
        gotoActivity(MediaWifiActivity.class);
    }

    //图片墙
    public void onClickPhotoList(View view) {
        gotoActivity(MediaPhotoWallActivity.class);
    }

    //录像墙
    public void onClickRecord(View view) {
        gotoActivity(MediaRecordWallActivity.class);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ApiModifyMediaName.ModifyDeviceNameEvent event) {
        // On success the app returns to MainActivity and reloads the device list so the new name
        // appears there; this screen's own fields are not updated.
        if (event.isEventSuccess()) {
            //修改摄像头名称成功后,刷新主界面和摄像头列表
            goBackToActivity(this, MainActivity.class);
            ApiGetDeviceList.call();
        } else {
            showMsg(event.getErrorDescribe());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ApiRecoverSDCard.RecoverSDCardEvent event) {
        if (event.isEventSuccess()) {
            showMsg(event.des);
        } else {
            showMsg(event.getErrorDescribe());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ApiUpgradeDevice.UpgradeDeviceEvent event) {
        if (event.isEventSuccess()) {
            showMsg("操作成功");
        } else {
            showMsg(event.getErrorDescribe());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ApiGetDeviceInfo.GetDeviceInfoEvent event) {
        // Dismissed before the success check, so the dialog opened in initView also closes on
        // failure.
        dismissProgressDialog();
        if (event.isEventSuccess()) {
            // Writing the static first lets MediaMainActivity and a later onResume see the fresh
            // bean as well.
            MediaMainActivity.mediaDeviceBean = event.mediaDeviceBean;
            mediaDeviceBean.set(MediaMainActivity.mediaDeviceBean);
            // Channel 0 is read only when the response carries at least one channel, as in
            // initView.
            if (MediaMainActivity.mediaDeviceBean.getChannels() != null && MediaMainActivity.mediaDeviceBean.getChannels().size() > 0) {
                csStatus.set(Integer.parseInt(MediaMainActivity.mediaDeviceBean.getChannels().get(0).getCsStatus()));
            }
            csStatus.notifyChange();
            // Only a successful device-info load goes on to request the Wi-Fi list.
            ApiGetWifiList.call(appliance.get().devSerial);
        } else {
            showMsg(event.getErrorDescribe());
        }
    }

    @Override
    protected boolean isUseDataBinding() {
        // Returning true goes with the cast of viewDataBinding to ActivityMediaAboutBinding in
        // initView.
        return true;
    }

    @Override
    protected int setView() {
        return R.layout.activity_media_about;
    }
}
