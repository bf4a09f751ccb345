/*
 * Edits an existing linkage by id through the editLinkage operation. Its three overloads send the
 * full record, only a new name, or only a new status. The overloads that take a name validate it
 * first; an invalid name is posted as a tip in an EditLinkEvent and nothing is sent. Request
 * success and failure both post an EditLinkEvent with the result code.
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
 * 修改我的联动
 */
public class ApiEditLink extends BaseApi {
    /**
     * Sends all four fields; the name must first pass checkInput.
     */
    public static void call(String id, String name, String script,int status) {

        //检查输入
        String checkResult = checkInput(name);
        if(!TextUtils.isEmpty(checkResult)){
            EventBus.getDefault().post(new EditLinkEvent(checkResult));
            return;
        }

        HashMap<String,Object> params = new HashMap<>();
        params.put("id",id);
        params.put("name",name);
        params.put("script",script);
        params.put("status",status);

        // All three overloads share this path and operation; they differ only in which keys the
        // map carries.
        getSdk().commonSend("/v2/user/linkage", "editLinkage", "",
                params, null, new ResponseMethod<ResponseObject>() {
                    @Override
                    public void success(int code, ResponseObject resp) {
                        EventBus.getDefault().post(new EditLinkEvent(code));
                    }

                    @Override
                    public void failure(int code) {
                        EventBus.getDefault().post(new EditLinkEvent(code));
                    }
                });
    }

    /**
     * Rename only: the map holds just id and name, so script and status are not part of this
     * request.
     */
    public static void call(String id, String name) {

        //检查输入
        String checkResult = checkInput(name);
        if (!TextUtils.isEmpty(checkResult)) {
            EventBus.getDefault().post(new EditLinkEvent(checkResult));
            return;
        }

        HashMap<String,Object> params = new HashMap<>();
        params.put("id",id);
        params.put("name",name);

        getSdk().commonSend("/v2/user/linkage", "editLinkage", "",
                params, null, new ResponseMethod<ResponseObject>() {
                    @Override
                    public void success(int code, ResponseObject resp) {
                        EventBus.getDefault().post(new EditLinkEvent(code));
                    }

                    @Override
                    public void failure(int code) {
                        EventBus.getDefault().post(new EditLinkEvent(code));
                    }
                });
    }

    /**
     * Status only: no name is sent, so checkInput is not run and the event always carries a code,
     * never a tip.
     */
    public static void call(String id,int status) {

        HashMap<String,Object> params = new HashMap<>();
        params.put("id",id);
        params.put("status",status);

        getSdk().commonSend("/v2/user/linkage", "editLinkage", "",
                params, null, new ResponseMethod<ResponseObject>() {
                    @Override
                    public void success(int code, ResponseObject resp) {
                        EventBus.getDefault().post(new EditLinkEvent(code));
                    }
                    @Override
                    public void failure(int code) {
                        EventBus.getDefault().post(new EditLinkEvent(code));
                    }
                });
    }
    /**
     * Same rules as ApiAddLink.checkInput: "" means valid, and an empty name or one over 8 chars
     * returns the tip shown to the user.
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
    /**
     * The code constructor can only be used inside this package, while the tip constructor is
     * public, so code elsewhere can also create a tip event.
     */
    public static class EditLinkEvent extends BaseEvent {
        EditLinkEvent(int resultCode) {
            super(resultCode);
        }

        public EditLinkEvent(String resultTips) {
            super(resultTips);
        }
    }
}
