/*
 * Fetches the latest news entries from the public info endpoint without login and delivers them as
 * a GetNewsEvent on the default EventBus. It follows ApiGetBanner step for step and differs only
 * in the code value. A failed request posts an event whose infoList is null.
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

public class ApiGetNews extends BaseApi
{
    public static class GetNewsEvent extends BaseEvent
    {
        public List<InfoBean> infoList;

        GetNewsEvent(int successCode)
        {
            super(successCode);
        }

        GetNewsEvent(int successCode, List<InfoBean> infoList)
        {
            super(successCode);
            this.infoList = infoList;
        }
    }

    /**
     * 获取最新资讯
     */
    public static void call()
    {
        HashMap<String, Object> map = new HashMap<>();
        // Code "2" selects news here, while ApiGetBanner sends "1" on the same path and command.
        map.put("code", "2");

        String postUrl = "/public/info";
        String commandID = "information";
        getSdk().commonSendUnLogin(postUrl, commandID, "", map, new ResponseMethod<ResponseObject>()
        {
            @Override
            public void success(int successCode, ResponseObject result)
            {
                // Logs the full raw reply before parsing, so parse problems can be compared
                // against it in the log.
                Log.wtf(ApiGetNews.class.getSimpleName(), new String(result.retData));

                ArrayList<InfoBean> infoList = new ArrayList<>();
                // The parser appends into the empty list created above, so a reply with no entries
                // leaves the list empty rather than null.
                XmlParser.parseInfoList(result.retData, infoList);
                EventBus.getDefault().post(new GetNewsEvent(successCode, infoList));
            }

            @Override
            public void failure(int errorCode)
            {
                EventBus.getDefault().post(new GetNewsEvent(errorCode));
            }
        });
    }
}
