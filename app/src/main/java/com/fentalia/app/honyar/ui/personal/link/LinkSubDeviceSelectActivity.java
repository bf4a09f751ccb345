/*
 * Lets the user choose sub-device actions for the linkage in LinkDetailActivity.linkBean. The
 * choices come from appliances of one fixed devType, leaving out any already used in the script's
 * action list. With the FROM_LINK_DETAIL_ACTIVITY string extra, the chosen actions are appended
 * and the screen closes; without it, they replace the action list and the flow moves on to
 * LinkNameActivity. Actions can also reach the adapter through an activity result carrying an
 * "actionList" extra. If no candidate device is left, a message is shown and the screen closes.
 */
package com.fentalia.app.honyar.ui.personal.link;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.fentalia.app.honyar.R;
import com.fentalia.app.honyar.adapter.LinkSubDeviceSelectAdapter;
import com.fentalia.app.honyar.base.BaseActivity;
import com.fentalia.app.honyar.base.Common;
import com.fentalia.app.honyar.bean.LinkScriptBean;
import com.fentalia.app.honyar.databinding.ActivityLinkMainDeviceSetBinding;
import com.ixralin.device.SmartAppliance;

import java.util.ArrayList;
import java.util.List;

public class LinkSubDeviceSelectActivity extends BaseActivity {
    private ActivityLinkMainDeviceSetBinding binding;
    private LinkSubDeviceSelectAdapter adapter;
    private List<SmartAppliance> list;

    @Override
    protected int setView() {
        return R.layout.activity_link_main_device_set;
    }

    @Override
    protected boolean isUseDataBinding() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        setShouldLogin(true);
        bar.setTitle("可联动设备");
        bar.setVisibleLeftImg(true);
        if (getStringData() != null && getStringData().equals(LinkDetailActivity.FROM_LINK_DETAIL_ACTIVITY)) {

            bar.setTextRight(getString(R.string.commit));
            bar.setRightClick(clickRightFromLinkDetailActivity);
        } else {
            bar.setTextRight(getString(R.string.next_step));
            bar.setRightClick(clickRight);
        }
        binding = (ActivityLinkMainDeviceSetBinding) viewDataBinding;
        binding.setBar(bar);
        // Must run before the adapter is built, because it assigns list and may finish the screen.
        getSubDeviceList();
        adapter = new LinkSubDeviceSelectAdapter(this, list);
        binding.recycleView.setAdapter(adapter);
        binding.recycleView.setLayoutManager(new LinearLayoutManager(this));
    }

    private void getSubDeviceList() {
        list = new ArrayList<>();
        for (SmartAppliance appliance : Common.getUserInfo().getApplianceList()) {
            if (appliance.devType == 0x6B) {         //副联动设备
                list.add(appliance);
                // Each matching appliance is added first, then removed again if an action already
                // uses its devSerial; with appliances A and B and an existing action for B, only A
                // stays.
                for (LinkScriptBean.ActionListBean bean : LinkDetailActivity.linkBean.getScript().getActionList()) {
                    if (bean.getId().equals(appliance.devSerial)) {
                        list.remove(list.size() - 1);
                        break;
                    }
                }
            }
        }
        // finish() here does not stop initView, so the adapter is still set up over the empty list
        // while the screen closes.
        if (list.size() == 0) {
            showMsg("没有可用的副联动设备");
            finish();
        }
    }

    View.OnClickListener clickRight = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            List<LinkScriptBean.ActionListBean> actionList = adapter.getActionList();
            if (actionList.size() != 0) {
                // Replaces the whole action list, so only the actions from this pass are kept when
                // creating a link.
                LinkDetailActivity.linkBean.getScript().setActionList(actionList);  //配置设备放到 linkBean中
                gotoActivity(LinkNameActivity.class);        //去填写名称
            }
        }
    };

    //点击事件
    View.OnClickListener clickRightFromLinkDetailActivity = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            List<LinkScriptBean.ActionListBean> actionList = adapter.getActionList();
            if (actionList.size() != 0) {
                // Appends instead of replacing, so the link keeps its existing actions; devices
                // already in that list were left out of the choices above.
                LinkDetailActivity.linkBean.getScript().getActionList().addAll(actionList);  //配置设备放到 linkBean中
                finish();
            }

        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {  //动作集合
            // The returned actions are handed to the adapter, whose getActionList is what both
            // right-button handlers read.
            ArrayList<LinkScriptBean.ActionListBean> actionList = (ArrayList<LinkScriptBean.ActionListBean>) data.getSerializableExtra("actionList");
            adapter.setActionList(actionList);
        }
    }
}
