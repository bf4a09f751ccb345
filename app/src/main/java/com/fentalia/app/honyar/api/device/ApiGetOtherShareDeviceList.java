/*
 * Fetches the devices other users have shared with the current user. It posts a
 * GetOtherShareDeviceListEvent on the default EventBus carrying the result code and, on success,
 * the SDK's list. Both callbacks post the same event type, so subscribers check isEventSuccess to
 * tell the outcomes apart.
 */
package com.fentalia.app.honyar.api.device;

import com.fentalia.app.honyar.api.base.BaseApi;
import com.fentalia.app.honyar.api.base.BaseEvent;
import com.ixralin.bean.ShareDeviceBean;
import com.ixralin.listener.ResponseMethod;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Description    获取其他人的分享列表(软件分享部分)
 */
public class ApiGetOtherShareDeviceList extends BaseApi{
    public ApiGetOtherShareDeviceList() {
    }

    public static void call() {
        getSdk().obtainOthersShare(new ResponseMethod<List<ShareDeviceBean>>() {
            @Override
            public void success(int errCode, List<ShareDeviceBean> o) {
                EventBus.getDefault().post(new GetOtherShareDeviceListEvent(errCode,o));

            }
            @Override
            public void failure(int errCode) {
                EventBus.getDefault().post(new GetOtherShareDeviceListEvent(errCode));

            }
        });
    }

    public static class GetOtherShareDeviceListEvent extends BaseEvent{
        /**
         * Null when the failure path's code-only constructor built the event.
         */
        private List<ShareDeviceBean> shareDeviceBeen;
        GetOtherShareDeviceListEvent(int errCode) {
            super(errCode);
        }
        GetOtherShareDeviceListEvent(int errCode,List<ShareDeviceBean> shareDeviceBeen){
            super(errCode);
            this.shareDeviceBeen=shareDeviceBeen;
        }
        /**
         * Returns the same list reference the SDK passed to success, so changes made through it
         * reach that list.
         */
        public List<ShareDeviceBean> getShareDeviceBeen() {
            return shareDeviceBeen;
        }
    }
}
