/*
 * Shows, in a vertical list, the devices the user owns and can share. initView casts the inherited
 * viewDataBinding to this layout's binding class, sets the header text and attaches a
 * ShareMyDeviceListAdapter over an empty list. refreshData then passes each new device list to
 * that adapter.
 */
package com.fentalia.app.honyar.ui.personal.share;

import android.support.v7.widget.LinearLayoutManager;

import com.fentalia.app.honyar.R;
import com.fentalia.app.honyar.adapter.ShareMyDeviceListAdapter;
import com.fentalia.app.honyar.base.BaseFragment;
import com.fentalia.app.honyar.databinding.FragmentMyDeviceBinding;
import com.ixralin.device.SmartAppliance;

import java.util.ArrayList;
import java.util.List;

public class MyDeviceFragment extends BaseFragment {

    private ShareMyDeviceListAdapter adapter;

    private List<SmartAppliance> list;

    private FragmentMyDeviceBinding binding;

    @Override
    public void initView() {
        binding = (FragmentMyDeviceBinding) viewDataBinding;
        binding.textDescribe.setText("你有以下设备，可以把它们分享给你的好友");
        list = new ArrayList<>();
        adapter = new ShareMyDeviceListAdapter(mActivity,list);
        binding.recycleView.setAdapter(adapter);
        binding.recycleView.setLayoutManager(new LinearLayoutManager(mActivity));
    }

    /**
     * Call this only after initView has run, because adapter is created there.
     */
    public void refreshData(List<SmartAppliance> data){
        adapter.refreshData(data);
    }

    @Override
    protected boolean isDataBinding() {
        return true;
    }

    @Override
    public int setView() {
        return R.layout.fragment_my_device;
    }
}
