/*
 * Shows the Wi-Fi networks reported for the current device and lets the user refresh them. A
 * request for MediaMainActivity.appliance.devSerial is sent on each resume and on the title bar's
 * "refresh" button, with a progress dialog shown. The result event closes the dialog, and on
 * success it replaces the list given to the adapter.
 */
package com.fentalia.app.honyar.media.activity.about;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.fentalia.app.honyar.R;
import com.fentalia.app.honyar.api.media.ApiGetWifiList;
import com.fentalia.app.honyar.base.BaseActivity;
import com.fentalia.app.honyar.databinding.ActivityMediaWifiListBinding;
import com.fentalia.app.honyar.media.activity.MediaMainActivity;
import com.fentalia.app.honyar.media.adapter.MediaWifiAdapter;
import com.fentalia.app.honyar.media.bean.WifiBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @des Wifi列表
 */
public class MediaWifiActivity extends BaseActivity {

    private ActivityMediaWifiListBinding binding;
    private MediaWifiAdapter adapter;
    /**
     * Starts empty; the adapter is built on it, and each successful result swaps in the event's
     * list.
     */
    private List<WifiBean.Wifi> list = new ArrayList<>();
    View.OnClickListener barRightListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The progress dialog stays up until the result event arrives, whether it succeeded or
            // failed.
            showProgressDialog();
            ApiGetWifiList.call(MediaMainActivity.appliance.devSerial);
        }
    };

    @Override
    protected void initView() {
        super.initView();
        bar.setTitle(getString(R.string.media_wifi_config));
        bar.setVisibleLeftImg(true);
        bar.setTextRight("刷新");
        bar.setRightClick(barRightListener);

        binding = (ActivityMediaWifiListBinding) viewDataBinding;
        binding.setBar(bar);
        binding.setHolder(this);

        adapter = new MediaWifiAdapter(this, list);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        showProgressDialog();
        // The list is fetched on every resume, not only on first open, so it is fresh after
        // returning from another screen.
        ApiGetWifiList.call(MediaMainActivity.appliance.devSerial);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ApiGetWifiList.GetWifiListEvent event) {
        dismissProgressDialog();
        if (event.isEventSuccess()) {
            // The field is replaced and passed to refreshData(), so the adapter shows only the
            // latest result.
            list = event.wifiList;
            adapter.refreshData(list);
        } else {
            showMsg(event.getErrorDescribe());
        }
    }

    @Override
    protected int setView() {
        return R.layout.activity_media_wifi_list;
    }

    @Override
    protected boolean isUseDataBinding() {
        return true;
    }

}
