/*
 * Fetches the scrolling banner entries from the public info endpoint without requiring login and
 * posts them as a GetBannerEvent. The success callback parses the raw XML reply into InfoBean
 * objects via XmlParser. On failure the event carries only the code, and its infoList stays null.
 */
package com.fentalia.app.honyar.api.other;

import android.util.Log;

import com.fentalia.app.honyar.api.base.BaseApi;
import com.fentalia.app.honyar.api.base.BaseEvent;
import com.fentalia.app.honyar.bean.InfoBean;
import com.fentalia.app.honyar.utils.XmlParser;
import com.ixralin.listener.ResponseMethod;
import com.ixralin.listener.ResponseObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ApiGetBanner extends BaseApi
{
    public static class GetBannerEvent extends BaseEvent
    {
        public List<InfoBean> infoList;

        GetBannerEvent(int successCode)
        {
            super(successCode);
        }

        GetBannerEvent(int successCode, List<InfoBean> infoList)
        {
            super(successCode);
            this.infoList = infoList;
        }
    }

    /**
     * 获取滚动广告
     */
    public static void call()
    {
        HashMap<String, Object> map = new HashMap<>();
        // Code "1" is what separates this request from ApiGetNews, which sends the same command
        // and path with "2".
        map.put("code", "1");

        String postUrl = "/public/info";
        String commandID = "information";
        getSdk().commonSendUnLogin(postUrl, commandID, "", map, new ResponseMethod<ResponseObject>()
        {
            @Override
            public void success(int successCode, ResponseObject result)
            {
                // Logs the raw reply bytes, decoded with the platform default charset, before
                // parsing.
                Log.wtf(ApiGetBanner.class.getSimpleName(), new String(result.retData));

                ArrayList<InfoBean> infoList = new ArrayList<>();

                // parseInfoList fills the list passed in rather than returning one, so the list
                // must be created first.
                XmlParser.parseInfoList(result.retData, infoList);
                EventBus.getDefault().post(new GetBannerEvent(successCode, infoList));
            }

            @Override
            public void failure(int errorCode)
            {
                EventBus.getDefault().post(new GetBannerEvent(errorCode));
            }
        });
    }
}
