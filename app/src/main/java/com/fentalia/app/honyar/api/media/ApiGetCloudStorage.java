/*
 * Reads a camera's cloud storage plan with the getStorageStrategy command on /video/option for
 * channel "0". It posts a GetDeviceInfoEvent holding a CloudStorageBean on success, or holding the
 * server message or transport error code otherwise.
 */
package com.fentalia.app.honyar.api.media;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.fentalia.app.honyar.api.base.BaseApi;
import com.fentalia.app.honyar.api.base.BaseEvent;
import com.fentalia.app.honyar.media.bean.MediaBaseBean;
import com.fentalia.app.honyar.media.bean.CloudStorageBean;
import com.ixralin.listener.ResponseMethod;
import com.ixralin.listener.ResponseObject;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 获取摄像头的云存储套餐
 */
public class ApiGetCloudStorage extends BaseApi {

    public static void call(String deviceId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("deviceId", deviceId);
        params.put("channelId", "0");
        getSdk().commonSend("/video/option", "getStorageStrategy", "", params, null, new ResponseMethod<ResponseObject>() {
            @Override
            public void success(int resultCode, ResponseObject responseObject) {
                String result = new String(responseObject.retData);
                Log.d("ApiGetCloudStorage", result);
                // The generic TypeReference makes fastjson build a CloudStorageBean for the data
                // field.
                MediaBaseBean<CloudStorageBean> baseBean = JSON.parseObject(result, new TypeReference<MediaBaseBean<CloudStorageBean>>() {});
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

    /**
     * This nested GetDeviceInfoEvent is a different type from the one in ApiGetDeviceInfo, despite
     * the shared simple name. EventBus delivers by type, so a subscriber must import this one to
     * get the storage result.
     */
    public static class GetDeviceInfoEvent extends BaseEvent {
        /**
         * Filled only by the success constructor; otherwise null.
         */
        public CloudStorageBean cloudStorageBean;

        GetDeviceInfoEvent(int resultCode) {
            super(resultCode);
        }

        GetDeviceInfoEvent(String errorStr) {
            super(errorStr);
        }

        GetDeviceInfoEvent(int resultCode, CloudStorageBean cloudStorageBean) {
            super(resultCode);
            this.cloudStorageBean = cloudStorageBean;
        }
    }
}
