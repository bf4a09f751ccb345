/*
 * Checks a new appliance name and, if it passes, asks the SDK to rename the appliance addressed by
 * its parent and serial. Every outcome is posted as a ModifyApplianceNameEvent on the default
 * EventBus. A rejected name is posted as text and no request is sent, while SDK success and
 * failure are both posted as the return code. A private second route builds a JSON plug-edit
 * command, sends it through the SDK's generic send and reports through the same event.
 */
package com.fentalia.app.honyar.api.device;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.fentalia.app.honyar.api.base.BaseApi;
import com.fentalia.app.honyar.api.base.BaseEvent;
import com.fentalia.app.honyar.api.infrared.PlugOperCtrl;
import com.ixralin.device.SmartAppliance;
import com.ixralin.listener.ResponseMethod;
import com.ixralin.listener.ResponseObject;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改智能家电名称
 */

public class ApiModifyApplianceName extends BaseApi
{
    /**
     * 接口实现
     * @param newAppName    新名称
     * @param smartAppliance  智能家电model
     */
    public static void call(final String newAppName, final SmartAppliance smartAppliance)
    {
        // checkInput returns an empty string for an accepted name, so any text here means the name
        // was rejected.
        String errorMsg = checkInput(newAppName);
        if (!TextUtils.isEmpty(errorMsg))
        {
            EventBus.getDefault().post(new ModifyApplianceNameEvent(errorMsg));
            return;
        }

        getSdk().modifyApplianceName(newAppName, smartAppliance.devParent, smartAppliance.devSerial, new ResponseMethod<Object>() {
            @Override
            public void success(int returnCode, Object responseObject) {
                try {
                    // The success event is posted only after a one-second pause on the callback
                    // thread; an interrupt cuts the pause short, but the event is still posted.
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                EventBus.getDefault().post(new ModifyApplianceNameEvent(returnCode));
            }

            @Override
            public void failure(int returnCode) {
                EventBus.getDefault().post(new ModifyApplianceNameEvent(returnCode));
            }
        });
    }

    private static void modifyInfraredName(SmartAppliance smartAppliance, String newAppName) {
        // Keeps what follows the first underscore: "ab_12_3" gives "12_3"; with no underscore,
        // indexOf returns -1 and the whole serial is kept.
        String devCid = smartAppliance.devSerial.substring(smartAppliance.devSerial.indexOf("_") + 1);

        PlugOperCtrl po = new PlugOperCtrl("plug_edit", smartAppliance.chn, smartAppliance.devBrand, smartAppliance.devType, devCid, newAppName);


        String json = JSON.toJSONString(po);

        // devSN and subSN are both filled with devParent.
        String param = String.format("devSN=%s&subSN=%s&funCode=%s",
                smartAppliance.devParent, smartAppliance.devParent, "020700");

        getSdk().commonSend("/apc/control", "cmdRequest", param, null, json.getBytes(), new ResponseMethod<ResponseObject>() {
            @Override
            public void success(int returnCode, ResponseObject responseObject) {
                EventBus.getDefault().post(new ModifyApplianceNameEvent(returnCode));
            }

            @Override
            public void failure(int returnCode) {
                EventBus.getDefault().post(new ModifyApplianceNameEvent(returnCode));
            }
        });
    }

    /**
     * 检测输入参数是否符合规范
     * @param appName 设备名称
     * @return  有任何不符合规范，返回错误提示，无错误则返回""
     */
    private static String checkInput(String appName)
    {
        String errMsg = "";
        if (TextUtils.isEmpty(appName))
        {
            return "设备名称不能为空!";
        }

        // length counts UTF-16 units, so 14 characters pass and 15 are rejected, whether the
        // characters are Latin or Chinese.
        if(appName.length() > 14)
        {
            errMsg = "设备名称不能超过14个字符!";
            return errMsg;
        }

        return errMsg;
    }

    public static class ModifyApplianceNameEvent extends BaseEvent
    {
        ModifyApplianceNameEvent(String errorDescribe)
        {
            super(errorDescribe);
        }

        ModifyApplianceNameEvent(int errorCode)
        {
            super(errorCode);
        }
    }
}
