/*
 * Checks a new device name, then asks the "/video/option" service to rename channel "0" of the
 * device. The outcome reaches callers only through a posted ModifyDeviceNameEvent.
 */
package com.fentalia.app.honyar.api.media;

import android.text.TextUtils;

import com.fentalia.app.honyar.api.base.BaseApi;
import com.fentalia.app.honyar.api.base.BaseEvent;
import com.fentalia.app.honyar.utils.EncodeUtils;
import com.ixralin.listener.ResponseMethod;
import com.ixralin.listener.ResponseObject;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 更改设备名
 */
public class ApiModifyMediaName extends BaseApi {

    public static void call(String deviceId, String name){
        // An empty string from checkInput means the name passed. Any other value is a user-facing
        // message, which is posted in place of the request, and nothing is sent.
        String errorMsg = checkInput(name);
        if (!TextUtils.isEmpty(errorMsg)) {
            EventBus.getDefault().post(new ModifyDeviceNameEvent(errorMsg));
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("deviceId", deviceId);
        params.put("channelId", "0");
        // The length check ran on the raw name, so the encoded value sent here can be longer than
        // 14 characters.
        params.put("name", EncodeUtils.htmlEncode(name));
        getSdk().commonSend("/video/option", "modifyDeviceName", "", params, null, new ResponseMethod<ResponseObject>() {
            @Override
            public void success(final int resultCode, ResponseObject responseObject) {
                // The response body is not read, so the event carries only the transport result
                // code.
                EventBus.getDefault().post(new ModifyDeviceNameEvent(resultCode));
            }

            @Override
            public void failure(int errorCode) {
                EventBus.getDefault().post(new ModifyDeviceNameEvent(errorCode));
            }
        });
    }

    private static String checkInput(String name) {
        if (TextUtils.isEmpty(name)){
            return "请输入设备名称！";
        }
        // Length counts UTF-16 chars: a 14-character name passes, and a 15-character one gets the
        // limit message.
        if (name.length() > 14){
            return "输入设备名称最长不能超过14位！";
        }
        return "";
    }

    public static class ModifyDeviceNameEvent extends BaseEvent{

        ModifyDeviceNameEvent(int resultCode) {
            super(resultCode);
        }

        ModifyDeviceNameEvent(String errorStr) {
            super(errorStr);
        }
    }
}
