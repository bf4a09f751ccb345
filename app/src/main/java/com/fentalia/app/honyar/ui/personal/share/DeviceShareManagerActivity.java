/*
 * Shows the user's devices in two tabs, own devices and devices shared to them, each held by a
 * fragment. The fragments are added once and switched by hiding and showing them. After login,
 * ApiGetOtherShareDeviceList fetches the shared-in devices. Its event feeds setList, which splits
 * the appliance list from Common.getUserInfo() into two lists and hands each to its fragment. The
 * radio group's checked child position picks the visible fragment.
 */
package com.fentalia.app.honyar.ui.personal.share;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.fentalia.app.honyar.R;
import com.fentalia.app.honyar.api.device.ApiGetOtherShareDeviceList;
import com.fentalia.app.honyar.base.BaseActivity;
import com.fentalia.app.honyar.base.Common;
import com.fentalia.app.honyar.databinding.ActivityDeviceShareManagerBinding;
import com.ixralin.bean.ShareDeviceBean;
import com.ixralin.device.SmartAppliance;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能描述：设备共享列表界面
 */

public class DeviceShareManagerActivity extends BaseActivity {
    private ActivityDeviceShareManagerBinding binding;
    private FragmentManager fragmentManager;
    private MyDeviceFragment myDeviceFragment;
    private ReceivedDeviceFragment receivedDeviceFragment;
    private List<SmartAppliance> listMyDevice, listReceivedDevice;

    @Override
    protected int setView() {
        return R.layout.activity_device_share_manager;
    }

    @Override
    protected boolean isUseDataBinding() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        setShouldLogin(true);
        bar.setTitle(getString(R.string.fragment_personal_device_share));
        bar.setVisibleLeftImg(true);
        binding = (ActivityDeviceShareManagerBinding) viewDataBinding;
        binding.setBar(bar);
        // The lists are created once, and setList clears them before refilling, so each refresh
        // passes the same list objects rebuilt from scratch.
        listMyDevice = new ArrayList<>();
        listReceivedDevice = new ArrayList<>();
        fragmentManager = getSupportFragmentManager();
        initFragment();
        binding.radioGroup.setOnCheckedChangeListener(onCheckedChangeListener);
    }

    private void initFragment() {
        myDeviceFragment = new MyDeviceFragment();
        receivedDeviceFragment = new ReceivedDeviceFragment();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Both fragments share one container. Hiding both and then showing the first in the same
        // transaction leaves only the own-devices tab visible at start.
        fragmentTransaction.add(binding.layoutFragment.getId(), myDeviceFragment);
        fragmentTransaction.add(binding.layoutFragment.getId(), receivedDeviceFragment);
        fragmentTransaction.hide(myDeviceFragment);
        fragmentTransaction.hide(receivedDeviceFragment);
        fragmentTransaction.show(myDeviceFragment);
        // commitAllowingStateLoss goes through even after the activity state is saved, where
        // commit() would throw.
        fragmentTransaction.commitAllowingStateLoss();
    }

    RadioGroup.OnCheckedChangeListener onCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
            // The tab is chosen by the checked button's position among the group's children, not
            // by its id. Index 0 shows own devices; any other index shows the received list.
            int curSelect = radioGroup.indexOfChild(radioGroup.findViewById(checkedId));
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.hide(myDeviceFragment);
            fragmentTransaction.hide(receivedDeviceFragment);
            if (curSelect == 0) {
                fragmentTransaction.show(myDeviceFragment);
            } else {
                fragmentTransaction.show(receivedDeviceFragment);
            }
            fragmentTransaction.commitAllowingStateLoss();
        }
    };
    private void setList(List<ShareDeviceBean> list) {
        listMyDevice.clear();
        listReceivedDevice.clear();
        /**
         * 我的设备
         */
        for (SmartAppliance appliance : Common.getUserInfo().getApplianceList()) {
            // Appliances with devType 5 or 130 are left out of both tabs, because the received
            // list is drawn only from listMyDevice.
            if (appliance.devType != 5 && !(appliance.devType == 130))
                listMyDevice.add(appliance);
        }
        /**
         * 分享给我的设备
         */
        for (ShareDeviceBean b : list) {
            for (int i = 0; i < listMyDevice.size(); i++) {
                if (b.getDevSN().equals(listMyDevice.get(i).devSerial)) {
                    listReceivedDevice.add(listMyDevice.get(i));
                    listMyDevice.remove(i);
                    break;
                }
            }
        }
        // Both fragments are refreshed after every reply, even when a list ends up empty.
        myDeviceFragment.refreshData(listMyDevice);
        receivedDeviceFragment.refreshData(listReceivedDevice);
    }

    @Override
    protected void doWhenLogin() {
        super.doWhenLogin();
        ApiGetOtherShareDeviceList.call();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ApiGetOtherShareDeviceList.GetOtherShareDeviceListEvent event) {
        dismissProgressDialog();
        if (event.isEventSuccess()){
            setList(event.getShareDeviceBeen());
        }else{
            // On failure the lists and fragments keep whatever they last showed.
            showMsg(event.getErrorDescribe());
        }
    }
}
