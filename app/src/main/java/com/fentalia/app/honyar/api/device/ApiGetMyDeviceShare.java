/*
 * Requests the shares the user has made for one device, given by device id and product key. It
 * posts a GetMyDeviceShareEvent on the default EventBus with the result code and, on success, the
 * share list.
 */
package com.fentalia.app.honyar.api.device;

import com.fentalia.app.honyar.api.base.BaseApi;
import com.fentalia.app.honyar.api.base.BaseEvent;
import com.ixralin.bean.ShareUserBean;
import com.ixralin.listener.ResponseMethod;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Description    获取我的设备分享列表(软件分享部分)
 */
public class ApiGetMyDeviceShare extends BaseApi{
    public static void call(String devId, final String productKey) {

        getSdk().obtainMineShare(devId,productKey, new ResponseMethod<List<ShareUserBean>>() {
            @Override
            public void success(int errCode, List<ShareUserBean> o) {
                EventBus.getDefault().post(new GetMyDeviceShareEvent(errCode,o));
            }

            @Override
            public void failure(int errCode) {
                EventBus.getDefault().post(new GetMyDeviceShareEvent(errCode));
            }

        });

    }
    public static class GetMyDeviceShareEvent extends BaseEvent {
        /**
         * Stays null for events from the failure callback.
         */
        private List<ShareUserBean> shareUserBeans;
        GetMyDeviceShareEvent(int errCode) {
            super(errCode);
        }
        GetMyDeviceShareEvent(int errCode,List<ShareUserBean> shareUserBeans){
            super(errCode);
            this.shareUserBeans=shareUserBeans;
        }
        /**
         * Returns the list reference the SDK handed to success, not a copy; after failure it is
         * null.
         */
        public List<ShareUserBean> getShareDeviceBeans() {
            return shareUserBeans;
        }
    }
}
