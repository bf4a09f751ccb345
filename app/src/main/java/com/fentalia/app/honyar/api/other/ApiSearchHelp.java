/*
 * Queries help articles from the public info endpoint without login and posts them as a
 * SearchHelpEvent. The no-argument call sends an empty parameter map, while call(key) adds the
 * search key. Both parse the XML reply into HelpBean objects via XmlParser. Every event carries a
 * non-null list, empty on failure, so subscribers can iterate without a null check.
 */
package com.fentalia.app.honyar.api.other;

import android.util.Log;

import com.fentalia.app.honyar.api.base.BaseApi;
import com.fentalia.app.honyar.api.base.BaseEvent;
import com.fentalia.app.honyar.bean.HelpBean;
import com.fentalia.app.honyar.utils.XmlParser;
import com.ixralin.listener.ResponseMethod;
import com.ixralin.listener.ResponseObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ApiSearchHelp extends BaseApi
{
    public static class SearchHelpEvent extends BaseEvent
    {
        /**
         * Package-private, so code outside this package reads it through getList().
         */
        List<HelpBean> list;

        SearchHelpEvent(int successCode, List<HelpBean> list)
        {
            super(successCode);
            this.list = list;
        }

        public List<HelpBean> getList()
        {
            return list;
        }
    }

    public static void call()
    {
        // No key parameter is sent here, which is the only difference from the request built by
        // call(key).
        HashMap<String, Object> map = new HashMap<>();

        String postUrl = "/public/info";
        String commandID = "helpSearch";
        getSdk().commonSendUnLogin(postUrl, commandID, "", map, new ResponseMethod<ResponseObject>()
        {
            @Override
            public void success(int successCode, ResponseObject result)
            {

                ArrayList<HelpBean> list = new ArrayList<>();
                XmlParser.parseHelpList(result.retData, list);
                EventBus.getDefault().post(new SearchHelpEvent(successCode, list));
            }

            @Override
            public void failure(int errorCode)
            {
                // The error code is stored through the success-code constructor and paired with an
                // empty list rather than null.
                EventBus.getDefault().post(new SearchHelpEvent(errorCode, new ArrayList<HelpBean>()));
            }
        });
    }

    public static void call(String key)
    {
        HashMap<String, Object> map = new HashMap<>();
        // A null key is still put into the map, because HashMap accepts null values.
        map.put("key", key);

        String postUrl = "/public/info";
        String commandID = "helpSearch";
        getSdk().commonSendUnLogin(postUrl, commandID, "", map, new ResponseMethod<ResponseObject>()
        {
            @Override
            public void success(int successCode, ResponseObject result)
            {

                ArrayList<HelpBean> list = new ArrayList<>();
                XmlParser.parseHelpList(result.retData, list);
                // The event is posted first, and only afterwards is the raw reply logged as text.
                EventBus.getDefault().post(new SearchHelpEvent(successCode, list));
                Log.wtf(ApiSearchHelp.class.getSimpleName(), new String(result.retData));
            }

            @Override
            public void failure(int errorCode)
            {
                EventBus.getDefault().post(new SearchHelpEvent(errorCode, new ArrayList<HelpBean>()));
                Log.wtf(ApiSearchHelp.class.getSimpleName(), "false");
            }
        });
    }
}
