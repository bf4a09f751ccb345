/*
 * Builds an XML body naming each device to detach from a scene and sends it to the scene service's
 * "removeSceneApc" action. The outcome is posted as a DeleteSceneDeviceEvent. A null or empty list
 * skips the request and posts code 0 immediately.
 */
package com.fentalia.app.honyar.api.scene;

import android.util.Log;

import com.fentalia.app.honyar.api.base.BaseApi;
import com.fentalia.app.honyar.api.base.BaseEvent;
import com.fentalia.app.honyar.bean.SceneDeviceBean;
import com.ixralin.listener.ResponseMethod;
import com.ixralin.listener.ResponseObject;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 删除场景设备
 */
public class ApiDeleteSceneDevice extends BaseApi{

    public static void call(final String sceneId, final List<SceneDeviceBean> sceneDeviceList) {
        // This guard lets packageData assume a non-empty list, so it never builds a body with an
        // empty params element.
        if (sceneDeviceList == null || sceneDeviceList.size() == 0) {
            EventBus.getDefault().post(new DeleteSceneDeviceEvent(0));
            return;
        }
        // Every device in the list is sent; there is no selection filter as there is when adding.
        byte[] data = packageData(sceneId, sceneDeviceList);
        getSdk().commonSend("/v2/user/scene", "removeSceneApc", "",
                null, data, new ResponseMethod<ResponseObject>() {
            @Override
            public void success(int code, ResponseObject resp) {
                EventBus.getDefault().post(new DeleteSceneDeviceEvent(code));
            }

            @Override
            public void failure(int code) {
                EventBus.getDefault().post(new DeleteSceneDeviceEvent(code));
            }
        });
    }

    private static byte[] packageData(String sceneId, List<SceneDeviceBean> sceneDeviceList) {
        StringBuilder sb = new StringBuilder();
        sb.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
        sb.append("<request>");
        sb.append("<params>");
        for (SceneDeviceBean bean : sceneDeviceList) {
            // The scene id goes in an sId attribute here, unlike the id attribute used when adding
            // devices. Each device is identified by its devSN and subSN pair.
            sb.append("<param sId=\"").append(sceneId)
                    .append("\" devSN=\"").append(bean.getDevSN())
                    .append("\" subSN=\"").append(bean.getSubSN())
                    .append("\"/>");
        }
        sb.append("</params>");
        sb.append("</request>");
        Log.wtf("data", sb.toString());
        // Bytes use the platform default charset, which on Android is UTF-8, as declared in the
        // XML header.
        return sb.toString().getBytes();
    }

    public static class DeleteSceneDeviceEvent extends BaseEvent {

        DeleteSceneDeviceEvent(int code) {
            super(code);
        }
    }
}
