/*
 * Requests an SMS verification code for a phone number and reports the outcome through EventBus.
 * call first runs checkInput; a non-empty result is posted as a message-carrying GetAuthCodeEvent
 * and the SDK is never reached. Otherwise the SDK's success and failure callbacks both post a
 * GetAuthCodeEvent carrying the returned code, so subscribers must tell the outcomes apart by that
 * code.
 */
package com.fentalia.app.honyar.api.user;

import android.text.TextUtils;

import com.fentalia.app.honyar.api.base.BaseApi;
import com.fentalia.app.honyar.api.base.BaseEvent;
import com.ixralin.listener.ResponseMethod;

import org.greenrobot.eventbus.EventBus;

public class ApiGetAuthCode extends BaseApi {

    /**
     * Values for the type argument of call; call forwards whatever int it receives without
     * checking it against these.
     */
    public static final int TYPE_REGISTER = 1;
    public static final int TYPE_FORGET_PASSWORD = 2;
    public static final int TYPE_REBIND_PHONE = 3;

    public static class GetAuthCodeEvent extends BaseEvent {

        GetAuthCodeEvent(int code) {
            super(code);
        }

        GetAuthCodeEvent(String message) {
            super(message);
        }
    }

    public static void call(int type, String phone) {
        String errMsg = checkInput(phone);
        if (!TextUtils.isEmpty(errMsg)) {
            EventBus.getDefault().post(new GetAuthCodeEvent(errMsg));
            return;
        }

        getSdk().obtainSMSAuthCode(type, phone, "", new ResponseMethod<Object>() {
            @Override
            public void success(int code, Object o) {
                EventBus.getDefault().post(new GetAuthCodeEvent(code));
            }

            @Override
            public void failure(int code) {
                EventBus.getDefault().post(new GetAuthCodeEvent(code));
            }
        });
    }

    private static String checkInput(String phone) {
        String errMsg = "";
        if (TextUtils.isEmpty(phone)) errMsg = "请输入手机号";

        return errMsg;
    }
}
