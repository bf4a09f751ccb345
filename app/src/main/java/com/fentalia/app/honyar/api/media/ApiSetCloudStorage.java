/*
 * Switches cloud storage on or off for channel "0" of a device through the "setStorageStrategy"
 * operation and reports the outcome as a SetCloudStorageEvent. The JSON body's result code decides
 * the event. "0" posts the transport code, and anything else posts the server's message. A
 * transport failure posts the error code.
 */
package com.fentalia.app.honyar.api.media;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.fentalia.app.honyar.api.base.BaseApi;
import com.fentalia.app.honyar.api.base.BaseEvent;
import com.fentalia.app.honyar.media.bean.MediaBaseBean;
import com.ixralin.listener.ResponseMethod;
import com.ixralin.listener.ResponseObject;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置设备云存储开关
 */
public class ApiSetCloudStorage extends BaseApi {

    public static void call(String deviceId, boolean isUse){
        HashMap<String, Object> params = new HashMap<>();
        params.put("deviceId", deviceId);
        // The flag travels as a string, so isUse=true sends status "on" and false sends "off".
        params.put("status", isUse ? "on" : "off");
        params.put("channelId", "0");
        getSdk().commonSend("/video/option", "setStorageStrategy", "", params, null, new ResponseMethod<ResponseObject>() {
            @Override
            public void success(int resultCode, ResponseObject responseObject) {
                Log.wtf("ApiSetCloudStorage", new String(responseObject.retData));
                // Only the result code and message are used, so the data part is read as a plain
                // Object.
                MediaBaseBean<Object> baseBean = JSON.parseObject(new String(responseObject.retData), new TypeReference<MediaBaseBean<Object>>() {});
                if (baseBean.getResult().getCode().equals("0")){
                    EventBus.getDefault().post(new SetCloudStorageEvent(resultCode));
                } else {
                    EventBus.getDefault().post(new SetCloudStorageEvent(baseBean.getResult().getMsg()));
                }
            }

            @Override
            public void failure(int errorCode) {
                EventBus.getDefault().post(new SetCloudStorageEvent(errorCode));
            }
        });
    }

    public static class SetCloudStorageEvent extends BaseEvent{

        SetCloudStorageEvent(int resultCode) {
            super(resultCode);
        }

        SetCloudStorageEvent(String errorStr) {
            super(errorStr);
        }
    }
}
