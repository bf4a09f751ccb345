/*
 * Shows the system settings screen, with the same layout and title-bar setup as the notification
 * screen. Two click handlers are bound from the layout. One opens the notification settings. The
 * other asks for confirmation in a bottom dialog and then deletes the app's external cache folder.
 */
package com.fentalia.app.honyar.ui.personal.setting;

import android.view.View;

import com.blankj.utilcode.utils.FileUtils;
import com.fentalia.app.honyar.R;
import com.fentalia.app.honyar.base.BaseActivity;
import com.fentalia.app.honyar.databinding.ActivitySystemSettingBinding;
import com.fentalia.app.honyar.utils.DialogUtils;

/**
 * 功能描述：系统设置
 */

public class SystemSettingActivity extends BaseActivity {
    @Override
    protected int setView() {
        return R.layout.activity_system_setting;
    }

    @Override
    protected boolean isUseDataBinding() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        bar.setTitle(getString(R.string.fragment_personal_system_setting));
        bar.setVisibleLeftImg(true);
        ((ActivitySystemSettingBinding) viewDataBinding).setBar(bar);
    }


    public void onClickNotification(View view){
        gotoActivity(NotificationSettingActivity.class);
    }

    public void onClickClearCache(View view){
        // The delete runs only in the positive callback, so closing the dialog or choosing the
        // cancel option leaves the files alone. The Integer passed back is not read.
        DialogUtils.showBottomDialog(this, "清除所有缓存", "取消", new DialogUtils.DialogCallBack<Integer>() {
            @Override
            public void onPositiveButton(Integer value) {
                // The app's downloads and pictures are kept in the external cache folder.
                java.io.File cacheDir = getExternalCacheDir();
                // getExternalCacheDir returns null when shared storage is unavailable; in that
                // case nothing is deleted.
                if (cacheDir != null) {
                    FileUtils.deleteDir(cacheDir.getAbsolutePath());
                }
            }
        });
    }

}
