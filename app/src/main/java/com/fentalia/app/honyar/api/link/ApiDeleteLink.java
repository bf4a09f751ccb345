/*
 * Sends a deleteLinkage request for the given id to /v2/user/linkage and reports the outcome by
 * posting a DeleteLinkEvent on the default EventBus. Subscribers can tell the outcome apart only
 * by its result code, since neither callback passes on any response data.
 */
package com.fentalia.app.honyar.api.link;

import com.fentalia.app.honyar.api.base.BaseApi;
import com.fentalia.app.honyar.api.base.BaseEvent;
import com.ixralin.listener.ResponseMethod;
import com.ixralin.listener.ResponseObject;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 删除我的联动
 */
public class ApiDeleteLink extends BaseApi {
    /**
     * id is sent as given, without checking. Success and failure both post a DeleteLinkEvent with
     * the code.
     */
    public static void call(String id) {

        HashMap<String,Object> params = new HashMap<>();
        params.put("id",id);

        // The response body is ignored on success; only the code reaches subscribers.
        getSdk().commonSend("/v2/user/linkage", "deleteLinkage", "",
                params, null, new ResponseMethod<ResponseObject>() {
                    @Override
                    public void success(int code, ResponseObject resp) {
                        EventBus.getDefault().post(new DeleteLinkEvent(code));
                    }

                    @Override
                    public void failure(int code) {
                        EventBus.getDefault().post(new DeleteLinkEvent(code));
                    }
                });
    }

    /**
     * Its constructor is package-private, so only code in this package creates these events.
     */
    public static class DeleteLinkEvent extends BaseEvent {
        DeleteLinkEvent(int resultCode) {
            super(resultCode);
        }
    }
}
