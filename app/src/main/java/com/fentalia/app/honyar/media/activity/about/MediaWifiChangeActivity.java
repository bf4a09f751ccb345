/*
 * Sends a new password for the Wi-Fi network passed in when the screen opens, which is shown by
 * its SSID. Confirm sends the device serial with the network's BSSID, SSID and the trimmed input
 * through ApiChangeWifi. The result event closes the progress dialog and, on success, closes the
 * screen.
 */
package com.fentalia.app.honyar.media.activity.about;

import android.view.View;

import com.blankj.utilcode.utils.KeyboardUtils;
import com.fentalia.app.honyar.R;
import com.fentalia.app.honyar.api.media.ApiChangeWifi;
import com.fentalia.app.honyar.base.BaseActivity;
import com.fentalia.app.honyar.databinding.ActivityMediaWifiChangeBinding;
import com.fentalia.app.honyar.media.activity.MediaMainActivity;
import com.fentalia.app.honyar.media.bean.WifiBean;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @des Wifi修改
 */
public class MediaWifiChangeActivity extends BaseActivity {

    private ActivityMediaWifiChangeBinding binding;
    private WifiBean.Wifi wifi;

    @Override
    protected void initView() {
        super.initView();
        bar.setTitle(getString(R.string.media_wifi_config));
        bar.setVisibleLeftImg(true);

        binding = (ActivityMediaWifiChangeBinding) viewDataBinding;
        binding.setBar(bar);

        // The network must be passed in as serializable data; its SSID and BSSID are reused when
        // confirming.
        wifi = (WifiBean.Wifi) getSerializableData();
        binding.textWifiName.setText(wifi.getSsid());
    }

    public void onClickConfirm(View view) {
        showProgressDialog();
        KeyboardUtils.hideSoftInput(this);
        // Leading and trailing spaces are trimmed from the input before it is sent, so they never
        // form part of the password.
        ApiChangeWifi.call(MediaMainActivity.appliance.devSerial, wifi.getBssid(), wifi.getSsid(), binding.editText.getText().toString().trim());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ApiChangeWifi.ChangeWifiEvent event) {
        dismissProgressDialog();
        if (event.isEventSuccess()) {
            showMsg("修改成功");
            // The screen closes only on success; on failure it stays open with the error message,
            // so the user can try again.
            finish();
        } else {
            showMsg(event.getErrorDescribe());
        }
    }

    @Override
    protected int setView() {
        return R.layout.activity_media_wifi_change;
    }

    @Override
    protected boolean isUseDataBinding() {
        return true;
    }

}
