/*
 * Menu where the user chooses a device type to bind, each button opening the next bind screen.
 * After login, a cached confirmation is checked, and the disclaimer screen is opened for a result
 * if it is missing. Any result other than RESULT_OK closes this menu, so the user cannot get past
 * it without confirming.
 */
package com.fentalia.app.honyar.ui.device.bind;

import android.content.Intent;
import android.view.View;

import com.fentalia.app.honyar.R;
import com.fentalia.app.honyar.base.BaseActivity;
import com.fentalia.app.honyar.databinding.ActivityBindTypeBinding;

/*
    绑定设备类型
 */
public class BindTypeActivity extends BaseActivity {

    public static final int REQUEST_TO_DISCLAIMER = 1222;

    @Override
    protected void initView() {
        super.initView();
        setShouldLogin(true);
        bar.setTitle(getString(R.string.bind_type_select));
        bar.setVisibleLeftImg(true);
        ((ActivityBindTypeBinding) viewDataBinding).setBar(bar);
    }

    @Override
    protected void doWhenLogin() {
        super.doWhenLogin();
        // The check passes only when the cache holds exactly the text "confirm_disclaimer" under
        // that key.
        if (!"confirm_disclaimer".equals(aCache.getAsString("confirm_disclaimer"))) {
            gotoActivityForResult(DisclaimerActivity.class, REQUEST_TO_DISCLAIMER);
        }
    }

    public void onBindCamera(View v) {
        gotoActivity(BindMediaScanCodeActivity.class);
    }

    /**
     * Socket, router and monitor buttons open BindHintActivity with 0, 2 and 3; air and gas
     * monitors both pass 3.
     */
    public void onBindSocket(View v) {
        gotoActivity(BindHintActivity.class, 0);
    }

    public void onBindAirMonitors(View view) {
        gotoActivity(BindHintActivity.class, 3);
    }

    public void onBindRouter(View v) {
        gotoActivity(BindHintActivity.class, 2);
    }

    public void onBindGasMonitors(View view) {
        gotoActivity(BindHintActivity.class, 3);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so any non-OK result closes this screen.
        if (RESULT_OK != resultCode) {
            finish();
        }

    }

    @Override
    protected boolean isUseDataBinding() {
        return true;
    }

    @Override
    protected int setView() {
        return R.layout.activity_bind_type;
    }
}
