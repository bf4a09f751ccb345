/*
 * Lets the user pick the main device of a new linkage and passes it on to
 * LinkMainDeviceSetActivity. The candidates are the appliances whose devType and devSubType match
 * the fixed values in getMainDeviceList. The Next button does nothing until the adapter reports a
 * selection.
 */
package com.fentalia.app.honyar.ui.personal.link;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.fentalia.app.honyar.R;
import com.fentalia.app.honyar.adapter.LinkMainDeviceSelectAdapter;
import com.fentalia.app.honyar.base.BaseActivity;
import com.fentalia.app.honyar.base.Common;
import com.fentalia.app.honyar.databinding.ActivityLinkMainDeviceSetBinding;
import com.ixralin.device.SmartAppliance;

import java.util.ArrayList;
import java.util.List;

public class LinkMainDeviceSelectActivity extends BaseActivity {
    private ActivityLinkMainDeviceSetBinding binding;
    private LinkMainDeviceSelectAdapter adapter;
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
        bar.setTitle("主联动设备");
        bar.setVisibleLeftImg(true);
        bar.setTextRight(getString(R.string.next_step));
        bar.setRightClick(clickRight);
        binding = (ActivityLinkMainDeviceSetBinding) viewDataBinding;
        binding.setBar(bar);
        // Must run before the adapter is created, because it assigns list; with no matching
        // appliance the adapter simply gets an empty list.
        getMainDeviceList();
        adapter = new LinkMainDeviceSelectAdapter(this, list);
        binding.recycleView.setAdapter(adapter);
        binding.recycleView.setLayoutManager(new LinearLayoutManager(this));
    }

    private void getMainDeviceList() {
        list = new ArrayList<>();
        for (SmartAppliance appliance : Common.getUserInfo().getApplianceList()) {
            if (appliance.devType == 0x7A && appliance.devSubType == 1) {
                list.add(appliance);
            }
        }
    }

    View.OnClickListener clickRight = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A null result means nothing is selected, and the tap is ignored.
            SmartAppliance appliance = adapter.getSelectItem();
            if (appliance != null) {
                // No FROM_LINK_DETAIL_ACTIVITY flag is passed, so the set screen takes its
                // next-step path into the sub-device selection.
                gotoActivity(LinkMainDeviceSetActivity.class, appliance);
            }
        }
    };

}
