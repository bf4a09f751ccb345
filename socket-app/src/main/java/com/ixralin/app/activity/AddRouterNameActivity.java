/*
 * Shows the entry screen for adding a router, with a header whose back button closes it. initView
 * records the screen in the static instance field, and initHead sets up the header, reads the
 * device type from the "extar_string" intent extra and underlines the description text.
 */
package com.ixralin.app.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixralin.app.HYWifiSocket.R;
import com.ixralin.app.base.LibNewActivity;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 *
 * 类描述：      添加路由器入口
 *
 */
public class AddRouterNameActivity extends LibNewActivity {
    /**
     * Set to this screen in initView and cleared in onDestroy when it still points at this
     * instance.
     */
    public static AddRouterNameActivity instance = null;
    static final String tag = "AddRouterNameActivity";
    @ViewInject(id = com.ixralin.FentaLiaSDK.R.id.head_layout)
    private RelativeLayout head_layout;
    @ViewInject(id = R.id.add_device_bg_img)
    private ImageView add_device_bg_img;
    @ViewInject(id = R.id.add_device_bg_layout)
    private LinearLayout add_device_bg_layout;
    @ViewInject(id = R.id.add_device_desc)
    private TextView add_device_desc;
    @ViewInject(id = R.id.about_isoff_layout)
    private LinearLayout about_isoff_layout;

    @ViewInject(id = R.id.btn_ok, click = "onClick")
    private Button btn_ok;


    @ViewInject(id = com.ixralin.FentaLiaSDK.R.id.left_text, click = "onClick")
    private TextView left_text;
    @ViewInject(id = com.ixralin.FentaLiaSDK.R.id.title_text)
    private TextView title_text;
    private String loginName;
    private String pwd;
    private String type = "";


    public boolean loadScope(Bundle savedInstanceState) {

        return true;
    }

    @Override
    public void onClick(View v) {

        // Only the header back button has a case here, and it just finishes the screen; any other
        // id reaches the default branch.
        switch (v.getId()) {

            case com.ixralin.FentaLiaSDK.R.id.left_text://头部取消按钮
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_router_add;
    }

    protected void initView() {
        instance = this;
        initHead();
    }

    /**
     * The identity check keeps a newer instance of this screen from being cleared when an older
     * one is destroyed, since the static field is shared.
     */
    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    private void initHead() {

        // The title is drawn in white on the header, and the left text shows the return icon as
        // its background.
        title_text.setText(R.string.router_add_name_title);
        title_text.setTextColor(getResources().getColor(R.color.white));
        left_text.setBackgroundResource(R.drawable.nav_return_2);
        // This is null if the extra is absent.
        type =  getIntent().getStringExtra("extar_string");
        // OR keeps the existing paint flags and adds underlining on top of them.
        add_device_desc.setPaintFlags(add_device_desc.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG); //下划线
    }

    public void callback(int funId, int errCode, Object object) {

    }

    /**
     * No listeners are added here; clicks reach onClick through the click names in the ViewInject
     * annotations.
     */
    @Override
    public void addEvent() {

    }


}
