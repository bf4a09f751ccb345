/*
 * Collects the Wi-Fi password for the network the phone is on now, then passes the SSID, the
 * password and a device-type integer to BindProgressActivity. onResume reads the current SSID
 * again and fills in any password cached under PASSWORD_SAVE plus that SSID, so a network change
 * made while the screen was in the background shows up on return. onClickNext checks the input
 * before moving on.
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

public class BindDeviceActivity extends BaseActivity {
    @BindView(R.id.img_bar_left)
    ImageView imgBarLeft;
    @BindView(R.id.text_bar_title)
    TextView textBarTitle;
    @BindView(R.id.text_wifi)
    TextView textWifi;
    @BindView(R.id.edit_wifi_password)
    EditText editWifiPassword;

    /**
     * Prefix for cache keys, which are this prefix followed by the SSID. BindMediaProgressActivity
     * writes with this constant, and this screen and BindMediaActivity read keys with the same
     * text.
     */
    public static final String PASSWORD_SAVE = "PASSWORD_CONFIG_";
    private String ssid;
    private String password;
    @BindView(R.id.img_eye)
    ImageView imgEye;
    @BindView(R.id.img_delete)
    ImageView imgDelete;

    @Override
    protected int setView() {
        return R.layout.activity_bind_device;
    }

    @Override
    protected void initView() {
        super.initView();
        textBarTitle.setText("配置Wifi");
        imgBarLeft.setVisibility(View.VISIBLE);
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
        // With an empty SSID, nothing is updated: the label and field keep their previous text,
        // and onClickNext will refuse to continue.
        ssid = WifiUtil.getSsid();
        if (!TextUtils.isEmpty(ssid)) {
            textWifi.setText(ssid);
            if (aCache.getAsString(PASSWORD_SAVE + ssid) != null) {
                editWifiPassword.setText(aCache.getAsString(PASSWORD_SAVE + ssid));
                // Moves the cursor to the end of the restored password.
                editWifiPassword.setSelection(editWifiPassword.getText().length());
            } else {
                // Clears the field so text entered or restored for another network is not carried
                // over to this SSID.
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
        // ssid was read at the last onResume, so this checks the network seen then, not at the
        // moment of the click.
        if (TextUtils.isEmpty(ssid)) {
            showMsg("请先连接Wifi!");
        }
        else if (password.length() > 64) {
            showMsg("wifi密码长度不超过64位!");
        } else {
            KeyBoardUtil.closeKeybord(editWifiPassword, this);
            // The serializable extra is the device type that BindHintActivity passes (0 or 3); the
            // cast throws ClassCastException if the extra is of another type.
            BindProgressActivity.startActivity(this, ssid, password, (Integer) getSerializableData());
        }
    }
}
