/*
 * Sends a "deleteScene" request for one scene id and posts a DeleteSceneEvent with the resulting
 * code.
 */
package com.fentalia.app.honyar.api.scene;

import com.fentalia.app.honyar.api.base.BaseApi;
import com.fentalia.app.honyar.api.base.BaseEvent;
import com.ixralin.listener.ResponseMethod;
import com.ixralin.listener.ResponseObject;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 删除场景
 */
public class ApiDeleteScene extends BaseApi {

    /**
     * Success and failure post the same event type, so subscribers tell them apart only by the
     * code.
     */
    public static void call(String id) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        getSdk().commonSend("/v2/user/scene", "deleteScene", "",
                params, null, new ResponseMethod<ResponseObject>() {
            @Override
            public void success(int code, ResponseObject resp) {
                EventBus.getDefault().post(new DeleteSceneEvent(code));
            }

            @Override
            public void failure(int code) {
                EventBus.getDefault().post(new DeleteSceneEvent(code));
            }
        });
    }

    public static class DeleteSceneEvent extends BaseEvent {

        DeleteSceneEvent(int code) {
            super(code);
        }
    }
}
