/*
 * Asks the "/video/option" service to start initialising the SD card on channel "0" of a device,
 * then posts a RecoverSDCardEvent. On a transport success the JSON body is parsed. A body code of
 * "0" yields an event with readable status text from getDes, and any other code yields one
 * carrying the server message. A transport failure yields one with the error code.
 */
package com.fentalia.app.honyar.api.media;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.fentalia.app.honyar.api.base.BaseApi;
import com.fentalia.app.honyar.api.base.BaseEvent;
import com.fentalia.app.honyar.media.bean.MediaBaseBean;
import com.fentalia.app.honyar.media.bean.RecoverSDCardBean;
import com.ixralin.listener.ResponseMethod;
import com.ixralin.listener.ResponseObject;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 设备SD卡初始化
 */
public class ApiRecoverSDCard extends BaseApi {

    public static void call(String deviceId){
        HashMap<String, Object> params = new HashMap<>();
        params.put("deviceId", deviceId);
        params.put("channelId", "0");
        getSdk().commonSend("/video/option", "recoverSDCard", "", params, null, new ResponseMethod<ResponseObject>() {
            @Override
            public void success(int resultCode, ResponseObject responseObject) {
                String result = new String(responseObject.retData);
                Log.wtf("ApiRecoverSDCard", result);
                // The TypeReference keeps the generic RecoverSDCardBean type, so getData() returns
                // a typed bean rather than a raw JSON object.
                MediaBaseBean<RecoverSDCardBean> baseBean = JSON.parseObject(result, new TypeReference<MediaBaseBean<RecoverSDCardBean>>() {});
                // "0" is the success code inside the body. It is separate from the transport
                // resultCode, which is still passed into the success event.
                if (baseBean.getResult().getCode().equals("0")){
                    EventBus.getDefault().post(new RecoverSDCardEvent(resultCode, getDes(baseBean.getResult().getData().getResult())));
                } else {
                    EventBus.getDefault().post(new RecoverSDCardEvent(baseBean.getResult().getMsg()));
                }
            }

            @Override
            public void failure(int errorCode) {
                EventBus.getDefault().post(new RecoverSDCardEvent(errorCode));
            }
        });
    }

    public static String getDes(String result){
        // Every input maps to a message, and unknown states get the same text as "sdcard-error".
        // For example, "in-recover" gives the in-progress text.
        switch (result) {
            case "start-recover":
                return "开始初始化!";
            case "in-recover":
                return "正在初始化!";
            case "no-sdcard":
                return "插槽内无SD卡!";
            case "sdcard-error":
                return "其他SD卡错误!";
            default:
                return "其他SD卡错误!";
        }
    }

    public static class RecoverSDCardEvent extends BaseEvent{
        /**
         * Set only by the two-argument constructor; events from the other constructors leave it
         * null.
         */
        public String des;

        RecoverSDCardEvent(int resultCode) {
            super(resultCode);
        }

        RecoverSDCardEvent(String errorStr) {
            super(errorStr);
        }

        RecoverSDCardEvent(int resultCode, String des) {
            super(resultCode);
            this.des = des;
        }
    }
}
