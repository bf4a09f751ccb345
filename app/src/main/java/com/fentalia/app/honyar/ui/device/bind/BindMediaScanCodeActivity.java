/*
 * Gets a camera serial number, either from a QR code or typed by hand, and calls
 * ApiCheckDeviceBind before continuing to BindHintActivity as type 1. Camera permission is
 * requested in onStart; the camera starts in the permission callback, and onResume starts scanning
 * only if the permission is already held. A scan or the OK button shows a progress dialog and
 * makes the check. The result event dismisses the dialog and either opens the hint screen with the
 * uppercased serial or shows a message and starts scanning again.
 */
package com.fentalia.app.honyar.ui.device.bind;

import android.Manifest;
import android.text.TextUtils;
import android.view.View;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.fentalia.app.honyar.R;
import com.fentalia.app.honyar.api.media.ApiCheckDeviceBind;
import com.fentalia.app.honyar.base.BaseActivity;
import com.fentalia.app.honyar.databinding.ActivityBindMediaBinding;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

public class BindMediaScanCodeActivity extends BaseActivity implements QRCodeView.Delegate {
    private ActivityBindMediaBinding binding;
    /**
     * Request code matched in doPermissionOperation.
     */
    private final int PERMISSION_CAMERA = 121;

    @Override
    protected int setView() {
        return R.layout.activity_bind_media;
    }

    @Override
    protected boolean isUseDataBinding() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        setShouldLogin(true);
        bar.setTitle(getString(R.string.bind_type_camera));
        bar.setVisibleLeftImg(true);
        binding = (ActivityBindMediaBinding) viewDataBinding;
        binding.setBar(bar);
        binding.zxingView.setDelegate(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Requested on every start because onStop stops the camera, and the camera is only started
        // again through doPermissionOperation.
        requiresPermission(new String[]{Manifest.permission.CAMERA}, "扫描二维码需要拍照权限", PERMISSION_CAMERA);
    }

    @Override
    protected void onStop() {
        // Stopped before super so the camera is released whenever the screen is hidden.
        binding.zxingView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Scanning begins only when camera permission is already held.
        if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
            binding.zxingView.startSpot();
        }
    }

    @Override
    protected void onDestroy() {
        // Lets the scanner view release its resources before the activity is destroyed.
        binding.zxingView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void doPermissionOperation(int requestCode) {
        super.doPermissionOperation(requestCode);
        if (requestCode == PERMISSION_CAMERA) {
            binding.zxingView.startCamera();
            binding.zxingView.showScanRect();
        }
    }

    public void onClickOk(View view) {
        // The input is trimmed before the check, so whitespace alone counts as empty.
        if (TextUtils.isEmpty(binding.editSn.getText().toString().trim())) {
            showMsg("设备编号不能为空");
        } else {
            showProgressDialog();
            ApiCheckDeviceBind.call(binding.editSn.getText().toString().trim());
        }
    }

    public void onClickCancel(View view) {
        finish();
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // A payload starting with {SN: is cut down to the text between that 4-character prefix and
        // the first comma; for example, "{SN:AB12,x}" gives "AB12". With no comma, everything
        // after the prefix is kept, and any other payload is used whole.
        if(result.startsWith("{SN:")){
            int comma = result.indexOf(",");
            result = result.substring(4, comma >= 0 ? comma : result.length());
        }
        // Written to the field because the result handler reads the serial back from it.
        binding.editSn.setText(result);
        // Scanning resumes once the check has finished, unless the next screen opens.
        showProgressDialog();
        ApiCheckDeviceBind.call(result);
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        showMsg("打开相机出错");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ApiCheckDeviceBind.CheckDeviceBindEvent event) {
        // Dismissed first, before any branch, so the dialog never stays up.
        dismissProgressDialog();
        if (event.isEventSuccess()) {
            // A device bound to this account and one bound elsewhere both get the same refusal
            // message.
            if (event.checkBindBean.isMine()) {
                showMsg("该设备已经被绑定！");
            } else {
                if (event.checkBindBean.isBind()) {
                    showMsg("该设备已经被绑定！");
                } else {
                    // Passes type 1 and the uppercased serial; the return skips restarting the
                    // scanner because this screen is being left.
                    gotoActivity(BindHintActivity.class, 1, binding.editSn.getText().toString().trim().toUpperCase());
                    return;
                }
            }
        } else {
            showMsg(event.getErrorDescribe());
        }
        // Scanning restarts after a refusal or an error, but only if camera permission is held.
        if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
            binding.zxingView.startSpot();
        }
    }
}
