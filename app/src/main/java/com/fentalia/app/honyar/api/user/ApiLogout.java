/*
 * Logs the user out through the SDK and posts a LogoutEvent carrying the returned code on both
 * success and failure.
 */
package com.fentalia.app.honyar.api.user;

import com.fentalia.app.honyar.api.base.BaseApi;
import com.fentalia.app.honyar.api.base.BaseEvent;
import com.fentalia.app.honyar.base.Common;
import com.ixralin.listener.ResponseMethod;

import org.greenrobot.eventbus.EventBus;

public class ApiLogout extends BaseApi {

    public static class LogoutEvent extends BaseEvent {

        LogoutEvent(int code) {
            super(code);
        }

        LogoutEvent(String message) {
            super(message);
        }
    }

    public static void call() {
        getSdk().logout(new ResponseMethod<Object>() {
            @Override
            public void success(int code, Object o) {
                // Local user info is cleared only after the SDK reports success and before the
                // event is posted; on failure it stays as it was.
                Common.getUserInfo().clear();
                EventBus.getDefault().post(new LogoutEvent(code));
            }

            @Override
            public void failure(int code) {
                EventBus.getDefault().post(new LogoutEvent(code));
            }
        });
    }
}
