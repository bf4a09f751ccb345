/*
 * Logs in with phone and password: call validates both locally, posting a message-carrying
 * LoginEvent and skipping the SDK if anything is missing or malformed, otherwise forwards them to
 * the SDK login. Success and failure both post a LoginEvent with the returned code.
 */
package com.fentalia.app.honyar.api.user;

import android.text.TextUtils;

import com.fentalia.app.honyar.api.base.BaseApi;
import com.fentalia.app.honyar.api.base.BaseEvent;
import com.fentalia.app.honyar.utils.CheckTools;
import com.ixralin.listener.ResponseMethod;

import org.greenrobot.eventbus.EventBus;

public class ApiLogin extends BaseApi {

    public static class LoginEvent extends BaseEvent {

        LoginEvent(int code) {
            super(code);
        }

        LoginEvent(String message) {
            super(message);
        }
    }

    public static void call(String phone, String password) {
        String errMsg = checkInput(phone, password);
        if (!TextUtils.isEmpty(errMsg)) {
            EventBus.getDefault().post(new LoginEvent(errMsg));
            return;
        }

        getSdk().login(phone, password, "", new ResponseMethod<Object>() {
            @Override
            public void success(int code, Object o) {
                EventBus.getDefault().post(new LoginEvent(code));
            }
            @Override
            public void failure(int code) {
                EventBus.getDefault().post(new LoginEvent(code));
            }
        });
    }

    /**
     * Checks run in order and only the first failure is reported: empty phone, empty password,
     * then CheckTools.isPassword; null counts as empty, and "" means valid.
     */
    private static String checkInput(String phone, String password) {
        String errMsg = "";
        if (TextUtils.isEmpty(phone)) errMsg = "请输入手机号";
        else if (TextUtils.isEmpty(password)) errMsg = "请输入密码";
        else if (!CheckTools.isPassword(password)) errMsg = "请输入6-16位密码";

        return errMsg;
    }
}
