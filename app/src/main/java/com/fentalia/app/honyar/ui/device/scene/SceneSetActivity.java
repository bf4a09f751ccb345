/*
 * Edits which appliances of devType 107 belong to a scene and sets their timers. initRecycleView
 * builds one row per such appliance. The scene's current devices are then loaded; for a new scene,
 * the scene list is fetched first to find the created scene by name. Loaded devices mark their
 * rows selected and fill the timer fields parsed from ctrlInfo. Confirm deletes the scene's
 * existing devices, the delete event triggers adding the rows in sceneSetList, and the add event
 * closes the screen. Delay picker results return through onActivityResult, keyed by row index.
 */
package com.fentalia.app.honyar.ui.device.scene;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.fentalia.app.honyar.R;
import com.fentalia.app.honyar.adapter.SceneSetListAdapter;
import com.fentalia.app.honyar.api.scene.ApiAddSceneDevice;
import com.fentalia.app.honyar.api.scene.ApiDeleteSceneDevice;
import com.fentalia.app.honyar.api.scene.ApiGetSceneDeviceList;
import com.fentalia.app.honyar.api.scene.ApiGetSceneList;
import com.fentalia.app.honyar.base.BaseActivity;
import com.fentalia.app.honyar.base.Common;
import com.fentalia.app.honyar.bean.SceneBean;
import com.fentalia.app.honyar.bean.SceneDeviceBean;
import com.fentalia.app.honyar.bean.SceneSetBean;
import com.fentalia.app.honyar.databinding.ActivitySceneSetBinding;
import com.ixralin.device.SmartAppliance;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 编辑情景
 *
 * @package_name: com.fentalia.app.honyar.ui.device.scene
 */

public class SceneSetActivity extends BaseActivity {

    private ActivitySceneSetBinding binding;
    private SceneBean sceneBean;
    /**
     * One row per matching appliance; a row's position doubles as the request code seen in
     * onActivityResult.
     */
    private List<SceneSetBean> sceneSetList;
    private SceneSetListAdapter adapter;
    /**
     * Null until GetSceneDeviceList succeeds; confirm passes it to the delete call.
     */
    private List<SceneDeviceBean> sceneDeviceList;

    @Override
    protected boolean isUseDataBinding() {
        return true;
    }

    @Override
    protected int setView() {
        return R.layout.activity_scene_set;
    }

    @Override
    protected void initView() {
        super.initView();

        sceneBean = (SceneBean) getSerializableData();
        bar.setTitle(getString(R.string.scene_set));
        bar.setVisibleLeftImg(true);
        bar.setTextRight(getString(R.string.confirm));
        bar.setRightClick(clickBarRight);
        binding = (ActivitySceneSetBinding) viewDataBinding;
        binding.setBar(bar);
        binding.setScene(sceneBean);
        initRecycleView();
        showProgressDialog();
        // "new" comes from SceneSelectActivity after a scene is created.
        if (getStringData() != null && getStringData().equals("new")) {
            ApiGetSceneList.call();
        } else {
            ApiGetSceneDeviceList.call(sceneBean.getId());
        }
    }

    View.OnClickListener clickBarRight = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            showProgressDialog();
            // Saving is two steps: the existing devices are deleted first, then the
            // DeleteSceneDeviceEvent handler adds the current rows.
            ApiDeleteSceneDevice.call(sceneBean.getId(),sceneDeviceList);
        }
    };

    private void initRecycleView() {
        sceneSetList = new ArrayList<SceneSetBean>();
        for (SmartAppliance appliance : Common.getUserInfo().getApplianceList()) {
            if (appliance.devType == 107) {
                sceneSetList.add(new SceneSetBean(appliance));
            }
        }
        adapter = new SceneSetListAdapter(this, sceneSetList);
        binding.recycleView.setAdapter(adapter);
        binding.recycleView.setLayoutManager(new LinearLayoutManager(this));

    }

    private void refreshDeviceList() {
        for (SceneSetBean setBean : sceneSetList) {
            for (SceneDeviceBean deviceBean : sceneDeviceList) {
                // A row matches only when both its own serial and its parent serial equal the
                // device's sub and parent serial numbers.
                if (setBean.getAppliance().devSerial.equals(deviceBean.getSubSN()) && setBean.getAppliance().devParent.equals(deviceBean.getDevSN())) {
                    setBean.setSelect(true);
                    String ctrlInfo = deviceBean.getCtrlInfo();
                    // 15 is the length of "timerPluginSet=". The value runs from there to the
                    // first comma, and the keep time is whatever follows the last "=". For
                    // "timerPluginSet=1,t=600" this gives 1 and 600. Non-digit text makes parseInt
                    // throw.
                    setBean.setTimerPluginSet(Integer.parseInt(ctrlInfo.substring(ctrlInfo.indexOf("timerPluginSet=") + 15, ctrlInfo.indexOf(","))));
                    setBean.setTimerPluginKeepTime(Integer.parseInt(ctrlInfo.substring(ctrlInfo.lastIndexOf("=") + 1)));
                    // With a nonzero keep time the stored flag is swapped, so 1 becomes 2 and any
                    // other value becomes 1. For the example above the row ends with 2; a zero
                    // keep time leaves the parsed value unchanged.
                    if (setBean.getTimerPluginKeepTime() != 0) {
                        if (setBean.getTimerPluginSet() == 1) {
                            setBean.setTimerPluginSet(2);
                        } else {
                            setBean.setTimerPluginSet(1);
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode) {
            // The picker returns strings such as "07", which parse to 7.
            int hour = Integer.parseInt(data.getStringExtra(DelaySetTimeActivity.HOUR));
            int minute = Integer.parseInt(data.getStringExtra(DelaySetTimeActivity.MINUTE));
            // Stored in seconds, so 1 hour 30 minutes gives 3600 + 1800 = 5400. requestCode must
            // be a valid row index.
            sceneSetList.get(requestCode).setTimerPluginKeepTime(hour * 3600 + minute * 60);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ApiGetSceneList.GetSceneListEvent event) {
        if (event.isEventSuccess()) {
            for (SceneBean bean : Common.getUserInfo().getSceneList()) {
                // The first scene whose name matches is used; with no match, sceneBean keeps the
                // passed-in bean.
                if (bean.getName().equals(sceneBean.getName())) {
                    sceneBean = bean;
                    break;
                }
            }
            ApiGetSceneDeviceList.call(sceneBean.getId());
        } else {
            // Any load failure closes the screen, because there is nothing valid to edit.
            dismissProgressDialog();
            showMsg(event.getErrorDescribe());
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ApiGetSceneDeviceList.GetSceneDeviceListEvent event) {
        dismissProgressDialog();
        if (event.isEventSuccess()) {
            sceneDeviceList = event.getSceneDeviceList();
            refreshDeviceList();
        } else {
            showMsg(event.getErrorDescribe());
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ApiAddSceneDevice.AddSceneDeviceEvent event) {
        dismissProgressDialog();
        if (event.isEventSuccess()) {
            finish();
        } else {
            showMsg(event.getErrorDescribe());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ApiDeleteSceneDevice.DeleteSceneDeviceEvent event) {
        dismissProgressDialog();
        if (event.isEventSuccess()) {
            // Adding only after a successful delete makes the saved device set equal the current
            // rows.
            ApiAddSceneDevice.call(sceneBean.getId(), sceneSetList);
        } else {
            showMsg(event.getErrorDescribe());
        }
    }
}
