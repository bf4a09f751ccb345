/*
 * Turns alarm reporting on or off for channel "0" of a device and posts a SetDeviceAlarmPlanEvent
 * when the request completes.
 */
package com.fentalia.app.honyar.api.media;

import com.fentalia.app.honyar.api.base.BaseApi;
import com.fentalia.app.honyar.api.base.BaseEvent;
import com.ixralin.listener.ResponseMethod;
import com.ixralin.listener.ResponseObject;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置设备报警策略
 */
public class ApiSetDeviceAlarmPlan extends BaseApi {

    public static void call(String deviceId, boolean enable){
        HashMap<String, Object> params = new HashMap<>();
        params.put("deviceId", deviceId);
        params.put("channelId", "0");
        // Unlike the cloud-storage switch, this flag is sent as a Boolean value, not as a string.
        params.put("enable", enable);
        getSdk().commonSend("/video/option", "modifyDeviceAlarmStatus", "", params, null, new ResponseMethod<ResponseObject>() {
            @Override
            public void success(final int resultCode, ResponseObject responseObject) {
                // Neither callback reads the body. Success and failure both use the int
                // constructor, so the event carries only a number.
                EventBus.getDefault().post(new SetDeviceAlarmPlanEvent(resultCode));
            }

            @Override
            public void failure(int errorCode) {
                EventBus.getDefault().post(new SetDeviceAlarmPlanEvent(errorCode));
            }
        });
    }


    public static class SetDeviceAlarmPlanEvent extends BaseEvent{

        SetDeviceAlarmPlanEvent(int resultCode) {
            super(resultCode);
        }
    }
}
