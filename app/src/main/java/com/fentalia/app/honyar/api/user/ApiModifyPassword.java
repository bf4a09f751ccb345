/*
 * Changes the password: call validates old, new and confirmation locally, posting a
 * message-carrying ModifyPasswordEvent and skipping the SDK on the first problem found; otherwise
 * only the old and new passwords go to modifyUserPwd. Both SDK callbacks post a
 * ModifyPasswordEvent with the returned code.
 */
package com.fentalia.app.honyar.api.user;

import android.text.TextUtils;

import com.fentalia.app.honyar.api.base.BaseApi;
import com.fentalia.app.honyar.api.base.BaseEvent;
import com.fentalia.app.honyar.utils.CheckTools;
import com.ixralin.listener.ResponseMethod;

import org.greenrobot.eventbus.EventBus;

public class ApiModifyPassword extends BaseApi {

    public static class ModifyPasswordEvent extends BaseEvent {

        ModifyPasswordEvent(int code) {
            super(code);
        }

        ModifyPasswordEvent(String message) {
            super(message);
        }
    }

    public static void call(String oldPassword, String newPassword, String confirmPassword) {
        String errMsg = checkInput(oldPassword, newPassword, confirmPassword);
        if (!TextUtils.isEmpty(errMsg)) {
            EventBus.getDefault().post(new ModifyPasswordEvent(errMsg));
            return;
        }

        getSdk().modifyUserPwd(oldPassword, newPassword, new ResponseMethod<Object>() {
            @Override
            public void success(int code, Object o) {
                EventBus.getDefault().post(new ModifyPasswordEvent(code));
            }

            @Override
            public void failure(int code) {
                EventBus.getDefault().post(new ModifyPasswordEvent(code));
            }
        });
    }

    /**
     * Only the first failure is reported: three emptiness checks, CheckTools.isPassword on old and
     * new, then compareTo tests where 0 means identical, case-sensitive strings. The confirmation
     * is never format-checked but must equal the new password; given passwords that pass
     * isPassword, old and new both "abc123" fail the same-password test, and new "abc124" with
     * confirm "abc125" fails the mismatch test.
     */
    private static String checkInput(String oldPassword, String newPassword, String confirmPassword) {
        String errMsg = "";
        if (TextUtils.isEmpty(oldPassword)) errMsg = "请输入旧密码";
        else if (TextUtils.isEmpty(newPassword)) errMsg = "请输入新密码";
        else if (TextUtils.isEmpty(confirmPassword)) errMsg = "请再次输入新密码";
        else if (!CheckTools.isPassword(oldPassword)) errMsg = "请输入6-16位密码";
        else if (!CheckTools.isPassword(newPassword)) errMsg = "请输入6-16位密码";
        else if (newPassword.compareTo(oldPassword) == 0) errMsg = "新密码与旧密码不能相同";
        else if (newPassword.compareTo(confirmPassword) != 0) errMsg = "两次密码输入不一致，请重新输入";

        return errMsg;
    }
}
