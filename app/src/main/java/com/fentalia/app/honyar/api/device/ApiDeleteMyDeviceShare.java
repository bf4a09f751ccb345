/*
 * Deletes one share through the SDK, identified by its share id. It reports the outcome on the
 * default EventBus as a DeleteMyDeviceShareEvent. The success and failure callbacks both post the
 * same event built from the callback's code. Subscribers tell the outcomes apart only through
 * isEventSuccess, which is true for code 0.
 */
package com.fentalia.app.honyar.api.device;

import com.fentalia.app.honyar.api.base.BaseApi;
import com.fentalia.app.honyar.api.base.BaseEvent;
import com.ixralin.bean.ShareUserBean;
import com.ixralin.listener.ResponseMethod;

import org.greenrobot.eventbus.EventBus;

/**
 * Description    删除分享(软件分享之间)
 */
public class ApiDeleteMyDeviceShare extends BaseApi{
    public ApiDeleteMyDeviceShare() {
    }

    public static void call(ShareUserBean shareUserBean) {
        getSdk().delShare(shareUserBean.getsId(), new ResponseMethod<Object>() {
            @Override
            public void success(int errCode, Object o) {
                EventBus.getDefault().post(new DeleteMyDeviceShareEvent(errCode));
            }

            @Override
            public void failure(int errCode) {
                EventBus.getDefault().post(new DeleteMyDeviceShareEvent(errCode));
            }
        });
    }

    public static class DeleteMyDeviceShareEvent extends BaseEvent {
        DeleteMyDeviceShareEvent(int errCode) {
            // The code-only base constructor fills the message from ToastErrorCode.
            super(errCode);
        }
    }
}
