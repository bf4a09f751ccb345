/*
 * Uploads a new avatar image: call passes the byte array to updateUserAvatar labelled "jpg" with
 * no local validation, so null or empty arrays reach the SDK as is, and both callbacks post an
 * UpdateHeadEvent carrying the returned code.
 */
package com.fentalia.app.honyar.api.user;

import com.fentalia.app.honyar.api.base.BaseApi;
import com.fentalia.app.honyar.api.base.BaseEvent;
import com.ixralin.listener.ResponseMethod;

import org.greenrobot.eventbus.EventBus;

public class ApiUpdateHead extends BaseApi {

    public static class UpdateHeadEvent extends BaseEvent {

        UpdateHeadEvent(int code) {
            super(code);
        }
    }

    public static void call(byte[] image) {
        getSdk().updateUserAvatar("jpg", image, new ResponseMethod<Object>() {
            @Override
            public void success(int code, Object o) {
                EventBus.getDefault().post(new UpdateHeadEvent(code));
            }

            @Override
            public void failure(int code) {
                EventBus.getDefault().post(new UpdateHeadEvent(code));
            }
        });
    }
}
