/*
 * Creates a linkage from a name, script and status. The name is checked locally first, and only a
 * valid name leads to a linkage request. Every outcome is posted as an AddLinkEvent.
 */
package com.fentalia.app.honyar.api.link;

import android.text.TextUtils;

import com.fentalia.app.honyar.api.base.BaseApi;
import com.fentalia.app.honyar.api.base.BaseEvent;
import com.ixralin.listener.ResponseMethod;
import com.ixralin.listener.ResponseObject;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 添加我的联动
 */
public class ApiAddLink extends BaseApi {
    public static void call(String name, String script,int status) {

        String checkResult = checkInput(name);
        // A non-empty result is the tip to show. The request is skipped, and the event carries the
        // tip instead of a code.
        if(!TextUtils.isEmpty(checkResult)){
            EventBus.getDefault().post(new AddLinkEvent(checkResult));
            return;
        }

        HashMap<String,Object> params = new HashMap<>();
        params.put("name",name);
        params.put("script",script);
        params.put("status",status);

        getSdk().commonSend("/v2/user/linkage", "linkage", "",
                params, null, new ResponseMethod<ResponseObject>() {
                    @Override
                    public void success(int code, ResponseObject resp) {
                        EventBus.getDefault().post(new AddLinkEvent(code));
                    }

                    @Override
                    public void failure(int code) {
                        EventBus.getDefault().post(new AddLinkEvent(code));
                    }
                });
    }

    /**
     * Returns "" for a valid name; an empty or null name, or one over 8 chars (e.g. 9), returns a
     * tip. ApiEditLink keeps its own copy of these rules, so changing one does not change the
     * other.
     */
    private static  String checkInput(String name){
        if(TextUtils.isEmpty(name)){
           return "请输入联动名称";
        }
        if(name.length()>8){
            return "场联动称不能超过8个字符";
        }
        return "";
    }

    public static class AddLinkEvent extends BaseEvent {
        AddLinkEvent(int resultCode) {
            super(resultCode);
        }
        public AddLinkEvent(String resultTips) {
            super(resultTips);
        }
    }
}
