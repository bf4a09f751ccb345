/*
 * Asks the "getSceneApcList" action for the devices attached to one scene and posts them in a
 * GetSceneDeviceListEvent. Nothing is cached; the parsed list lives only in the event.
 */
package com.fentalia.app.honyar.api.scene;

import com.fentalia.app.honyar.api.base.BaseApi;
import com.fentalia.app.honyar.api.base.BaseEvent;
import com.fentalia.app.honyar.bean.SceneDeviceBean;
import com.fentalia.app.honyar.utils.XmlParser;
import com.ixralin.listener.ResponseMethod;
import com.ixralin.listener.ResponseObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 获取场景设备列表
 */
public class ApiGetSceneDeviceList extends BaseApi {

    public static void call(String id) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        getSdk().commonSend("/v2/user/scene", "getSceneApcList", "",
                params, null, new ResponseMethod<ResponseObject>() {
            @Override
            public void success(int code, ResponseObject resp) {
                // A fresh list is filled by the parser, so an empty reply gives an empty, non-null
                // list.
                ArrayList<SceneDeviceBean> sceneDeviceList = new ArrayList<>();
                XmlParser.parseSceneDeviceList(resp.retData, sceneDeviceList);
                // The success code and the parsed devices travel together in one event.
                EventBus.getDefault().post(new GetSceneDeviceListEvent(code, sceneDeviceList));
            }

            @Override
            public void failure(int code) {
                // On failure, the event's device list remains null, so subscribers must check the
                // code before reading it.
                EventBus.getDefault().post(new GetSceneDeviceListEvent(code));
            }
        });
    }


    public static class GetSceneDeviceListEvent extends BaseEvent {
        /**
         * Null unless built by the success constructor.
         */
        private List<SceneDeviceBean> sceneDeviceList;

        GetSceneDeviceListEvent(int code) {
            super(code);
        }

        GetSceneDeviceListEvent(int code, List<SceneDeviceBean> sceneDeviceList) {
            super(code);
            this.sceneDeviceList = sceneDeviceList;
        }

        public List<SceneDeviceBean> getSceneDeviceList() {
            return sceneDeviceList;
        }
    }
}
