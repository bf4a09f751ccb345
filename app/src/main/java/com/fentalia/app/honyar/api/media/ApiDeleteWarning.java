/*
 * Deletes one cloud recording of a camera through the deleteCloudRecord command on /video/option.
 * The device and record ids are taken from the given Record, on channel "0". The outcome arrives
 * as a DeleteWarningEvent on EventBus, carrying the result code, the server's msg text or the
 * transport error code.
 */
package com.fentalia.app.honyar.api.media;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.fentalia.app.honyar.api.base.BaseApi;
import com.fentalia.app.honyar.api.base.BaseEvent;
import com.fentalia.app.honyar.media.bean.MediaBaseBean;
import com.fentalia.app.honyar.media.bean.CloudRecordBean;
import com.ixralin.listener.ResponseMethod;
import com.ixralin.listener.ResponseObject;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 删除一条报警录像
 */
public class ApiDeleteWarning extends BaseApi {

    public static void call(CloudRecordBean.Record record) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("deviceId", record.getDeviceId());
        params.put("channelId", "0");
        params.put("recordId", record.getRecordId());
        getSdk().commonSend("/video/option", "deleteCloudRecord", "", params, null, new ResponseMethod<ResponseObject>() {
            @Override
            public void success(int resultCode, ResponseObject responseObject) {
                String result = new String(responseObject.retData);
                Log.d("ApiDeleteWarning", result);
                // The envelope is parsed with an untyped payload, because a delete needs only the
                // code and msg fields.
                MediaBaseBean<Object> baseBean = JSON.parseObject(result, new TypeReference<MediaBaseBean<Object>>() {});
                // "0" is the only success code. Anything else, including a reply that parses but
                // reports an error, goes to subscribers as message text.
                if (baseBean.getResult().getCode().equals("0")) {
                    EventBus.getDefault().post(new DeleteWarningEvent(resultCode));
                } else {
                    EventBus.getDefault().post(new DeleteWarningEvent(baseBean.getResult().getMsg()));
                }
            }

            @Override
            public void failure(int errorCode) {
                // Called when the request itself fails, before any reply can be parsed.
                EventBus.getDefault().post(new DeleteWarningEvent(errorCode));
            }
        });
    }

    public static class DeleteWarningEvent extends BaseEvent {

        DeleteWarningEvent(int resultCode) {
            super(resultCode);
        }

        DeleteWarningEvent(String errorStr) {
            super(errorStr);
        }
    }
}
