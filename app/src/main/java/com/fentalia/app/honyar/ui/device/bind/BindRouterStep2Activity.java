/*
 * Second step of router setup: the user picks DHCP or PPPoE and, for PPPoE, types an account name
 * and password. setType keeps the two buttons and the input fields in step, and DHCP is selected
 * when the screen opens. onClickOk passes the Wi-Fi SSID and password from step 1 on unchanged,
 * together with the mode and the PPPoE fields, to BindRouterStep3Activity.
 */
package com.fentalia.app.honyar.ui.device.bind;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.fentalia.app.honyar.R;
import com.fentalia.app.honyar.base.BaseActivity;
import com.fentalia.app.honyar.databinding.ActivityBindRouterStep2Binding;
import com.fentalia.app.honyar.utils.EditTextUtils;

public class BindRouterStep2Activity extends BaseActivity {

    private ActivityBindRouterStep2Binding binding;

    private static final String SSID = "ssid";
    private static final String PASSWORD = "password";

    private String ssid;
    private String password;

    /**
     * 启动
     *
     * @param context  当前的Context
     * @param ssid     wifi的ssid
     * @param password wifi的密码
     */
    public static void startActivity(Context context, String ssid, String password) {
        Intent parameterBindIntent = new Intent(context, BindRouterStep2Activity.class);
        parameterBindIntent.putExtra(SSID, ssid);
        parameterBindIntent.putExtra(PASSWORD, password);
        context.startActivity(parameterBindIntent);
    }

    @Override
    protected void initView() {
        super.initView();
        setShouldLogin(true);
        bar.setTitle(getString(R.string.smart_router_title));
        bar.setVisibleLeftImg(true);
        binding = (ActivityBindRouterStep2Binding) viewDataBinding;
        binding.setBar(bar);
        setType(true);

        EditTextUtils.setPasswordVisibleBtn(binding.editPassword, binding.imgEye);
        EditTextUtils.setTextClearBtn(binding.editPassword, binding.imgDelete);
    }

    /*
        设置PPPPOE或者DHCP
     */
    public void setType(boolean isDHCP) {
        binding.btnDhcp.setSelected(isDHCP);
        binding.btnPppoe.setSelected(!isDHCP);
        binding.editName.setEnabled(!isDHCP);
        binding.editPassword.setEnabled(!isDHCP);
        binding.imgEye.setEnabled(!isDHCP);
        // Switching to DHCP clears the PPPoE fields so that stale values are not sent; switching
        // back to PPPoE leaves them empty for new input.
        if (isDHCP) {
            binding.editName.setText("");
            binding.editPassword.setText("");
        }
    }

    public void onClickDhcp(View v) {
        setType(true);
    }

    public void onClickPppoe(View v) {
        setType(false);
    }

    public void onClickOk(View v) {
        // The mode is read from the DHCP button: selected gives 0 (DHCP), otherwise 1 (PPPoE). In
        // DHCP mode the name and password are empty strings, because setType cleared them.
        BindRouterStep3Activity.startActivity(BindRouterStep2Activity.this,
                getIntent().getStringExtra(SSID),
                getIntent().getStringExtra(PASSWORD),
                binding.btnDhcp.isSelected() ? 0 : 1,
                binding.editName.getText().toString().trim(),
                binding.editPassword.getText().toString().trim()
        );
    }

    public void onClickCancel(View v) {
        finish();
    }

    @Override
    protected boolean isUseDataBinding() {
        return true;
    }

    @Override
    protected int setView() {
        return R.layout.activity_bind_router_step2;
    }
}
