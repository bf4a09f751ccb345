/*
 * Unbinds an appliance and reports the result as an UnbindDeviceEvent. The SmartAppliance entry
 * refuses shared appliances, then picks by devType one of three SDK requests: a video commonSend,
 * a plug-delete command sent to the parent device, or a plain unbind by serial. Every branch posts
 * an UnbindDeviceEvent from its callbacks, carrying a code, or a message for a refused shared
 * appliance.
 */
package com.fentalia.app.honyar.api.device;

import com.alibaba.fastjson.JSON;
import com.fentalia.app.honyar.api.base.BaseApi;
import com.fentalia.app.honyar.api.base.BaseEvent;
import com.fentalia.app.honyar.api.infrared.PlugOperCtrl;
import com.ixralin.device.SmartAppliance;
import com.ixralin.listener.ResponseMethod;
import com.ixralin.listener.ResponseObject;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class ApiUnbindDevice extends BaseApi {

    /**
     * 解绑普通设备
     */
    public static void call(String serial) {
        getSdk().unbindDevice(serial, new ResponseMethod<Object>() {

            @Override
            public void success(int code, Object result) {
                //操作成功
                EventBus.getDefault().post(new UnbindDeviceEvent(code));
            }

            @Override
            public void failure(int errorCode) {
                //解除绑定失败
                EventBus.getDefault().post(new UnbindDeviceEvent(errorCode));
            }
        });
    }

    /**
     * 解绑入口
     */
    public static void call(SmartAppliance smartAppliance) {
        // Any nonzero devBelong counts as shared: a message event is posted and no SDK call is
        // made.
        if (smartAppliance.devBelong != 0) {
            EventBus.getDefault().post(new UnbindDeviceEvent("分享家电不能解绑！"));
            return;
        }
        // devType 121 goes to unBindMedia, 5 to unBindInfrared, anything else to the plain unbind
        // by serial.
        if (smartAppliance.devType == 121) {
            unBindMedia(smartAppliance);
        } else if (smartAppliance.devType == 5) {
            unBindInfrared(smartAppliance);
        } else {
            call(smartAppliance.devSerial);
        }
    }

    /**
     * 解绑音视频子设备
     */
    public static void unBindMedia(SmartAppliance smartAppliance) {
        HashMap<String, Object> params = new HashMap<>();
        // The serial travels as the devSN parameter; no body bytes are sent.
        params.put("devSN", smartAppliance.devSerial);
        getSdk().commonSend("/video/option", "UnBindDev", "", params, null, new ResponseMethod<ResponseObject>() {
            @Override
            public void success(int i, ResponseObject responseObject) {
                EventBus.getDefault().post(new UnbindDeviceEvent(i));
            }

            @Override
            public void failure(int errorCode) {
                EventBus.getDefault().post(new UnbindDeviceEvent(errorCode));
            }
        });
    }

    /**
     * 解绑红外设备
     */
    public static void unBindInfrared(SmartAppliance smartAppliance) {
        // Takes the text after the first underscore, e.g. abc_123 gives 123; with no underscore
        // indexOf returns -1, so the whole serial is used.
        final String g_DevId = smartAppliance.devSerial.substring(smartAppliance.devSerial.indexOf("_") + 1);
        final String sendMsgId = "";

        // fastjson serializes the PlugOperCtrl to the JSON that is sent as the request body.
        final String upPlugOperCmd = JSON.toJSONString(
                new PlugOperCtrl("plug_del", smartAppliance.chn, smartAppliance.devBrand, smartAppliance.devType, g_DevId, sendMsgId));
        // The parent device's serial fills both devSN and subSN, so the command goes to the
        // parent.
        String param = String.format("devSN=%s&subSN=%s&funCode=%s", smartAppliance.devParent, smartAppliance.devParent, "020700");
        getSdk().commonSend("/apc/control", "cmdRequest", param, null, upPlugOperCmd.getBytes(), new ResponseMethod<ResponseObject>() {
            @Override
            public void success(int i, ResponseObject responseObject) {
                EventBus.getDefault().post(new UnbindDeviceEvent(i));
            }

            @Override
            public void failure(int errorCode) {
                EventBus.getDefault().post(new UnbindDeviceEvent(errorCode));
            }
        });
    }

    public static class UnbindDeviceEvent extends BaseEvent {

        /**
         * The code constructor carries SDK results; the string constructor carries the
         * shared-appliance refusal.
         */
        UnbindDeviceEvent(int errorCode) {
            super(errorCode);
        }

        UnbindDeviceEvent(String errorDescribe) {
            super(errorDescribe);
        }

    }

}
