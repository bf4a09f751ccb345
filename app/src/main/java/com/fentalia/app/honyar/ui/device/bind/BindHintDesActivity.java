/*
 * Shows reset instructions for one device category, chosen by the integer serializable extra that
 * BindHintActivity's Cancel button passes. The index picks the name, description and image at the
 * same position in three parallel arrays.
 */
package com.fentalia.app.honyar.ui.device.bind;

import com.fentalia.app.honyar.R;
import com.fentalia.app.honyar.base.BaseActivity;
import com.fentalia.app.honyar.databinding.ActivityBindHintDesBinding;

public class BindHintDesActivity extends BaseActivity {
    private ActivityBindHintDesBinding binding;

    /**
     * Must stay in the same 0 to 3 order as the other two arrays and as BindHintActivity's arrays;
     * an index outside that range makes initView throw ArrayIndexOutOfBoundsException.
     */
    private String[] titleTextId = new String[]{
            "智能插座", "智能摄像头", "智能路由器", "智能传感器"
    };

    private int[] hintTextId = new int[]{
            R.string.smart_socket_led_desc, R.string.smart_camera_led_desc, R.string.smart_router_led_desc, R.string.smart_sensor_led_desc
    };

    private int[] imgId = new int[]{
            R.mipmap.bind_connect_socket_background, R.mipmap.bind_camera_connect_background, R.mipmap.bind_router_connect_background, R.mipmap.bind_sensor_connect_background
    };

    private int type;

    @Override
    protected int setView() {
        return R.layout.activity_bind_hint_des;
    }

    @Override
    protected boolean isUseDataBinding() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        setShouldLogin(true);
        // Unboxing throws NullPointerException if no extra was passed.
        type = (Integer) getSerializableData();
        bar.setTitle("设备重置");
        bar.setVisibleLeftImg(true);
        binding = (ActivityBindHintDesBinding) viewDataBinding;
        binding.setBar(bar);
        binding.textDeviceName.setText(titleTextId[type]);
        binding.textDescribe.setText(hintTextId[type]);
        binding.imgDevice.setImageResource(imgId[type]);
    }
}
