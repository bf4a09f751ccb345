/*
 * Shows the signed-in user's appliances in a list whose footer opens BindTypeActivity to add a
 * device, and keeps the list current through EventBus results delivered on the main thread. Once
 * login is confirmed, doWhenLogin requests the device list, and a rename or unbind that succeeds
 * requests it again. The list is redrawn only when a group-list event succeeds. The progress
 * dialog is dismissed only there or on a failure, so during a successful refresh it stays up until
 * that group-list event arrives.
 */
package com.fentalia.app.honyar.ui.personal.device;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.fentalia.app.honyar.R;
import com.fentalia.app.honyar.adapter.DeviceListAdapter;
import com.fentalia.app.honyar.adapter.dragExpandable.FooterAdapter;
import com.fentalia.app.honyar.api.device.ApiGetDeviceList;
import com.fentalia.app.honyar.api.device.ApiModifyApplianceName;
import com.fentalia.app.honyar.api.device.ApiUnbindDevice;
import com.fentalia.app.honyar.api.group.ApiGetGroupList;
import com.fentalia.app.honyar.base.BaseActivity;
import com.fentalia.app.honyar.base.Common;
import com.fentalia.app.honyar.databinding.ActivityDeviceListBinding;
import com.fentalia.app.honyar.ui.device.bind.BindTypeActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeviceListActivity extends BaseActivity {
    private ActivityDeviceListBinding binding;
    private DeviceListAdapter adapter;

    @Override
    protected int setView() {
        return R.layout.activity_device_list;
    }

    @Override
    protected boolean isUseDataBinding() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        setShouldLogin(true);
        bar.setTitle(getString(R.string.fragment_personal_device_manager));
        bar.setVisibleLeftImg(true);
        binding = (ActivityDeviceListBinding) viewDataBinding;
        binding.setBar(bar);
        binding.setUser(Common.getUserInfo());
        // The adapter is built from the appliance list that Common.getUserInfo() holds at this
        // moment; later redraws go through adapter.notifyChanged rather than a new adapter.
        adapter = new DeviceListAdapter(this, Common.getUserInfo().getApplianceList());
        // The RecyclerView is given this wrapper, not the device adapter, and a tap on the footer
        // goes to onClickListener below.
        FooterAdapter footerAdapter = new FooterAdapter(adapter, onClickListener);
        binding.recycleView.setAdapter(footerAdapter);
        binding.recycleView.setLayoutManager(new LinearLayoutManager(this));

    }

    @Override
    protected void doWhenLogin() {
        super.doWhenLogin();
        ApiGetDeviceList.call();
    }


    //点击事件
    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            gotoActivity(BindTypeActivity.class);
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ApiGetGroupList.GetGroupListEvent event) {
        dismissProgressDialog();
        if (event.isEventSuccess()) {
            // The device list's own success event does nothing here; this group-list success is
            // where the adapter is told to redraw.
            adapter.notifyChanged();
        } else {
            showMsg(event.getErrorDescribe());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ApiGetDeviceList.GetDeviceListEvent event) {
        // Only failure is handled, so on success the progress dialog stays showing.
        if (!event.isEventSuccess()) {
            dismissProgressDialog();
            showMsg(event.getErrorDescribe());
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ApiModifyApplianceName.ModifyApplianceNameEvent event) {
        if (event.isEventSuccess()) {
            // A successful rename fetches the list again, and the dialog is kept until that fetch
            // reports back.
            ApiGetDeviceList.call();
        } else {
            showMsg(event.getErrorDescribe());
            dismissProgressDialog();
        }


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ApiUnbindDevice.UnbindDeviceEvent event) {
        if (event.isEventSuccess()) {
            // A successful unbind refetches in the same way, while a failure shows the server's
            // error text and drops the dialog.
            ApiGetDeviceList.call();
        } else {
            showMsg(event.getErrorDescribe());
            dismissProgressDialog();
        }
    }
}
