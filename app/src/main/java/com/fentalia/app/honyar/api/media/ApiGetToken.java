/*
 * Asks the camera cloud for an access token through the SDK's generic send to /video/option with
 * method getToken and no parameters, and reports the outcome as a GetTokenEvent on the default
 * EventBus. On success the token is stored in the static token field before the event is posted. A
 * cloud error posts its message, and a transport failure posts the error code.
 */
package com.fentalia.app.honyar.api.media;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.fentalia.app.honyar.api.base.BaseApi;
import com.fentalia.app.honyar.api.base.BaseEvent;
import com.fentalia.app.honyar.media.bean.MediaBaseBean;
import com.alibaba.fastjson.JSONObject;
import com.ixralin.listener.ResponseMethod;
import com.ixralin.listener.ResponseObject;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 获取摄像头云的访问令牌；令牌存在 token 中，播放器用它播放
 */
public class ApiGetToken extends BaseApi {

    /** The camera cloud's access token, empty until fetched. */
    public static String token = "";

    public static void call() {
        HashMap<String, Object> params = new HashMap<>();
        getSdk().commonSend("/video/option", "getToken", "", params, null, new ResponseMethod<ResponseObject>() {
            @Override
            public void success(int resultCode, ResponseObject responseObject) {
                // The reply bytes are decoded with the platform's default charset.
                String result = new String(responseObject.retData);
                Log.d("ApiGetToken", result);
                MediaBaseBean<JSONObject> baseBean = JSON.parseObject(result, new TypeReference<MediaBaseBean<JSONObject>>() {});
                if (baseBean.getResult().getCode().equals("0")) {
                    // Stored before posting so subscribers to GetTokenEvent read the new token; a
                    // non-zero cloud code leaves the previous token in place.
                    token = baseBean.getResult().getData().getString("token");
                    EventBus.getDefault().post(new GetTokenEvent(resultCode));
                } else {
                    EventBus.getDefault().post(new GetTokenEvent(baseBean.getResult().getMsg()));
                }
            }

            @Override
            public void failure(int errorCode) {
                EventBus.getDefault().post(new GetTokenEvent(errorCode));
            }
        });
    }

    public static class GetTokenEvent extends BaseEvent {

        GetTokenEvent(int resultCode) {
            super(resultCode);
        }

        GetTokenEvent(String errorStr) {
            super(errorStr);
        }
    }
}
