/*
 * Reads a camera's alarm plan with the deviceAlarmPlan command on /video/option for channel "0".
 * It parses the reply into a DeviceAlarmPlan and posts it in a GetDeviceAlarmPlanEvent. Failures
 * arrive as the same event with the server's message or the SDK error code instead.
 */
package com.fentalia.app.honyar.api.media;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.fentalia.app.honyar.api.base.BaseApi;
import com.fentalia.app.honyar.api.base.BaseEvent;
import com.fentalia.app.honyar.media.bean.MediaBaseBean;
import com.fentalia.app.honyar.media.bean.DeviceAlarmPlan;
import com.ixralin.listener.ResponseMethod;
import com.ixralin.listener.ResponseObject;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 获取摄像头的布防计划
 */
public class ApiGetDeviceAlarmPlan extends BaseApi {

    public static void call(String deviceId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("deviceId", deviceId);
        params.put("channelId", "0");
        getSdk().commonSend("/video/option", "deviceAlarmPlan", "", params, null, new ResponseMethod<ResponseObject>() {
            @Override
            public void success(int resultCode, ResponseObject responseObject) {
                String result = new String(responseObject.retData);
                Log.d("ApiGetDeviceAlarmPlan", result);
                MediaBaseBean<DeviceAlarmPlan> baseBean = JSON.parseObject(result, new TypeReference<MediaBaseBean<DeviceAlarmPlan>>() {});
                // Success depends only on the envelope code being "0", not on whether data is
                // present.
                if (baseBean.getResult().getCode().equals("0")) {
                    EventBus.getDefault().post(new GetDeviceAlarmPlanEvent(resultCode, baseBean.getResult().getData()));
                } else {
                    EventBus.getDefault().post(new GetDeviceAlarmPlanEvent(baseBean.getResult().getMsg()));
                }
            }

            @Override
            public void failure(int errorCode) {
                // A transport error posts its numeric code, and deviceAlarmPlan stays null.
                EventBus.getDefault().post(new GetDeviceAlarmPlanEvent(errorCode));
            }
        });
    }

    public static class GetDeviceAlarmPlanEvent extends BaseEvent {
        /**
         * Set only when the server answers with code "0". The two failure constructors leave it
         * null.
         */
        public DeviceAlarmPlan deviceAlarmPlan;

        GetDeviceAlarmPlanEvent(int resultCode) {
            super(resultCode);
        }

        GetDeviceAlarmPlanEvent(String errorStr) {
            super(errorStr);
        }

        GetDeviceAlarmPlanEvent(int resultCode, DeviceAlarmPlan deviceAlarmPlan) {
            super(resultCode);
            this.deviceAlarmPlan = deviceAlarmPlan;
        }
    }
}
