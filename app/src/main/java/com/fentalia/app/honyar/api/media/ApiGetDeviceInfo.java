/*
 * Fetches a bound camera's details with the bindDeviceInfo command on /video/option. Only the
 * device id is sent, with no channel. The parsed MediaDeviceBean is posted in this class's
 * GetDeviceInfoEvent, and failures post the server message or error code.
 */
package com.fentalia.app.honyar.api.media;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.fentalia.app.honyar.api.base.BaseApi;
import com.fentalia.app.honyar.api.base.BaseEvent;
import com.fentalia.app.honyar.media.bean.MediaBaseBean;
import com.fentalia.app.honyar.media.bean.MediaDeviceBean;
import com.ixralin.listener.ResponseMethod;
import com.ixralin.listener.ResponseObject;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 获取摄像头信息（通道、云存储状态、版本）
 */
public class ApiGetDeviceInfo extends BaseApi {

    public static void call(String deviceId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("deviceId", deviceId);
        getSdk().commonSend("/video/option", "bindDeviceInfo", "", params, null, new ResponseMethod<ResponseObject>() {
            @Override
            public void success(int resultCode, ResponseObject responseObject) {
                String result = new String(responseObject.retData);
                Log.d("ApiGetDeviceInfo", result);
                // fastjson fills the envelope's data as a MediaDeviceBean through the
                // TypeReference.
                MediaBaseBean<MediaDeviceBean> baseBean = JSON.parseObject(result, new TypeReference<MediaBaseBean<MediaDeviceBean>>() {});
                // Code "0" posts the data. Any other code posts getMsg() text in its place.
                if (baseBean.getResult().getCode().equals("0")) {
                    EventBus.getDefault().post(new GetDeviceInfoEvent(resultCode, baseBean.getResult().getData()));
                } else {
                    EventBus.getDefault().post(new GetDeviceInfoEvent(baseBean.getResult().getMsg()));
                }
            }

            @Override
            public void failure(int errorCode) {
                EventBus.getDefault().post(new GetDeviceInfoEvent(errorCode));
            }
        });
    }

    public static class GetDeviceInfoEvent extends BaseEvent {
        /**
         * Only the three-argument constructor sets this. Subscribers get null for both error
         * paths.
         */
        public MediaDeviceBean mediaDeviceBean;

        GetDeviceInfoEvent(int resultCode) {
            super(resultCode);
        }

        GetDeviceInfoEvent(String errorStr) {
            super(errorStr);
        }

        GetDeviceInfoEvent(int resultCode, MediaDeviceBean mediaDeviceBean) {
            super(resultCode);
            this.mediaDeviceBean = mediaDeviceBean;
        }
    }
}
