/*
 * Shows the device reset instructions screen. initView only sets a white header with the smart
 * title. The only click handled is the back text, which closes the screen. The other injected
 * fields are layout views bound from activity_device_reset, and no code in this class changes
 * them.
 */
package com.ixralin.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixralin.app.HYWifiSocket.R;
import com.ixralin.app.base.LibNewActivity;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 设备重置
 */
public class ResetDeviceActivity extends LibNewActivity {

    /**
     * log tag
     **/
    static final String tag = "ResetDeviceActivity";

    @ViewInject(id = R.id.head_layout)
    private RelativeLayout head_layout;
    @ViewInject(click = "onClick", id = R.id.left_text)
    private TextView left_text;
    @ViewInject(id = R.id.title_text)
    private TextView title_text;

    //设备设置
    @ViewInject(id = R.id.bk_set_layout)
    private LinearLayout bk_set_layout;
    @ViewInject(id = R.id.bk_set_socket_desc)
    private TextView bk_set_socket_desc;
    @ViewInject(id = R.id.bk_set_socket_type_desc)
    private TextView bk_set_socket_type_desc;
    @ViewInject(id = R.id.bk_set_text)
    private TextView bk_set_text;
    @ViewInject(id = R.id.bk_set_desc)
    private TextView bk_set_desc;//关联小家电重置说明
    @ViewInject(id = R.id.bk_set_bottom_layout)
    private LinearLayout bk_set_bottom_layout;
    @ViewInject(id = R.id.break_power_text)
    private TextView break_power_text;
    @ViewInject(id = R.id.wait_power_text)
    private TextView wait_power_text;

    @Override
    public boolean loadScope(Bundle savedInstanceState) {
        return true;
    }

    @Override
    public void onClick(View v) {
        // left_text is the only injected view bound to onClick, so any other id falls through to
        // the default branch and is ignored.
        switch (v.getId()) {
            case R.id.left_text:
                finish();
                break;
            default:
                break;
        }

    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_device_reset;
    }

    @Override
    protected void initView() {
        initHead();
    }

    private void initHead() {
        // Overrides the header background with plain white.
        head_layout.setBackgroundColor(getResources().getColor(R.color.white));
        // Shows the smart title string in the header.
        title_text.setText(R.string.smart_title);
    }

    @Override
    public void callback(int funId, int errCode, Object object) {

    }

    @Override
    public void addEvent() {

    }

}
