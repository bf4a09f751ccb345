/*
 * Shows the notification settings screen: the base activity inflates the layout from setView with
 * data binding on, and initView sets the shared title bar's text and left image, then passes the
 * bar to the binding.
 */
package com.fentalia.app.honyar.ui.personal.setting;

import com.fentalia.app.honyar.R;
import com.fentalia.app.honyar.base.BaseActivity;
import com.fentalia.app.honyar.databinding.ActivityNotificationSettingBinding;

/**
 * 功能描述：通知设置
 */

public class NotificationSettingActivity extends BaseActivity {
    @Override
    protected int setView() {
        return R.layout.activity_notification_setting;
    }

    @Override
    protected boolean isUseDataBinding() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        bar.setTitle(getString(R.string.system_setting_notification_setting));
        bar.setVisibleLeftImg(true);
        ((ActivityNotificationSettingBinding) viewDataBinding).setBar(bar);
    }


}
