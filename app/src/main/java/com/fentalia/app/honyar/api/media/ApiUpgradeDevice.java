/*
 * Requests a firmware upgrade for a device through the "upgradeDevice" operation and posts an
 * UpgradeDeviceEvent with the outcome. It sends no channelId. A body result code of "0" posts the
 * transport code, and any other code posts the server message. A transport failure posts the error
 * code.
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
 * 设备升级
 */
public class ApiUpgradeDevice extends BaseApi {

    public static void call(String deviceId){
        HashMap<String, Object> params = new HashMap<>();
        params.put("deviceId", deviceId);
        getSdk().commonSend("/video/option", "upgradeDevice", "", params, null, new ResponseMethod<ResponseObject>() {
            @Override
            public void success(int resultCode, ResponseObject responseObject) {
                String result = new String(responseObject.retData);
                Log.wtf("ApiUpgradeDevice", result);
                // The data part is read as a plain Object because only the result code and message
                // are used.
                MediaBaseBean<Object> baseBean = JSON.parseObject(result, new TypeReference<MediaBaseBean<Object>>() {});
                // A non-zero body code still arrives through success, so this check, not the
                // callback, decides whether the upgrade was accepted.
                if (baseBean.getResult().getCode().equals("0")){
                    EventBus.getDefault().post(new UpgradeDeviceEvent(resultCode));
                } else {
                    EventBus.getDefault().post(new UpgradeDeviceEvent(baseBean.getResult().getMsg()));
                }
            }

            @Override
            public void failure(int errorCode) {
                EventBus.getDefault().post(new UpgradeDeviceEvent(errorCode));
            }
        });
    }

    public static class UpgradeDeviceEvent extends BaseEvent{

        UpgradeDeviceEvent(int resultCode) {
            super(resultCode);
        }

        UpgradeDeviceEvent(String errorStr) {
            super(errorStr);
        }
    }
}
