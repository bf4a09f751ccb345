/*
 * Queries the cloud for a camera's stored records between two times over /video/option with method
 * queryCloudRecords, and posts the outcome as a GetWarningListEvent. A zero result code yields an
 * event carrying the records. A cloud error carries its message and a transport failure its error
 * code, and in both those cases recordList stays null.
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
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 查询摄像头在一段时间内的报警录像（第 from 到 to 条）
 */
public class ApiGetWarningList extends BaseApi {

    public static void call(String deviceId, String beginTime, String endTime, int from, int to) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("deviceId", deviceId);
        // Only channel 0 of the device is queried.
        params.put("channelId", "0");
        params.put("beginTime", beginTime);
        params.put("endTime", endTime);
        // The range is sent as text, for example from 1 and to 20 give "1-20".
        params.put("queryRange", from + "-" + to);
        getSdk().commonSend("/video/option", "queryCloudRecords", "", params, null, new ResponseMethod<ResponseObject>() {
            @Override
            public void success(int resultCode, ResponseObject responseObject) {
                String result = new String(responseObject.retData);
                Log.d("ApiGetWarningList", result);
                MediaBaseBean<CloudRecordBean> baseBean = JSON.parseObject(result, new TypeReference<MediaBaseBean<CloudRecordBean>>() {});
                // The code is compared as the string "0"; any other value counts as a cloud error.
                if (baseBean.getResult().getCode().equals("0")) {
                    List<CloudRecordBean.Record> records = baseBean.getResult().getData().getRecords();
                    // A reply without records becomes an empty list, so a success event never
                    // carries a null list.
                    EventBus.getDefault().post(new GetWarningListEvent(resultCode, records != null ? records : new ArrayList<CloudRecordBean.Record>()));
                } else {
                    EventBus.getDefault().post(new GetWarningListEvent(baseBean.getResult().getMsg()));
                }
            }

            @Override
            public void failure(int errorCode) {
                EventBus.getDefault().post(new GetWarningListEvent(errorCode));
            }
        });
    }

    public static class GetWarningListEvent extends BaseEvent {
        /**
         * Set only by the three-argument constructor; null on error events.
         */
        public List<CloudRecordBean.Record> recordList;

        GetWarningListEvent(int resultCode) {
            super(resultCode);
        }

        GetWarningListEvent(String errorStr) {
            super(errorStr);
        }

        GetWarningListEvent(int resultCode, List<CloudRecordBean.Record> recordList) {
            super(resultCode);
            this.recordList = recordList;
        }
    }
}
