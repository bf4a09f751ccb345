/*
 * First step of router setup: shows the SSID the phone is on now and checks the Wi-Fi password
 * typed for it. The SSID is read again on every resume, so coming back from the system Wi-Fi
 * screen picks up a changed network. A valid pair is passed on to BindRouterStep2Activity.
 */
package com.fentalia.app.honyar.ui.device.bind;

import android.text.TextUtils;
import android.view.View;

import com.fentalia.app.honyar.R;
import com.fentalia.app.honyar.base.BaseActivity;
import com.fentalia.app.honyar.databinding.ActivityBindRouterStep1Binding;
import com.fentalia.app.honyar.utils.CheckTools;
import com.fentalia.app.honyar.utils.EditTextUtils;
import com.fentalia.app.honyar.utils.WifiUtil;

public class BindRouterStep1Activity extends BaseActivity {

    private ActivityBindRouterStep1Binding binding;

    private String ssid;
    private String password;

    @Override
    protected void initView() {
        super.initView();
        setShouldLogin(true);
        bar.setTitle(getString(R.string.smart_router_title));
        bar.setVisibleLeftImg(true);
        binding = (ActivityBindRouterStep1Binding) viewDataBinding;
        binding.setBar(bar);
        EditTextUtils.setPasswordVisibleBtn(binding.editWifiPassword, binding.imgEye);
        EditTextUtils.setTextClearBtn(binding.editWifiPassword, binding.imgDelete);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the SSID shown always matches the phone's current network.
        showSsid();
    }


    public void onClickOk(View view) {
        // Trimmed first, so a password made only of spaces counts as empty.
        password = binding.editWifiPassword.getText().toString().trim();
        // Checks run in a fixed order and each stops at its first failure: no SSID, empty
        // password, fewer than 8 characters, Chinese characters, more than 32 characters. A
        // 7-character password therefore gets the length message even if it also contains Chinese.
        if (TextUtils.isEmpty(ssid)) {
            showMsg("请先连接Wifi!");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showMsg("密码不能为空！");
            return;
        }
        if (password.length() < 8) {
            showMsg("密码长度至少为8位！");
            return;
        }
        if (CheckTools.isChinese(password)) {
            showMsg("密码不能为中文汉字！");
        } else if (password.length() > 32) {
            showMsg("密码长度不能超过32位！");
        } else {
            BindRouterStep2Activity.startActivity(BindRouterStep1Activity.this, ssid, password);
        }
    }

    public void onClickCancel(View view) {
        finish();
    }

    /*
        显示需要改的wifi
     */
    private void showSsid() {
        ssid = WifiUtil.getSsid();
        // With no SSID the field keeps whatever it showed before, but the ssid field becomes
        // empty, so onClickOk will refuse to go on.
        if (!TextUtils.isEmpty(ssid)) {
            binding.textWifi.setText(ssid);
        }
    }

    @Override
    protected boolean isUseDataBinding() {
        return true;
    }

    @Override
    protected int setView() {
        return R.layout.activity_bind_router_step1;
    }
}
