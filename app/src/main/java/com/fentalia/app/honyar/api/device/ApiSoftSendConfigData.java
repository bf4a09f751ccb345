/*
 * Sends a device serial and Wi-Fi link parameters through the SDK's device-config interface and
 * reports the outcome as a SoftSendConfigDataEvent.
 */
package com.fentalia.app.honyar.api.device;

import com.fentalia.app.honyar.api.base.BaseApi;
import com.fentalia.app.honyar.api.base.BaseEvent;
import com.fentalia.app.honyar.base.MyApplication;
import com.ixralin.BasicSDK.FentaLiaSDKManager;
import com.ixralin.listener.ResponseMethod;

import org.greenrobot.eventbus.EventBus;

public class ApiSoftSendConfigData extends BaseApi {

    public static void call(String sn, String ssid, String wifiPsw, String wialPass) {
        // The last two string arguments are passed empty.
        FentaLiaSDKManager.getDeviceConfigSDK(MyApplication.getInstance().getApplicationContext()).bsdk_setWifiLinkParams(sn, ssid, wifiPsw, wialPass, "", "", new ResponseMethod<Object>() {
            @Override
            public void success(int code, Object result) {//功能成功执行，返回一些附带信息
                // Success and failure post the same event type, told apart only by the code: the
                // success code here, the error code below.
                EventBus.getDefault().post(new SoftSendConfigDataEvent(code));
            }

            @Override
            public void failure(int errorCode) {//功能执行不成功，返回失败信息
                EventBus.getDefault().post(new SoftSendConfigDataEvent(errorCode));
            }
        });
    }

    public static class SoftSendConfigDataEvent extends BaseEvent {

        public SoftSendConfigDataEvent(int errorCode) {
            super(errorCode);
        }
    }
}
