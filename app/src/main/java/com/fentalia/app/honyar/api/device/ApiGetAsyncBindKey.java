/*
 * Asks the device-config SDK for a bind key for a product and a random value. It then posts a
 * GetAsyncBindKeyEvent on the default EventBus with the result code and, on success, the key
 * string.
 */
package com.fentalia.app.honyar.api.device;

import com.fentalia.app.honyar.api.base.BaseApi;
import com.fentalia.app.honyar.api.base.BaseEvent;
import com.fentalia.app.honyar.base.MyApplication;
import com.ixralin.BasicSDK.FentaLiaSDKManager;
import com.ixralin.listener.ResponseMethod;

import org.greenrobot.eventbus.EventBus;

/**
 * Description    获取绑定key
 */
public class ApiGetAsyncBindKey extends BaseApi{
    public ApiGetAsyncBindKey() {
    }
    public static void call(String product, String random) {

        FentaLiaSDKManager.getDeviceConfigSDK(MyApplication.getInstance().getApplicationContext())
                .bsdk_obtainAsyncBindDeviceKey(product, random, new ResponseMethod<Object>() {
                    @Override
                    public void success(int errCode, Object o) {
                        // The success payload is cast to String, so the SDK must deliver the key
                        // as a String here.
                        EventBus.getDefault().post(new GetAsyncBindKeyEvent(errCode, (String) o));
                    }
                    @Override
                    public void failure(int errCode) {
                        EventBus.getDefault().post(new GetAsyncBindKeyEvent(errCode));
                    }
                });
    }
    public static class GetAsyncBindKeyEvent extends BaseEvent{
        /**
         * Left null when the failure callback builds the event with the code-only constructor.
         */
        public String key;
        public  GetAsyncBindKeyEvent(int errCode){
            super(errCode);
        }
        /**
         * Also uses the code-only base constructor, so the message comes from ToastErrorCode just
         * as on failure.
         */
        public GetAsyncBindKeyEvent(int errCode,String obj){
            super(errCode);
            key=obj;
        }
    }
}
