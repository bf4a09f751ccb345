/*
 * Resets the password using phone, new password and SMS verification code: call validates them
 * locally, posting a message-carrying ResetPasswordByPhoneEvent and stopping on the first failure,
 * otherwise forwards all three to resetPasswordByPhone. Both SDK callbacks post a
 * ResetPasswordByPhoneEvent with the returned code.
 */
package com.fentalia.app.honyar.api.user;

import android.text.TextUtils;

import com.fentalia.app.honyar.api.base.BaseApi;
import com.fentalia.app.honyar.api.base.BaseEvent;
import com.fentalia.app.honyar.utils.CheckTools;
import com.ixralin.listener.ResponseMethod;

import org.greenrobot.eventbus.EventBus;

public class ApiResetPasswordByPhone extends BaseApi {

    public static class ResetPasswordByPhoneEvent extends BaseEvent {

        ResetPasswordByPhoneEvent(int code) {
            super(code);
        }

        ResetPasswordByPhoneEvent(String message) {
            super(message);
        }
    }

    public static void call(String phone, String passowrd, String authCode) {
        String errMsg = checkInput(phone, passowrd, authCode);
        if (!TextUtils.isEmpty(errMsg)) {
            EventBus.getDefault().post(new ResetPasswordByPhoneEvent(errMsg));
            return;
        }

        getSdk().resetPasswordByPhone(phone, passowrd, authCode, new ResponseMethod<Object>() {
            @Override
            public void success(int code, Object o) {
                EventBus.getDefault().post(new ResetPasswordByPhoneEvent(code));
            }

            @Override
            public void failure(int code) {
                EventBus.getDefault().post(new ResetPasswordByPhoneEvent(code));
            }
        });
    }

    /**
     * Same ordering as registration: phone, password presence, CheckTools.isPassword, then
     * verification code; the first failing check wins, so with a blank phone and blank code only
     * the phone message is returned. An empty result lets call proceed.
     */
    private static String checkInput(String phone, String passowrd, String authCode) {
        String errMsg = "";
        if (TextUtils.isEmpty(phone)) errMsg = "请输入手机号";
        else if (TextUtils.isEmpty(passowrd)) errMsg = "请输入密码";
        else if (!CheckTools.isPassword(passowrd)) errMsg = "请输入6-16位密码";
        else if (TextUtils.isEmpty(authCode)) errMsg = "请输入验证码";

        return errMsg;
    }
}
