/*
 * Fetches the user's linkages with a getLinkageList request that has an empty parameter map,
 * parses the returned bytes with XmlParser.parseLinkList into LinkBean objects, and posts them
 * inside a GetLinkEvent on the default EventBus. No static list is kept, so subscribers get the
 * entries only through the event.
 */
package com.fentalia.app.honyar.api.link;

import android.util.Log;

import com.fentalia.app.honyar.api.base.BaseApi;
import com.fentalia.app.honyar.api.base.BaseEvent;
import com.fentalia.app.honyar.bean.LinkBean;
import com.fentalia.app.honyar.utils.XmlParser;
import com.ixralin.listener.ResponseMethod;
import com.ixralin.listener.ResponseObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 获取我的联动
 */
public class ApiGetLinkList extends BaseApi {
    public static void call() {
        HashMap<String,Object> params = new HashMap<>();

        getSdk().commonSend("/v2/user/linkage", "getLinkageList", "",
                params, null, new ResponseMethod<ResponseObject>() {
                    @Override
                    public void success(int code, ResponseObject resp) {
                        // Logs the whole raw body before parsing; new String decodes it with the
                        // platform default charset.
                        Log.wtf("ApiGetLinkList",new String(resp.retData));
                        // A fresh list for each response, so events from earlier calls keep their
                        // own entries.
                        ArrayList<LinkBean> list = new ArrayList<>();
                        // Filled before posting, so the event carries the parsed entries.
                        XmlParser.parseLinkList(resp.retData,list);
                        EventBus.getDefault().post(new GetLinkEvent(code,list));
                    }

                    @Override
                    public void failure(int code) {
                        // This event carries no list, so getLinkList returns null. Subscribers
                        // must check the code before reading it.
                        EventBus.getDefault().post(new GetLinkEvent(code));
                    }
                });
    }

    /**
     * Carries the result code and, on success only, the parsed links.
     */
    public static class GetLinkEvent extends BaseEvent {

        GetLinkEvent(int resultCode) {
            super(resultCode);
        }
        GetLinkEvent(int resultCode,List<LinkBean> linkList) {
            super(resultCode);
            this.linkList = linkList;
        }

        /**
         * The list is stored as passed, not copied, so changes made through getLinkList alter the
         * same list every subscriber of that event sees.
         */
        private List<LinkBean> linkList;

        public List<LinkBean> getLinkList(){
            return linkList;
        }
    }
}
