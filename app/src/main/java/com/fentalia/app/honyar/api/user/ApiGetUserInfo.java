/*
 * Fetches the current user's profile from the SDK, stores it in the shared Common user info on
 * success, and posts a GetUserInfoEvent with the SDK's code whether the request succeeds or fails.
 */
package com.fentalia.app.honyar.api.user;

import com.fentalia.app.honyar.api.base.BaseApi;
import com.fentalia.app.honyar.api.base.BaseEvent;
import com.fentalia.app.honyar.base.Common;
import com.ixralin.bean.UserBean;
import com.ixralin.listener.ResponseMethod;

import org.greenrobot.eventbus.EventBus;

public class ApiGetUserInfo extends BaseApi {

    public static class GetUserInfoEvent extends BaseEvent {

        GetUserInfoEvent(int code) {
            super(code);
        }
    }

    public static void call() {
        getSdk().obtainUserInfo(new ResponseMethod<UserBean>() {
            @Override
            public void success(int code, UserBean userBean) {
                // Stored before posting so a subscriber reacting to the event already reads the
                // new bean; failure leaves the stored info unchanged.
                Common.getUserInfo().setUserBean(userBean);
                EventBus.getDefault().post(new GetUserInfoEvent(code));
            }

            @Override
            public void failure(int code) {
                EventBus.getDefault().post(new GetUserInfoEvent(code));
            }
        });
    }

    private static String checkInput() {
        String errMsg = "";

        return errMsg;
    }
}
