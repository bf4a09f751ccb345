/*
 * Shows and changes the cloud storage state of the device in MediaMainActivity.appliance. open
 * holds the on/off state and type holds the plan name, and both are observable fields read by the
 * layout through setHolder(this). The initial state comes from the first channel of the shared
 * MediaMainActivity.mediaDeviceBean. A toggle sends a set request, and its reply, success or not,
 * triggers a device info reload that updates both the shared bean and open.
 */
package com.fentalia.app.honyar.media.activity.about;

import android.databinding.ObservableField;
import android.databinding.ObservableInt;

import com.fentalia.app.honyar.R;
import com.fentalia.app.honyar.api.media.ApiGetCloudStorage;
import com.fentalia.app.honyar.api.media.ApiGetDeviceInfo;
import com.fentalia.app.honyar.api.media.ApiSetCloudStorage;
import com.fentalia.app.honyar.base.BaseActivity;
import com.fentalia.app.honyar.databinding.ActivityMediaCloudStorageBinding;
import com.fentalia.app.honyar.media.activity.MediaMainActivity;
import com.fentalia.app.honyar.media.bean.MediaDeviceBean;
import com.fentalia.app.honyar.view.ToggleButton;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MediaCloudStorageActivity extends BaseActivity {

    private ActivityMediaCloudStorageBinding binding;

    /**
     * 0关 1开
     */
    public ObservableInt open = new ObservableInt(0);
    /**
     * Filled with the cloud storage name when the get request succeeds; it stays null on failure.
     */
    public ObservableField<String> type = new ObservableField<>();


    @Override
    protected boolean isUseDataBinding() {
        return true;
    }

    @Override
    protected int setView() {
        return R.layout.activity_media_cloud_storage;
    }

    @Override
    protected void initView() {
        super.initView();

        bar.setTitle(getString(R.string.media_cloud_storage));
        bar.setVisibleLeftImg(true);
        binding = (ActivityMediaCloudStorageBinding) viewDataBinding;
        binding.setBar(bar);
        binding.setHolder(this);

        // 0关闭，1开
        if (MediaMainActivity.mediaDeviceBean.getChannels() != null && MediaMainActivity.mediaDeviceBean.getChannels().size() != 0) {
            open.set(Integer.parseInt(((MediaDeviceBean.ChannelsBean) MediaMainActivity.mediaDeviceBean.getChannels().get(0)).getCsStatus()));
        }
        ApiGetCloudStorage.call(MediaMainActivity.appliance.devSerial);

        binding.toggle.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                // The toggle sends the request at once, and the state shown afterwards is set from
                // the device info reload, not from the toggle.
                ApiSetCloudStorage.call(MediaMainActivity.appliance.devSerial, on);
            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ApiGetCloudStorage.GetDeviceInfoEvent event) {
        if (event.isEventSuccess()) {
            type.set(event.cloudStorageBean.getName());
        } else {
            showMsg(event.getErrorDescribe());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ApiSetCloudStorage.SetCloudStorageEvent event) {
        // Device info is reloaded whether or not the set call succeeded, so open is rebuilt from
        // the device either way.
        ApiGetDeviceInfo.call(MediaMainActivity.appliance.devSerial);
        if (!event.isEventSuccess()) {
            showMsg(event.getErrorDescribe());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ApiGetDeviceInfo.GetDeviceInfoEvent event) {
        if (event.isEventSuccess()) {
            // Replaces the bean shared through MediaMainActivity, so other screens that read it
            // later see the new state.
            MediaMainActivity.mediaDeviceBean = event.mediaDeviceBean;
            if (MediaMainActivity.mediaDeviceBean.getChannels() != null && MediaMainActivity.mediaDeviceBean.getChannels().size() != 0) {
                open.set(Integer.parseInt(((MediaDeviceBean.ChannelsBean) MediaMainActivity.mediaDeviceBean.getChannels().get(0)).getCsStatus()));
            }
            // ObservableInt.set notifies only when the value changes, so this forces bound views
            // to refresh even when the value is the same as before.
            open.notifyChange();
        } else {
            showMsg(event.getErrorDescribe());
        }
    }
}
