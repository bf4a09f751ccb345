/*
 * Full-screen view of the user's avatar with a flow for replacing it. Choosing camera or album
 * first requires mounted external storage, then asks for a permission under its own request code.
 * doPermissionOperation routes that code to PhotoUtils. onActivityResult crops the picked image to
 * 400×400 and uploads the cropped file's bytes through ApiUpdateHead. A successful upload
 * refreshes the user info and closes the screen.
 */
package com.fentalia.app.honyar.ui.personal.detail;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.fentalia.app.honyar.R;
import com.fentalia.app.honyar.api.user.ApiGetUserInfo;
import com.fentalia.app.honyar.api.user.ApiUpdateHead;
import com.fentalia.app.honyar.base.BaseActivity;
import com.fentalia.app.honyar.base.Common;
import com.fentalia.app.honyar.utils.PhotoUtils;
import com.ixralin.tools.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShowHeadImgActivity extends BaseActivity {
    @BindView(R.id.image)
    ImageView image;

    @Override
    protected int setView() {
        return R.layout.activity_show_head;
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Setting the height to the screen width makes the image area square. The image is
        // reloaded on every resume, so it reflects the current user info after returning from
        // another screen.
        image.getLayoutParams().height = ScreenUtil.getScreenWidth(this);
        Glide.with(this).load(Common.getUserInfo().getUserBean().getImageIcon()).asBitmap().centerCrop().into(image);
    }

    /**
     * Tapping the background closes the viewer.
     */
    public void onClickBackground(View view){
        finish();
    }

    public void onClickChangeHead(View view){
        final String[] ITEMS = new String[]{"拍照", "从相册中选择"};
        List<String> list = new ArrayList<>();
        list.add(ITEMS[0]);
        list.add(ITEMS[1]);
        new MaterialDialog.Builder(this)
                .items(list)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        // Both choices are refused when external storage is not mounted, before
                        // any permission is requested.
                        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                            showMsg("储存卡状态异常，请检查权限设置");
                            return;
                        }
                        // Index 0 is "拍照" (camera) and needs only the camera permission; the other
                        // item needs only the write-storage permission. Each uses its own request
                        // code so doPermissionOperation can tell them apart.
                        if (which == 0) {
                            String[] PERMISSIONS_CAMERA = {Manifest.permission.CAMERA};
                            requiresPermission(PERMISSIONS_CAMERA, "拍照需要相机权限", PERMISSION_CAMERA);
                        } else {
                            String[] PERMISSIONS_STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
                            requiresPermission(PERMISSIONS_STORAGE,"选择图片需要读写权限", PERMISSION_ALBUM);
                        }
                    }
                })
                .show();
    }

    // 权限请求码
    private final int PERMISSION_CAMERA = 100;
    /**
     * Must differ from PERMISSION_CAMERA, as doPermissionOperation dispatches on the code alone.
     */
    private final int PERMISSION_ALBUM = 101;
    /**
     * Receives the request code given to requiresPermission and opens the matching picker; any
     * other code only reaches the base implementation.
     */
    @Override
    protected void doPermissionOperation(int requestCode){
        super.doPermissionOperation(requestCode);
        if(requestCode == PERMISSION_CAMERA) {
            PhotoUtils.gotoCamera(ShowHeadImgActivity.this);
        }else if(requestCode == PERMISSION_ALBUM){
            PhotoUtils.goPickImage(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored entirely, and super.onActivityResult is then
        // not called either.
        if(resultCode == Activity.RESULT_OK){
            switch (requestCode) {
                // Case 1000 crops the temporary image PhotoUtils.tempImgUri. Case 1001 crops the
                // URI returned in the result Intent. Both crop to 400×400.
                case 1000:
                    PhotoUtils.gotoCropImage(this, PhotoUtils.tempImgUri, 400, 400);
                    break;
                case 1001:
                    PhotoUtils.gotoCropImage(this, data.getData(), 400, 400);
                    break;
                case 1002:
                    // Case 1002 decodes the file at PhotoUtils.outputUri, converts it to bytes and
                    // uploads it; the progress dialog stays until UpdateHeadEvent arrives.
                    showProgressDialog();
                    //然后调用上传接口，将byte[]上传至服务器
                    ApiUpdateHead.call(PhotoUtils.bitmap2Bytes(BitmapFactory.decodeFile(PhotoUtils.outputUri.getPath())));
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ApiUpdateHead.UpdateHeadEvent event) {
        dismissProgressDialog();
        if(event.isEventSuccess()){
            // The profile is fetched again so the new avatar URL reaches Common.getUserInfo()
            // before the viewer closes.
            ApiGetUserInfo.call();
            finish();
        }else{
            showMsg(event.getErrorDescribe());
        }
    }
}
