/*
 * Shows the devices that others have shared with the user. It reuses the fragment_my_device layout
 * and its binding class, with different header text and a ShareReceivedDeviceListAdapter. initView
 * must run before refreshData, which passes each new list straight to the adapter.
 */
package com.fentalia.app.honyar.ui.personal.share;

import android.support.v7.widget.LinearLayoutManager;

import com.fentalia.app.honyar.R;
import com.fentalia.app.honyar.adapter.ShareReceivedDeviceListAdapter;
import com.fentalia.app.honyar.base.BaseFragment;
import com.fentalia.app.honyar.databinding.FragmentMyDeviceBinding;
import com.ixralin.device.SmartAppliance;

import java.util.ArrayList;
import java.util.List;

public class ReceivedDeviceFragment extends BaseFragment {

    private ShareReceivedDeviceListAdapter adapter;

    private List<SmartAppliance> list;

    private FragmentMyDeviceBinding binding;

    @Override
    public void initView() {
        // The binding class is FragmentMyDeviceBinding because setView returns the same layout
        // that MyDeviceFragment uses.
        binding = (FragmentMyDeviceBinding)viewDataBinding;
        binding.textDescribe.setText("你收到以下分享设备");
        list = new ArrayList<>();
        adapter = new ShareReceivedDeviceListAdapter(mActivity,list);
        binding.recycleView.setAdapter(adapter);
        binding.recycleView.setLayoutManager(new LinearLayoutManager(mActivity));
    }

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
