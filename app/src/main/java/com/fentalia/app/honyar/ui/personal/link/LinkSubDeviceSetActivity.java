/*
 * Lets the user choose open and close actions for one sub-device in a linkage and returns them to
 * the caller as a list of actions. initView takes the device from the serializable extra. The two
 * time buttons open DelaySetTimeActivity with separate request codes, and onActivityResult stores
 * each chosen delay in seconds. The title bar's confirm button turns the two selector states and
 * delays into actions and finishes with RESULT_OK.
 */
package com.fentalia.app.honyar.ui.personal.link;

import android.content.Intent;
import android.view.View;

import com.fentalia.app.honyar.R;
import com.fentalia.app.honyar.base.BaseActivity;
import com.fentalia.app.honyar.bean.LinkScriptBean;
import com.fentalia.app.honyar.databinding.ActivityLinkSubDeviceSetBinding;
import com.fentalia.app.honyar.ui.device.scene.DelaySetTimeActivity;
import com.ixralin.device.SmartAppliance;

import java.util.ArrayList;

public class LinkSubDeviceSetActivity extends BaseActivity {
    private ActivityLinkSubDeviceSetBinding binding;
    private SmartAppliance appliance;

    private String openDelayTime;
    private String closeDelayTime;

    /**
     * Delays in seconds from the time picker. Zero, the value until a time is chosen, means the
     * action runs without a delay.
     */
    private int openDelaySecond;
    private int closeDelaySecond;

    /**
     * Request codes that tell onActivityResult which of the two delays a returned time belongs to.
     */
    private final int GO_SET_TIME_OPEN = 10001;
    private final int GO_SET_TIME_CLOSE = 10002;

    /**
     * Extra key under which the ArrayList of actions goes back to the caller.
     */
    public static final String ACTION_RESULT = "actionList";

    @Override
    protected int setView() {
        return R.layout.activity_link_sub_device_set;
    }

    @Override
    protected boolean isUseDataBinding() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        setShouldLogin(true);

        bar.setTitle("参数选择");
        bar.setVisibleLeftImg(true);
        bar.setTextRight(getString(R.string.confirm));
        bar.setRightClick(clickRight);

        binding = (ActivityLinkSubDeviceSetBinding) viewDataBinding;
        binding.setBar(bar);

        // Appliance passed in by the caller; its devSerial is the id of every action built on
        // confirm.
        appliance = (SmartAppliance) getSerializableData();

        // These strings are only displayed; the action list is built from the second-based fields.
        openDelayTime = "00:00";
        closeDelayTime = "00:00";
    }

    /**
     * 开启原点点击事件
     *
     * @param view
     */
    public void onClickOpen(View view) {
        // Only flips the selected state; clickRight later reads the selected state of
        // imgSelectorOpen and imgSelectorClose to decide which actions to add.
        view.setSelected(!view.isSelected());
    }

    /**
     * 开启设定时间点击事件
     *
     * @param view
     */
    public void onClickGoSetOpen(View view) {
        gotoActivityForResult(DelaySetTimeActivity.class, GO_SET_TIME_OPEN);
    }

    /**
     * 关闭设定时间点击
     *
     * @param view
     */
    public void onClickGoSetClose(View view) {
        gotoActivityForResult(DelaySetTimeActivity.class, GO_SET_TIME_CLOSE);
    }

    /**
     * 确认按钮
     */
    View.OnClickListener clickRight = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A delayed choice uses the opposite timerPluginSet value to the undelayed one and
            // adds a timerPluginKeepTime entry holding the seconds. If both selectors are on, both
            // groups are added, open first.
            ArrayList<LinkScriptBean.ActionListBean> actionList = new ArrayList<>();
            //开启
            if (binding.imgSelectorOpen.isSelected()) {
                if (openDelaySecond == 0) {//不需要延时
                    actionList.add(new LinkScriptBean.ActionListBean(appliance.devSerial, "timerPluginSet", "1"));
                } else {
                    actionList.add(new LinkScriptBean.ActionListBean(appliance.devSerial, "timerPluginSet", "2"));
                    actionList.add(new LinkScriptBean.ActionListBean(appliance.devSerial, "timerPluginKeepTime", String.valueOf(openDelaySecond)));
                }
            }
            //关闭
            if (binding.imgSelectorClose.isSelected()) {
                if (closeDelaySecond == 0) {//不需要延时
                    actionList.add(new LinkScriptBean.ActionListBean(appliance.devSerial, "timerPluginSet", "2"));
                } else {
                    actionList.add(new LinkScriptBean.ActionListBean(appliance.devSerial, "timerPluginSet", "1"));
                    actionList.add(new LinkScriptBean.ActionListBean(appliance.devSerial, "timerPluginKeepTime", String.valueOf(closeDelaySecond)));
                }

            }
            // With nothing selected the list is empty, so the page stays open and shows a prompt
            // instead of returning.
            if (actionList.size() == 0) {
                showMsg("请选择参数");
                return;
            }

            Intent intent = new Intent();
            intent.putExtra(ACTION_RESULT, actionList);
            setResult(RESULT_OK, intent);
            finish();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the previous delay and its text unchanged.
        if (RESULT_OK == resultCode) {
            String hour = data.getStringExtra("hour");
            String minute = data.getStringExtra("minute");
            switch (requestCode) {
                case GO_SET_TIME_OPEN:
                    openDelayTime = hour + ":" + minute;
                    // Example: hour "01" and minute "30" give 1*3600 + 30*60 = 5400 seconds, shown
                    // as "01:30".
                    openDelaySecond = Integer.parseInt(hour) * 3600 + Integer.parseInt(minute) * 60;
                    binding.textSettingOpen.setText(openDelayTime);
                    break;
                case GO_SET_TIME_CLOSE:
                    closeDelayTime = hour + ":" + minute;
                    closeDelaySecond = Integer.parseInt(hour) * 3600 + Integer.parseInt(minute) * 60;
                    binding.textSettingClose.setText(closeDelayTime);
                    break;
            }

        }
    }

}
