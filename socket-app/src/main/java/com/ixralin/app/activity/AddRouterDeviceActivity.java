/*
 * Collects how a smart router should reach the internet, either automatic addressing (DHCP) or
 * broadband dial-up (PPPoE) with an account name and password, and passes that choice on to
 * LinkRouterSmartActivity. initView stores the instance and runs initHead, which reads the ssid,
 * pwd, login_pwd and device type extras from the launching intent and starts the screen in
 * automatic mode through sendSelect. Clicks reach onClick through the ViewInject click bindings.
 * The two mode buttons call sendSelect, and bindDevice later reads the selected state it leaves
 * behind to decide what to send, forwarding the incoming extras unchanged alongside the new
 * values.
 */
package com.ixralin.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixralin.tools.StringUtil;
import com.ixralin.app.HYWifiSocket.R;
import com.ixralin.app.base.LibNewActivity;
import com.ixralin.app.listener.EditChangedListener;
import com.ixralin.app.listener.EditFocusChangeListener;
import com.ixralin.app.router.activity.LinkRouterSmartActivity;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 类描述： 智能路由器联网
 *
 */
public class AddRouterDeviceActivity extends LibNewActivity {
    /**
     * Set to this screen in initView and cleared in onDestroy when it still points at this
     * instance.
     */
    public static AddRouterDeviceActivity instance = null;
    static final String tag = "AddRouterDeviceActivity";

    @ViewInject(id = com.ixralin.FentaLiaSDK.R.id.head_layout)
    private RelativeLayout head_layout;
    @ViewInject(id = R.id.router_acquire_layout)
    private LinearLayout router_acquire_layout;//路组
    @ViewInject(id = R.id.device_link_name_layout)
    private RelativeLayout device_link_name_layout;//用户名输入框
    @ViewInject(id = R.id.device_link_name_layout_item)
    private RelativeLayout device_link_name_layout_item;//用户名输入框右图
    @ViewInject(id = R.id.device_link_password_layout)
    private RelativeLayout device_link_password_layout;//密码输入框
    @ViewInject(id = R.id.device_link_password_layout_item)
    private RelativeLayout device_link_password_layout_item;//密码输入框右图

    @ViewInject(id = R.id.about_isoff_layout)//确定取消
    private LinearLayout about_isoff_layout;
    @ViewInject(id = R.id.device_link_layout)
    private LinearLayout device_link_layout;
    @ViewInject(id = com.ixralin.FentaLiaSDK.R.id.left_text, click = "onClick")
    private TextView left_text;
    @ViewInject(id = com.ixralin.FentaLiaSDK.R.id.title_text)
    private TextView title_text;

    @ViewInject(id = R.id.device_link_visible_password_img, click = "onClick")
    private ImageView device_link_visible_password_img; //加密可见
    @ViewInject(id = R.id.device_link_password_delete_img, click = "onClick")
    private ImageView device_link_password_delete_img;//密码
    @ViewInject(id = R.id.device_link_name_input)
    private ImageView device_link_name_input;
    @ViewInject(id = R.id.device_link_name_delete_img, click = "onClick")
    private ImageView device_link_name_delete_img;//输入名称图标

    @ViewInject(id = R.id.device_link_name_edit)
    private EditText device_link_name_edit;//账号名称

    @ViewInject(id = R.id.device_link_password_edit)
    private EditText device_link_password_edit;//密码

    @ViewInject(id = R.id.router_acquire_auto_btn, click = "onClick")
    private Button router_acquire_auto_btn;//自动获取
    @ViewInject(id = R.id.router_acquire_ppoe_btn, click = "onClick")
    private Button router_acquire_ppoe_btn;//宽带拨号

    @ViewInject(id = R.id.about_cancel_text, click = "onClick")
    private Button about_cancel_text;//取消
    @ViewInject(id = R.id.about_ok_text, click = "onClick")
    private Button about_ok_text;//确认添加
    /**
     * wifiName, wifi_pwd and wifi_type are rebuilt on every bindDevice call from the current mode
     * and fields, while the fields below are set once in initHead from the launching intent.
     */
    private String wifiName = "";
    private String wifi_pwd = "";
    private String wifi_type = "";
    private String ssid = "";//wifi名称
    private String pwd = "";//wifi密码
    private String login_pwd = "";
    private String type = "";//设备类型


    public boolean loadScope(Bundle savedInstanceState) {

        return true;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.about_cancel_text:// 取消
                finish();
                break;
            case R.id.about_ok_text://点击
                bindDevice();
                break;
            case R.id.device_link_visible_password_img://眼睛隐藏显示
                inputIsEncrypt(device_link_password_edit, device_link_visible_password_img);
                break;
            case R.id.device_link_password_delete_img://叉除文字
                device_link_password_edit.setText("");
                break;
            // The header back control and the cancel button both just close this screen without
            // passing anything on.
            case com.ixralin.FentaLiaSDK.R.id.left_text://头部取消按钮
                finish();
                break;
            case R.id.router_acquire_auto_btn: //自动获取
                sendSelect(1, true);
                break;
            case R.id.router_acquire_ppoe_btn://宽代拨号
                sendSelect(2, true);
                break;
            case R.id.device_link_name_delete_img://叉除文字
                device_link_name_edit.setText("");
                break;
            default:
                break;
        }
    }

    /**
     * 切换自动获取 / 宽带拨号模式
     */
    public void sendSelect(int type, boolean isChoice) {
        // Type 1 means automatic mode and type 2 means dial-up, and any other value changes
        // nothing. With isChoice true, type 1 selects the auto button, then disables and empties
        // both fields and disables the eye icon. Type 2 selects the dial-up button and enables all
        // three, without clearing what was typed.
        if (type == 1) {
            router_acquire_auto_btn.setSelected(isChoice);
            router_acquire_ppoe_btn.setSelected(!isChoice);

            device_link_name_edit.setEnabled(!isChoice);
            device_link_password_edit.setEnabled(!isChoice);

            // Switching to automatic drops any dial-up input, so old credentials are not left
            // showing in the disabled fields.
            device_link_name_edit.setText("");
            device_link_password_edit.setText("");
            // The expression reduces to !isChoice, so the eye icon follows the same enabled state
            // as the two edit fields.
            device_link_visible_password_img.setEnabled(!isChoice == true ? true : false);
        } else if (type == 2) {
            router_acquire_auto_btn.setSelected(!isChoice);
            router_acquire_ppoe_btn.setSelected(isChoice);
            device_link_name_edit.setEnabled(isChoice);
            device_link_password_edit.setEnabled(isChoice);
            device_link_visible_password_img.setEnabled(isChoice);

        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_router_linkwifit;
    }

    protected void initView() {
        instance = this;
        initHead();
    }

    @Override
    protected void onDestroy() {
        // The static reference is cleared only while it still points here, so destroying an older
        // instance does not wipe a newer one that has since set it.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    private void initHead() {

        title_text.setText(R.string.smart_router_link_title);
        title_text.setTextColor(getResources().getColor(R.color.white));
        left_text.setBackgroundResource(R.drawable.nav_return_2);
        // getStringExtra yields null for any key the launching intent lacks, and such nulls are
        // stored and later forwarded as they are by bindDevice. The type travels under the key
        // extar_string both in and out.
        type = getIntent().getStringExtra("extar_string");
        ssid = getIntent().getStringExtra("ssid");
        pwd = getIntent().getStringExtra("pwd");
        login_pwd = getIntent().getStringExtra("login_pwd");
        // Starting in automatic mode means tapping confirm straight away sends DHCP with an empty
        // name and password.
        sendSelect(1, true);
    }

    private void bindDevice() {

        Intent intent = new Intent(this, LinkRouterSmartActivity.class);

        // The mode is read from the auto button's selected state, which only sendSelect changes,
        // so it reflects the last mode chosen.
        if (router_acquire_auto_btn.isSelected()) { //自动获取
            wifiName = "";
            wifi_pwd = "";
            wifi_type = "DHCP";

        } else { //宽带拨号
            // Both values are trimmed before checking. A name made only of spaces therefore counts
            // as empty, and outer spaces do not count toward the limit: a 66-character entry with
            // one space at each end passes as 64 characters.
            wifiName = device_link_name_edit.getText().toString().trim();
            wifi_pwd = device_link_password_edit.getText().toString().trim();
            if (StringUtil.isEmpty(wifiName)) {
                showMsg("账号名称不能为空！");
                // On either validation failure a message is shown and no screen starts. The fields
                // keep their trimmed values until the next attempt reassigns them.
                return;
            }
            if (wifi_pwd.length() > 64) {
                showMsg("密码长度不能超过64位！");
                return;
            }
            wifi_type = "PPPOE";

        }
        intent.putExtra("wifiName", wifiName);
        intent.putExtra("wifi_pwd", wifi_pwd);
        intent.putExtra("wifi_type", wifi_type);
        intent.putExtra("ssid", ssid);
        intent.putExtra("pwd", pwd);
        intent.putExtra("login_pwd", login_pwd);
        intent.putExtra("extar_string", type);
        startActivity(intent);
    }

    ;

    @Override
    public void addEvent() {
        // Each edit text is paired with its own delete icon in both a text watcher and a focus
        // listener. Clicks on those icons, handled in onClick, empty the matching field.
        device_link_password_edit.addTextChangedListener(new EditChangedListener(device_link_password_edit, device_link_password_delete_img));
        device_link_password_edit.setOnFocusChangeListener(new EditFocusChangeListener(device_link_password_edit, device_link_password_delete_img));
        device_link_name_edit.addTextChangedListener(new EditChangedListener(device_link_name_edit, device_link_name_delete_img));
        device_link_name_edit.setOnFocusChangeListener(new EditFocusChangeListener(device_link_name_edit, device_link_name_delete_img));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    protected void onResume() {
        super.onResume();
    }

    @Override
    public void callback(int funId, int errCode, Object object) {

    }
}
