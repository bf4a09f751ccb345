/*
 * Hosts the app's main tabs: FragmentController swaps fragments into layout_fragment, starting at
 * index 0 and then following the checked button of the radio group. The activity also receives
 * permission results, and for the discovery tab's location code it starts the location request.
 * When the activity is finishing, it resets the fragment controller and clears the shared user
 * info.
 */
package com.fentalia.app.honyar.ui.main;

import android.os.Bundle;
import android.widget.RadioGroup;

import com.fentalia.app.honyar.R;
import com.fentalia.app.honyar.api.other.ApiLocation;
import com.fentalia.app.honyar.api.plugin.ApiCheckUpdate;
import com.fentalia.app.honyar.base.BaseActivity;
import com.fentalia.app.honyar.base.Common;
import com.fentalia.app.honyar.databinding.ActivityMainBinding;
import com.fentalia.app.honyar.utils.FragmentController;

/**
 * 主页面
 */
public class MainActivity extends BaseActivity {

    ActivityMainBinding binding;

    private FragmentController fragmentController;

    public long lastClickBack;

    @Override
    protected int setView() {
        return R.layout.activity_main;
    }

    @Override
    protected boolean isUseDataBinding() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();

        binding = (ActivityMainBinding) viewDataBinding;
        fragmentController = FragmentController.getInstance(this, R.id.layout_fragment);
        fragmentController.showFragment(0);

        binding.radioGroup.setOnCheckedChangeListener(checkedChangeListener);
        binding.setUpdateNum(ApiCheckUpdate.updateNum);
    }

    public RadioGroup.OnCheckedChangeListener checkedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // The tab index is the checked button's position among the group's children, so the
            // buttons must be in the same order as the fragments that FragmentController holds.
            int index = group.indexOfChild(group.findViewById(checkedId));
            fragmentController.showFragment(index);
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 当activity需要finish的时候清除fragment状态和用户信息
        if (isFinishing()){
            FragmentController.onDestroy();

            Common.getUserInfo().clear();
        }
    }

    /**
     * Without a super call, nothing is written to outState here.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }

    /**
     * 一秒内连按两次返回键才退出APP
     */
    @Override
    public void onBackPressed() {
        // The gap is measured from the previous press, because lastClickBack is updated on every
        // press. Presses at 5000 ms and 5600 ms give 600 ≤ 1000, so the second press finishes the
        // activity; a first press, with lastClickBack at 0, only shows the message.
        if (System.currentTimeMillis() - lastClickBack > 1000) {
            showMsg(R.string.main_quit_again);
        } else {
            finish();
        }
        lastClickBack = System.currentTimeMillis();
    }

    @Override
    protected void doPermissionOperation(int requestCode) {
        super.doPermissionOperation(requestCode);
        if (requestCode == DiscoveryFragment.PERMISSION_LOCATION) {
            ApiLocation.call();
        }
    }
}
