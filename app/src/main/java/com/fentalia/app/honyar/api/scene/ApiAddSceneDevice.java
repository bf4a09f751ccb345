/*
 * Builds an XML request body from the selected entries of a scene-setting list and sends it as raw
 * data to the scene service's "addSceneApc" action. The outcome is reported only through EventBus,
 * as an AddSceneDeviceEvent carrying the result code. If no entry is selected, nothing is sent and
 * an event with code 0 is posted at once.
 */
package com.fentalia.app.honyar.api.scene;

import android.util.Log;

import com.fentalia.app.honyar.api.base.BaseApi;
import com.fentalia.app.honyar.api.base.BaseEvent;
import com.fentalia.app.honyar.bean.SceneSetBean;
import com.ixralin.listener.ResponseMethod;
import com.ixralin.listener.ResponseObject;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 添加场景设备
 */
public class ApiAddSceneDevice extends BaseApi {

    /**
     * Requests are asynchronous; callers learn the result only by subscribing to
     * AddSceneDeviceEvent.
     */
    public static void call(final String sceneId, final List<SceneSetBean> sceneSetBeanList) {
        byte[] data = packageData(sceneId, sceneSetBeanList);
        if (data == null) {
            // A null body means no bean was selected, so this posts code 0 without any network
            // call.
            EventBus.getDefault().post(new AddSceneDeviceEvent(0));
            return;
        }
        // Parameters are null because the whole payload travels in the byte body.
        getSdk().commonSend("/v2/user/scene", "addSceneApc", "",
                null, data, new ResponseMethod<ResponseObject>() {
            @Override
            public void success(int code, ResponseObject resp) {
                EventBus.getDefault().post(new AddSceneDeviceEvent(code));
            }

            @Override
            public void failure(int code) {
                EventBus.getDefault().post(new AddSceneDeviceEvent(code));
            }
        });
    }

    private static byte[] packageData(String sceneId, List<SceneSetBean> sceneSetBeanList) {
        StringBuilder sb = new StringBuilder();
        sb.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
        sb.append("<request>");
        sb.append("<params>");
        // This stays true until a selected bean is found and decides whether packageData returns
        // null.
        boolean isNoneSelect = true;
        for (SceneSetBean bean : sceneSetBeanList) {
            if (bean.isSelect()) {
                isNoneSelect = false;
                int timerPluginSet = bean.getTimerPluginSet();
                if (bean.getTimerPluginKeepTime() != 0) {
                    // A nonzero keep time flips the sent value: 1 becomes 2, and any other value
                    // becomes 1. For example, set 1 with keep time 30 sends 2, while set 0 or 2
                    // with keep time 30 sends 1.
                    timerPluginSet = timerPluginSet == 1 ? 2 : 1 ;
                }
                // Each selected bean adds one self-closing param element tagged with the same
                // scene id. The funCode and enable values are fixed.
                sb.append("<param id=\"").append(sceneId)
                        .append("\" funCode=\"").append("020100")
                        .append("\" enable=\"").append("1")
                        .append("\" devSN=\"").append(bean.getAppliance().devParent)
                        .append("\" subSN=\"").append(bean.getAppliance().devSerial)
                        .append("\" apcType=\"").append(bean.getAppliance().devType)
                        .append("\" brand=\"").append(bean.getAppliance().devBrand)
                        .append("\" ctrlInfo=\"").append("timerPluginSet=").append(timerPluginSet)
                        .append(",timerPluginKeepTime=").append(bean.getTimerPluginKeepTime())
                        .append("\"/>");
            }
        }
        sb.append("</params>");
        sb.append("</request>");
        Log.wtf("data", sb.toString());
        // getBytes() uses the platform default charset, which on Android is UTF-8, matching the
        // declared encoding.
        return isNoneSelect ? null : sb.toString().getBytes();
    }

    public static class AddSceneDeviceEvent extends BaseEvent {

        AddSceneDeviceEvent(int code) {
            super(code);
        }
    }
}
