/*
 * Asks the server, on /video/option, whether a camera is already bound and whether it is bound to
 * this account. Only the device id is sent. The reply is parsed into an envelope carrying a
 * CheckBindBean, and the outcome is posted on EventBus as a CheckDeviceBindEvent.
 */
package com.fentalia.app.honyar.api.media;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.fentalia.app.honyar.api.base.BaseApi;
import com.fentalia.app.honyar.api.base.BaseEvent;
import com.fentalia.app.honyar.media.bean.MediaBaseBean;
import com.fentalia.app.honyar.media.bean.CheckBindBean;
import com.ixralin.listener.ResponseMethod;
import com.ixralin.listener.ResponseObject;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 查询摄像头是否已被绑定、是否绑定在本账号下
 */
public class ApiCheckDeviceBind extends BaseApi {

    public static void call(String deviceId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("deviceId", deviceId);
        getSdk().commonSend("/video/option", "checkDeviceBind", "", params, null, new ResponseMethod<ResponseObject>() {
            @Override
            public void success(int resultCode, ResponseObject responseObject) {
                String result = new String(responseObject.retData);
                Log.d("ApiCheckDeviceBind", result);
                // The TypeReference keeps the generic type, so getData() comes back as a
                // CheckBindBean rather than a plain JSON object.
                MediaBaseBean<CheckBindBean> baseBean = JSON.parseObject(result, new TypeReference<MediaBaseBean<CheckBindBean>>() {});
                if (baseBean.getResult().getCode().equals("0")) {
                    // On code "0" the event carries both the result code and the parsed bind data.
                    EventBus.getDefault().post(new CheckDeviceBindEvent(resultCode, baseBean.getResult().getData()));
                } else {
                    EventBus.getDefault().post(new CheckDeviceBindEvent(baseBean.getResult().getMsg()));
                }
            }

            @Override
            public void failure(int errorCode) {
                EventBus.getDefault().post(new CheckDeviceBindEvent(errorCode));
            }
        });
    }

    /**
     * checkBindBean is set only by the success constructor. It stays null for a server message or
     * a transport error, so subscribers should check it before use.
     */
    public static class CheckDeviceBindEvent extends BaseEvent {
        public CheckBindBean checkBindBean;

        CheckDeviceBindEvent(int resultCode) {
            super(resultCode);
        }

        CheckDeviceBindEvent(String errorStr) {
            super(errorStr);
        }

        CheckDeviceBindEvent(int resultCode, CheckBindBean checkBindBean) {
            super(resultCode);
            this.checkBindBean = checkBindBean;
        }
    }
}
