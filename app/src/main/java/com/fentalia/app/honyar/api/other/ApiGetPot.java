/*
 * Sends the slesPot command to the public info endpoint without login and only logs the outcome.
 */
package com.fentalia.app.honyar.api.other;

import android.util.Log;

import com.fentalia.app.honyar.api.base.BaseApi;
import com.fentalia.app.honyar.api.base.BaseEvent;
import com.ixralin.listener.ResponseMethod;
import com.ixralin.listener.ResponseObject;

import java.util.HashMap;

public class ApiGetPot extends BaseApi
{
    /**
     * Nothing in this file posts this event. It shares its simple name with
     * ApiGetBanner.GetBannerEvent but is a separate nested type, so subscribers must import the
     * right one.
     */
    public static class GetBannerEvent extends BaseEvent
    {
        GetBannerEvent(int successCode)
        {
            super(successCode);
        }
    }

    /**
     * 盆栽选购
     */
    public static void call()
    {
        // The map stays empty, so the request carries no parameters.
        HashMap<String, Object> map = new HashMap<>();

        String postUrl = "/public/info";
        String commandID = "slesPot";
        getSdk().commonSendUnLogin(postUrl, commandID, "", map, new ResponseMethod<ResponseObject>()
        {
            @Override
            public void success(int successCode, ResponseObject result)
            {
                // No event is posted on success or on failure, so callers get nothing back beyond
                // the log.
                Log.wtf(ApiGetPot.class.getSimpleName(), new String(result.retData));
            }

            @Override
            public void failure(int errorCode)
            {
                Log.wtf(ApiGetPot.class.getSimpleName(), errorCode + "");
            }
        });
    }
}
