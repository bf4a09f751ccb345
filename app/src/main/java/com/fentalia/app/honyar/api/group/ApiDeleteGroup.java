/*
 * Deletes a server-side group by its id and posts a DeleteGroupEvent on EventBus. On success the
 * cached group list refresh is requested before the event with the response code is posted; a
 * failure posts only the code.
 */
package com.fentalia.app.honyar.api.group;

import com.fentalia.app.honyar.api.base.BaseApi;
import com.fentalia.app.honyar.api.base.BaseEvent;
import com.ixralin.listener.ResponseMethod;
import com.ixralin.listener.ResponseObject;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 删除分组
 */

public class ApiDeleteGroup extends BaseApi {

    public static class DeleteGroupEvent extends BaseEvent {
        DeleteGroupEvent(int code) {
            super(code);
        }
    }

    /**
     * 调用接口
     */
    public static void call(int grpId) {
        HashMap<String, Object> sendTable = new HashMap<>();
        sendTable.put("grpId", grpId);

        getSdk().commonSend("/v2/dev/group", "deleteGroup", "", sendTable, null, new ResponseMethod<ResponseObject>() {
            @Override
            public void success(int code, ResponseObject responseObject) {

                // The refresh is only started here; its result arrives later as a separate
                // GetGroupListEvent.
                ApiGetGroupList.call();
                EventBus.getDefault().post(new DeleteGroupEvent(code));
            }

            @Override
            public void failure(int code) {

                EventBus.getDefault().post(new DeleteGroupEvent(code));
            }
        });
    }
}
