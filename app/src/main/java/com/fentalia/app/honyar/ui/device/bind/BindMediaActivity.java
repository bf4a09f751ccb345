/*
 * Camera version of the Wi-Fi password screen. It reuses the activity_bind_device layout, sets a
 * camera description, and on Next passes the SSID, the password and the string extra to
 * BindMediaProgressActivity. As in BindDeviceActivity, onResume reloads the current SSID and any
 * password cached under the prefix plus that SSID, and onClickNext refuses an empty SSID or a
 * password longer than 64 characters.
 */
package com.fentalia.app.honyar.ui.device.bind;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fentalia.app.honyar.R;
import com.fentalia.app.honyar.base.BaseActivity;
import com.fentalia.app.honyar.utils.EditTextUtils;
import com.fentalia.app.honyar.utils.WifiUtil;
import com.ixralin.tools.KeyBoardUtil;

public class BindMediaActivity extends BaseActivity {
    @BindView(R.id.img_bar_left)
    ImageView imgBarLeft;
    @BindView(R.id.text_bar_title)
    TextView textBarTitle;
    @BindView(R.id.text_wifi)
    TextView textWifi;
    @BindView(R.id.edit_wifi_password)
    EditText editWifiPassword;
    /**
     * Present in the shared layout; of the two screens using it, only this one sets its text.
     */
    @BindView(R.id.add_device_desc)
    TextView textDes;
    @BindView(R.id.img_eye)
    ImageView imgEye;
    @BindView(R.id.img_delete)
    ImageView imgDelete;

    /**
     * Has the same text as BindDeviceActivity.PASSWORD_SAVE, which BindMediaProgressActivity uses
     * when saving, so a password saved after a camera bind is found here; the two values must stay
     * equal.
     */
    private final String PASSWORD_SAVE = "PASSWORD_CONFIG_";
    private String ssid;
    private String password;

    @Override
    protected int setView() {
        return R.layout.activity_bind_device;
    }

    @Override
    protected void initView() {
        super.initView();
        textBarTitle.setText(R.string.bind_device_title);
        imgBarLeft.setVisibility(View.VISIBLE);
        textDes.setText(R.string.smart_camera_g_desc);
        EditTextUtils.setPasswordVisibleBtn(editWifiPassword, imgEye);
        EditTextUtils.setTextClearBtn(editWifiPassword, imgDelete);
    }

    @OnClick(R.id.img_bar_left)
    public void onClickBarLeft(View view) {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        showSsid();
    }

    private void showSsid() {
        ssid = WifiUtil.getSsid();
        // An empty SSID leaves the previous text in place and makes onClickNext show the connect
        // prompt.
        if (!TextUtils.isEmpty(ssid)) {
            textWifi.setText(ssid);
            if (aCache.getAsString(PASSWORD_SAVE + ssid) != null) {
                editWifiPassword.setText(aCache.getAsString(PASSWORD_SAVE + ssid));
                // Moves the cursor to the end of the restored password.
                editWifiPassword.setSelection(editWifiPassword.getText().length());
            } else {
                // Clears text left from another network when this SSID has nothing cached.
                editWifiPassword.setText("");
            }
        }
    }


    @OnClick(R.id.btn_before)
    public void onClickBefore() {
        finish();
    }

    @OnClick(R.id.btn_next)
    public void onClickNext() {
        password = editWifiPassword.getText().toString();
        if (TextUtils.isEmpty(ssid)) {
            showMsg("请先连接Wifi!");
        }
        else if (password.length() > 64) {
            showMsg("wifi密码长度不超过64位!");
        } else {
            KeyBoardUtil.closeKeybord(editWifiPassword, this);
            // The string extra, which BindHintActivity forwards for type 1, is passed on as the
            // serial number.
            BindMediaProgressActivity.startActivity(this, ssid, password, getStringData());
        }
    }

}
