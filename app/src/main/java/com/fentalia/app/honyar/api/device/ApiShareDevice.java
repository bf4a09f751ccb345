/*
 * Shares a device with another user through the SDK's addShareEx and posts each outcome as a
 * ShareDeviceEvent on the default EventBus; an empty recipient is posted as text and nothing is
 * sent.
 */
package com.fentalia.app.honyar.api.device;

import android.text.TextUtils;

import com.fentalia.app.honyar.api.base.BaseApi;
import com.fentalia.app.honyar.api.base.BaseEvent;
import com.ixralin.listener.ResponseMethod;

import org.greenrobot.eventbus.EventBus;

/**
 * 分享设备
 */

public class ApiShareDevice extends BaseApi
{
    /**
     * 接口UI调用API
     * @param shareTo   分享给xx用户
     * @param devParent 父设备
     * @param devSerial 子序设备
     * @param shareUserName 登陆ai+id账户
     * @param sharePass 登陆ai+密码
     * @param rights 是否可操作
     */
    public static void call( String shareTo, String devParent,
                             String devSerial, String shareUserName,
                             String sharePass, int rights)
    {

        // The flag is 1 when the user name or the password is empty and 2 only when both are
        // given; for example, name "u" with an empty password gives 1.
        int isPassWordSet = TextUtils.isEmpty(shareUserName) ||
                TextUtils.isEmpty(sharePass) ? 1 : 2;

        if (TextUtils.isEmpty(shareTo))
        {
            EventBus.getDefault().post(new ShareDeviceEvent("请输入分享用户名"));
            return;
        }

        // Both callbacks build the event from the return code alone, so the event type does not
        // say whether the call succeeded.
        getSdk().addShareEx(shareTo, devParent, devSerial, isPassWordSet, shareUserName, sharePass, rights, new ResponseMethod<Object>()
        {
            @Override
            public void success(int returnCode, Object responseObject)
            {
                EventBus.getDefault().post(new ShareDeviceEvent(returnCode));
            }

            @Override
            public void failure(int returnCode)
            {
                EventBus.getDefault().post(new ShareDeviceEvent(returnCode));
            }
        });
    }

    public static class ShareDeviceEvent extends BaseEvent
    {
        ShareDeviceEvent(String errorDescribe)
        {
            super(errorDescribe);
        }

        ShareDeviceEvent(int errorCode)
        {
            super(errorCode);
        }
    }
}
