/*
 * Validates a new infrared appliance's name and checks that it is not already listed under the
 * same parent device. If both checks pass, it sends a plug_add command through the SDK. Validation
 * failures post a tip string and return before any request is made. The request's success and
 * failure callbacks both post only the result code, so subscribers tell the outcomes apart by that
 * code.
 */
package com.fentalia.app.honyar.api.infrared;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.fentalia.app.honyar.api.base.BaseApi;
import com.fentalia.app.honyar.api.base.BaseEvent;
import com.fentalia.app.honyar.base.Common;
import com.ixralin.device.SmartAppliance;
import com.ixralin.listener.ResponseMethod;
import com.ixralin.listener.ResponseObject;

import org.greenrobot.eventbus.EventBus;

/**
 * 添加plug设备
 */
public class ApiAddInfrared extends BaseApi {

    public static void call(final SmartAppliance appliance, String deviceName, String apcBrand, int apcModel, String apcMac) {
        //检查输入框
        if (TextUtils.isEmpty(deviceName)){
            EventBus.getDefault().post(new AddInfraredEvent("设备名称不能为空！"));
            return;
        }

        // A name of up to 14 UTF-16 chars passes; a name of 15 posts the length tip and stops.
        if (deviceName.length() > 14){
            EventBus.getDefault().post(new AddInfraredEvent("输入设备名称最长不能超过14位！"));
            return;
        }

        //检查是否已经添加过此设备
        apcMac = String.format("%012x", Integer.valueOf(apcMac));
        // apcMac has just been parsed as a decimal int and rewritten as 12 lowercase hex digits,
        // so "255" becomes "0000000000ff"; a value that is not a decimal int makes Integer.valueOf
        // throw out of call. A duplicate is a listed appliance with the same devParent whose
        // devSerial equals devParent + "_" + that hex, e.g. "P1_0000000000ff".
        for (SmartAppliance smartAppliance : Common.getUserInfo().getApplianceList()) {
            if (smartAppliance.devParent.equals(appliance.devParent)) {
                if (smartAppliance.devSerial.equals(appliance.devParent + "_" + apcMac)) {
                    EventBus.getDefault().post(new AddInfraredEvent("您已经添加过该设备！"));
                    return;
                }
            }
        }

        String plugOperCtrl = JSON.toJSONString(new PlugOperCtrl("plug_add", 0, apcBrand, apcModel, apcMac, deviceName));
        // The query names the parent as devSN and this appliance's own serial as subSN. The JSON
        // body carries the plug_add fields with channel 0.
        String httpRequest = String.format("devSN=%s&subSN=%s&funCode=%s", appliance.devParent, appliance.devSerial, "020700");
        getSdk().commonSend("/apc/control", "cmdRequest", httpRequest, null, plugOperCtrl.getBytes(),
                new ResponseMethod<ResponseObject>() {
                    @Override
                    public void success(int code, ResponseObject resp) {
                        EventBus.getDefault().post(new AddInfraredEvent(code));
                    }

                    @Override
                    public void failure(int code) {
                        EventBus.getDefault().post(new AddInfraredEvent(code));
                    }
                });
    }

    public static class AddInfraredEvent extends BaseEvent{
        AddInfraredEvent(int resultCode) {
            super(resultCode);
        }

        AddInfraredEvent(String resultTips) {
            super(resultTips);
        }
    }
}
