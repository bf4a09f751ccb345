/*
 * Registers an account by phone: call validates phone, password and verification code, posting a
 * message-carrying RegisterEvent and skipping the SDK when a check fails, otherwise passes all
 * three to registerUserByMobile. Both SDK callbacks post a RegisterEvent with the returned code.
 */
package com.fentalia.app.honyar.api.user;

import android.text.TextUtils;

import com.fentalia.app.honyar.api.base.BaseApi;
import com.fentalia.app.honyar.api.base.BaseEvent;
import com.fentalia.app.honyar.utils.CheckTools;
import com.ixralin.listener.ResponseMethod;

import org.greenrobot.eventbus.EventBus;

public class ApiRegister extends BaseApi {

    public static class RegisterEvent extends BaseEvent {

        RegisterEvent(int code) {
            super(code);
        }

        RegisterEvent(String message) {
            super(message);
        }
    }

    public static void call(String phone, String password, String authCode) {
        String errMsg = checkInput(phone, password, authCode);
        if (!TextUtils.isEmpty(errMsg)) {
            EventBus.getDefault().post(new RegisterEvent(errMsg));
            return;
        }

        getSdk().registerUserByMobile(phone, password, authCode, new ResponseMethod<Object>() {
            @Override
            public void success(int code, Object o) {
                EventBus.getDefault().post(new RegisterEvent(code));
            }

            @Override
            public void failure(int code) {
                EventBus.getDefault().post(new RegisterEvent(code));
            }
        });
    }

    /**
     * Order decides the message shown: phone, password, password format via CheckTools.isPassword,
     * then verification code, so an empty code is reported only once the password passes; null
     * counts as empty and "" means valid.
     */
    private static String checkInput(String phone, String password, String authCode) {
        String errMsg = "";
        if (TextUtils.isEmpty(phone)) errMsg = "请输入手机号";
        else if (TextUtils.isEmpty(password)) errMsg = "请输入密码";
        else if (!CheckTools.isPassword(password)) errMsg = "请输入6-16位密码";
        else if (TextUtils.isEmpty(authCode)) errMsg = "请输入验证码";

        return errMsg;
    }
}
