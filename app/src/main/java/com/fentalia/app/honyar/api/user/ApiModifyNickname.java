/*
 * Changes the user's nickname: call validates it, posting a message-carrying ModifyNicknameEvent
 * and stopping if it is empty or too long, then sends it to the SDK's modiUserInfo as a
 * single-entry map. Both SDK callbacks post a ModifyNicknameEvent with the returned code.
 */
package com.fentalia.app.honyar.api.user;

import android.text.TextUtils;

import com.fentalia.app.honyar.api.base.BaseApi;
import com.fentalia.app.honyar.api.base.BaseEvent;
import com.fentalia.app.honyar.utils.EncodeUtils;
import com.ixralin.listener.ResponseMethod;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ApiModifyNickname extends BaseApi {

    public static class ModifyNicknameEvent extends BaseEvent {

        ModifyNicknameEvent(int code) {
            super(code);
        }

        ModifyNicknameEvent(String message) {
            super(message);
        }
    }

    public static void call(String nickname) {
        String errMsg = checkInput(nickname);
        if (!TextUtils.isEmpty(errMsg)) {
            EventBus.getDefault().post(new ModifyNicknameEvent(errMsg));
            return;
        }

        HashMap<String,Object> map = new HashMap<>();
        // The length limit applies to the raw nickname, before EncodeUtils.htmlEncode runs;
        // nickName is the key the SDK receives.
        map.put("nickName", EncodeUtils.htmlEncode(nickname));

        getSdk().modiUserInfo(map, new ResponseMethod<Object>() {
            @Override
            public void success(int code, Object o) {
                EventBus.getDefault().post(new ModifyNicknameEvent(code));
            }

            @Override
            public void failure(int code) {
                EventBus.getDefault().post(new ModifyNicknameEvent(code));
            }
        });
    }

    /**
     * Null or empty is reported first; otherwise length() counts UTF-16 chars, so a 20-char
     * nickname passes and a 21-char one is rejected.
     */
    private static String checkInput(String nickname) {
        String errMsg = "";
        if (TextUtils.isEmpty(nickname)) errMsg = "请输入昵称";
        else if (nickname.length() > 20) errMsg = "输入的昵称太长";

        return errMsg;
    }
}
