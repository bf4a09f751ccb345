/*
 * Fetches the user's scenes through the "getSceneList" action, replaces the cached list in the
 * shared user info, and then posts a GetSceneListEvent. The event holds only a code, so
 * subscribers read the scenes from the user info.
 */
package com.fentalia.app.honyar.api.scene;

import android.util.Log;

import com.fentalia.app.honyar.api.base.BaseApi;
import com.fentalia.app.honyar.api.base.BaseEvent;
import com.fentalia.app.honyar.base.Common;
import com.fentalia.app.honyar.bean.SceneBean;
import com.fentalia.app.honyar.utils.XmlParser;
import com.ixralin.listener.ResponseMethod;
import com.ixralin.listener.ResponseObject;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 获取场景列表
 */
public class ApiGetSceneList extends BaseApi {

    public static void call() {
        // The map is left empty; the request has no filters.
        HashMap<String, Object> params = new HashMap<>();
        getSdk().commonSend("/v2/user/scene", "getSceneList", "",
                params, null, new ResponseMethod<ResponseObject>() {
            @Override
            public void success(int code, ResponseObject resp) {
                ArrayList<SceneBean> sceneList = new ArrayList<>();

                Log.wtf("Apigscene", new String(resp.retData));

                XmlParser.parseSceneList(resp.retData, sceneList);
                // The cache is replaced before posting, so subscribers reacting to the event see
                // the new list.
                Common.getUserInfo().setSceneList(sceneList);
                EventBus.getDefault().post(new GetSceneListEvent(code));
            }

            @Override
            public void failure(int code) {
                // On failure, the previous cached list remains in place.
                EventBus.getDefault().post(new GetSceneListEvent(code));
            }
        });
    }

    public static class GetSceneListEvent extends BaseEvent {

        GetSceneListEvent(int code) {
            super(code);
        }
    }
}
