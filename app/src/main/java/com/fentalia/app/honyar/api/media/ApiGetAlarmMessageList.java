/*
 * Fetches one page of a camera's alarm messages between beginTime and endTime. The page's alarms
 * and the next page's cursor are posted as an ApiGetAlarmMessageEvent. To page, pass the
 * nextAlarmId from one event into the next call.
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
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 分页查询摄像头在一段时间内的报警消息（每页 count 条，从 nextAlarmId 起）
 */
public class ApiGetAlarmMessageList extends BaseApi {

    public static void call(String deviceId, String beginTime, String endTime, int count, String nextAlarmId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("deviceId", deviceId);
        params.put("channelId", "0");
        params.put("beginTime", beginTime);
        params.put("endTime", endTime);
        // count is boxed into the map as an Integer, while the other values are strings.
        params.put("count", count);
        params.put("nextAlarmId", nextAlarmId);
        getSdk().commonSend("/video/option", "getAlarmMessage", "", params, null, new ResponseMethod<ResponseObject>() {
            @Override
            public void success(int resultCode, ResponseObject responseObject) {
                String result = new String(responseObject.retData);
                Log.d("ApiGetAlarmMessageList", result);
                MediaBaseBean<AlarmMessageBean> baseBean = JSON.parseObject(result, new TypeReference<MediaBaseBean<AlarmMessageBean>>() {});
                if (baseBean.getResult().getCode().equals("0")) {
                    AlarmMessageBean data = baseBean.getResult().getData();
                    // A reply whose alarms field is null is turned into an empty list, so
                    // subscribers can iterate recordList on success without a null check.
                    List<AlarmMessageBean.Alarm> alarms = data.getAlarms();
                    // nextAlarmId is passed through as the server gives it, with no substitute;
                    // subscribers must handle it being absent.
                    EventBus.getDefault().post(new ApiGetAlarmMessageEvent(resultCode, alarms != null ? alarms : new ArrayList<AlarmMessageBean.Alarm>(), data.getNextAlarmId()));
                } else {
                    EventBus.getDefault().post(new ApiGetAlarmMessageEvent(baseBean.getResult().getMsg()));
                }
            }

            @Override
            public void failure(int errorCode) {
                EventBus.getDefault().post(new ApiGetAlarmMessageEvent(errorCode));
            }
        });
    }

    public static class ApiGetAlarmMessageEvent extends BaseEvent {
        /**
         * Set only on success, and then never null. For the message and error constructors it
         * stays null.
         */
        public List<AlarmMessageBean.Alarm> recordList;
        public String nextAlarmId;

        ApiGetAlarmMessageEvent(int resultCode) {
            super(resultCode);
        }

        ApiGetAlarmMessageEvent(String errorStr) {
            super(errorStr);
        }

        ApiGetAlarmMessageEvent(int resultCode, List<AlarmMessageBean.Alarm> recordList, String nextAlarmId) {
            super(resultCode);
            this.recordList = recordList;
            this.nextAlarmId = nextAlarmId;
        }
    }
}
