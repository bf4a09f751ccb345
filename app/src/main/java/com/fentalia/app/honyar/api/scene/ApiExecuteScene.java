/*
 * Asks the server to run a scene by id through the "executeScene" action, but only when the cached
 * user info says a user is logged in. The result is posted as an ExecuteSceneEvent.
 */
package com.fentalia.app.honyar.api.scene;

import com.fentalia.app.honyar.api.base.BaseApi;
import com.fentalia.app.honyar.api.base.BaseEvent;
import com.fentalia.app.honyar.base.Common;
import com.ixralin.listener.ResponseMethod;
import com.ixralin.listener.ResponseObject;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 执行场景
 */
public class ApiExecuteScene extends BaseApi {

    public static void call(String id) {
        // The login check happens before any request. When logged out, the event carries a message
        // instead of a code.
        if (!Common.getUserInfo().isLogin()) {
            EventBus.getDefault().post(new ExecuteSceneEvent("用户未登录"));
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        getSdk().commonSend("/v2/user/scene", "executeScene", "",
                params, null, new ResponseMethod<ResponseObject>() {
            @Override
            public void success(int code, ResponseObject resp) {
                EventBus.getDefault().post(new ExecuteSceneEvent(code));
            }

            @Override
            public void failure(int code) {
                EventBus.getDefault().post(new ExecuteSceneEvent(code));
            }
        });
    }

    /**
     * The String constructor is used only for the local login failure, and the int constructor for
     * server replies.
     */
    public static class ExecuteSceneEvent extends BaseEvent {

        ExecuteSceneEvent(int code) {
            super(code);
        }

        ExecuteSceneEvent(String message) {
            super(message);
        }
    }
}
