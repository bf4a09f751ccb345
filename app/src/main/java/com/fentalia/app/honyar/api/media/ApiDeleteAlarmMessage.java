/*
 * Deletes one alarm message of a camera through the deleteAlarmMessage command on /video/option.
 * The device and alarm ids are taken from the given Alarm. Success, a server message or a
 * transport error code is posted as a DeleteAlarmMessageEvent, which carries no data beyond that.
 */
package com.fentalia.app.honyar.api.media;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.fentalia.app.honyar.api.base.BaseApi;
import com.fentalia.app.honyar.api.base.BaseEvent;
import com.fentalia.app.honyar.media.bean.MediaBaseBean;
import com.fentalia.app.honyar.media.bean.AlarmMessageBean;
import com.ixralin.listener.ResponseMethod;
import com.ixralin.listener.ResponseObject;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 删除一条报警消息
 */
public class ApiDeleteAlarmMessage extends BaseApi {

    public static void call(AlarmMessageBean.Alarm alarm) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("deviceId", alarm.getDeviceId());
        // The channel is always "0" here, as in the other camera calls.
        params.put("channelId", "0");
        params.put("alarmId", alarm.getAlarmId());
        getSdk().commonSend("/video/option", "deleteAlarmMessage", "", params, null, new ResponseMethod<ResponseObject>() {
            @Override
            public void success(int resultCode, ResponseObject responseObject) {
                String result = new String(responseObject.retData);
                Log.d("ApiDeleteAlarmMessage", result);
                MediaBaseBean<Object> baseBean = JSON.parseObject(result, new TypeReference<MediaBaseBean<Object>>() {});
                // A code of "0" means the message was deleted. No data is read from the reply.
                if (baseBean.getResult().getCode().equals("0")) {
                    EventBus.getDefault().post(new DeleteAlarmMessageEvent(resultCode));
                } else {
                    EventBus.getDefault().post(new DeleteAlarmMessageEvent(baseBean.getResult().getMsg()));
                }
            }

            @Override
            public void failure(int errorCode) {
                // A failure at the SDK level gives only its numeric code. There is no server
                // message to show.
                EventBus.getDefault().post(new DeleteAlarmMessageEvent(errorCode));
            }
        });
    }

    public static class DeleteAlarmMessageEvent extends BaseEvent {

        DeleteAlarmMessageEvent(int resultCode) {
            super(resultCode);
        }

        DeleteAlarmMessageEvent(String errorStr) {
            super(errorStr);
        }
    }
}
