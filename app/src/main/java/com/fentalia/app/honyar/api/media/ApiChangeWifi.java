/*
 * Asks the server, through the shared SDK, to move a camera onto another Wi-Fi network. It sends
 * the device id, bssid, ssid and password as a controlDeviceWifi command on /video/option. The
 * call returns nothing; the result arrives later as a ChangeWifiEvent on the default EventBus, and
 * callers must subscribe to get it.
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
 * 让摄像头改连另一个 Wi-Fi
 */
public class ApiChangeWifi extends BaseApi {

    public static void call(String deviceId, String bssid, String ssid, String password) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("deviceId", deviceId);
        params.put("bssid", bssid);
        params.put("ssid", ssid);
        params.put("password", password);
        getSdk().commonSend("/video/option", "controlDeviceWifi", "", params, null, new ResponseMethod<ResponseObject>() {
            @Override
            public void success(int resultCode, ResponseObject responseObject) {
                // The reply bytes are decoded with the platform default charset and parsed by
                // fastjson into the shared envelope. The data is left untyped because nothing from
                // it is used.
                String result = new String(responseObject.retData);
                Log.d("ApiChangeWifi", result);
                MediaBaseBean<Object> baseBean = JSON.parseObject(result, new TypeReference<MediaBaseBean<Object>>() {});
                // Only the code "0" counts as success and posts the SDK result code. Any other
                // code posts the server's msg text instead, so subscribers can tell the outcomes
                // apart by which field of the event is set.
                if (baseBean.getResult().getCode().equals("0")) {
                    EventBus.getDefault().post(new ChangeWifiEvent(resultCode));
                } else {
                    EventBus.getDefault().post(new ChangeWifiEvent(baseBean.getResult().getMsg()));
                }
            }

            @Override
            public void failure(int errorCode) {
                // A transport failure posts the SDK error code, not a server message.
                EventBus.getDefault().post(new ChangeWifiEvent(errorCode));
            }
        });
    }

    public static class ChangeWifiEvent extends BaseEvent {

        ChangeWifiEvent(int resultCode) {
            super(resultCode);
        }

        ChangeWifiEvent(String errorStr) {
            super(errorStr);
        }
    }
}
