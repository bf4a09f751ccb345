/*
 * Shows the pre-binding hint for one device category and opens that category's setup screen once
 * location permission is granted. The category index comes in as the serializable extra and picks
 * the entry at the same position in three parallel arrays. OK requests fine location, and the
 * permission callback then branches on the index. Cancel opens the reset-instructions screen with
 * the same index.
 */
package com.fentalia.app.honyar.ui.device.bind;

import android.Manifest;
import android.view.View;

import com.fentalia.app.honyar.R;
import com.fentalia.app.honyar.base.BaseActivity;
import com.fentalia.app.honyar.databinding.ActivityBindHintBinding;

public class BindHintActivity extends BaseActivity {

    private ActivityBindHintBinding binding;

    /**
     * Parallel arrays indexed by type, so all three must keep the same order and length; valid
     * types are 0 to 3, and any other value throws ArrayIndexOutOfBoundsException in initView.
     */
    private int[] titleTextId = new int[]{
            R.string.smart_socket_title, R.string.smart_camera_title, R.string.smart_router_title, R.string.smart_sensor_title
    };

    private int[] hintTextId = new int[]{
            R.string.smart_device_desc, R.string.smart_camera_desc, R.string.smart_router_desc, R.string.smart_sensor_desc
    };

    private int[] imgId = new int[]{
            R.mipmap.connect_socket, R.mipmap.connect_camera, R.mipmap.connect_router, R.mipmap.connect_sensor
    };

    private int type;
    /**
     * Request code that links the location request to the branch in doPermissionOperation.
     */
    private final int PERMISSION_LOCATION = 10086;

    @Override
    protected int setView() {
        return R.layout.activity_bind_hint;
    }

    @Override
    protected boolean isUseDataBinding() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        setShouldLogin(true);
        // The extra must be a non-null Integer; null fails on unboxing and another type fails the
        // cast.
        type = (Integer) getSerializableData();
        bar.setTitle(getString(titleTextId[type]));
        bar.setVisibleLeftImg(true);
        binding = (ActivityBindHintBinding) viewDataBinding;
        binding.setBar(bar);
        binding.textHint.setText(hintTextId[type]);
        binding.imgDeviceType.setImageResource(imgId[type]);
    }

    public void onClickOk(View view) {
        // Only asks for permission; navigation happens in doPermissionOperation when this request
        // code comes back.
        requiresPermission(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, "一键配置需要定位权限",PERMISSION_LOCATION);
    }

    public void onClickCancel(View view) {
        gotoActivity(BindHintDesActivity.class, type);
    }

    @Override
    protected void doPermissionOperation(int requestCode) {
        super.doPermissionOperation(requestCode);
        // Other request codes get only the base class handling.
        if(requestCode == PERMISSION_LOCATION){
            switch (type) {
                case 0:
                    // Types 0 and 3 both open the Wi-Fi password screen with their type; type 1
                    // forwards the string extra to the camera screen; type 2 starts the router
                    // flow with no data.
                    gotoActivity(BindDeviceActivity.class, 0);
                    break;
                case 1:
                    gotoActivity(BindMediaActivity.class, getStringData());
                    break;
                case 2:
                    gotoActivity(BindRouterStep1Activity.class);
                    break;
                case 3:
                    gotoActivity(BindDeviceActivity.class, 3);
                    break;
                default:
                    break;
            }
        }
    }
}
