/*
 * Fetches the infrared brand and model list without a login session and parses the XML reply into
 * the shared static infraredList. It then posts a GetInfraredListEvent so subscribers know when to
 * read the list.
 */
package com.fentalia.app.honyar.api.infrared;

import android.util.Log;

import com.fentalia.app.honyar.api.base.BaseApi;
import com.fentalia.app.honyar.api.base.BaseEvent;
import com.fentalia.app.honyar.ui.device.infrared.DevBrandBean;
import com.fentalia.app.honyar.utils.XmlParser;
import com.ixralin.listener.ResponseMethod;
import com.ixralin.listener.ResponseObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 获取红外品牌设备型号列表
 */
public class ApiGetInfraredList extends BaseApi {
    /**
     * Replaced rather than cleared on each successful call, so a reference held from an earlier
     * read keeps the old entries; a failed call leaves the previous list in place.
     */
    public static List<DevBrandBean> infraredList = new ArrayList<>();

    public static void call() {
        HashMap<String,Object> infraredParams = new HashMap<>();
        getSdk().commonSendUnLogin("/service/infrared", "infrared_list", "",
                infraredParams, new ResponseMethod<ResponseObject>() {
                    @Override
                    public void success(int code, ResponseObject resp) {
                        infraredList = new ArrayList<>();
                        Log.wtf("asasd", new String(resp.retData));
                        XmlParser.parseInfraredList(resp.retData, infraredList);
                        // Posted after parsing, so subscribers that read infraredList on this
                        // event see the new entries.
                        EventBus.getDefault().post(new GetInfraredListEvent(code));
                    }

                    @Override
                    public void failure(int code) {
                        EventBus.getDefault().post(new GetInfraredListEvent(code));
                    }
                });
    }

    public static class GetInfraredListEvent extends BaseEvent {
        GetInfraredListEvent(int resultCode) {
            super(resultCode);
        }
    }
}
