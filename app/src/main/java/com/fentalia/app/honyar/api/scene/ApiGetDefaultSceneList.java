/*
 * Fetches the default scene templates, stores them in the shared user info, then chains straight
 * into loading the user's own scene list. A subscriber receives a single GetSceneListEvent either
 * way: from the chained call after success, or from here on failure.
 */
package com.fentalia.app.honyar.api.scene;

import android.util.Log;

import com.fentalia.app.honyar.api.base.BaseApi;
import com.fentalia.app.honyar.base.Common;
import com.fentalia.app.honyar.bean.SceneBean;
import com.fentalia.app.honyar.utils.XmlParser;
import com.ixralin.listener.ResponseMethod;
import com.ixralin.listener.ResponseObject;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 获取默认场景列表
 */
public class ApiGetDefaultSceneList extends BaseApi {

    public static void call() {
        HashMap<String, Object> params = new HashMap<>();
        // sceneType 2 selects templates, unlike the value 1 sent when creating or editing.
        params.put("sceneType", 2);
        getSdk().commonSend("/v2/user/scene", "sceneTemplate", "",
                params, null, new ResponseMethod<ResponseObject>() {
            @Override
            public void success(int code, ResponseObject resp) {
                ArrayList<SceneBean> sceneDefaultList = new ArrayList<>();
                XmlParser.parseSceneList(resp.retData, sceneDefaultList);
                // The default list is stored before the user list is requested, so the name checks
                // in create and edit can see both once the chain finishes.
                Common.getUserInfo().setSceneDefaultList(sceneDefaultList);

                ApiGetSceneList.call();

                Log.wtf("ApiGetDefaultSceneList", new String(resp.retData));
            }

            @Override
            public void failure(int code) {
                // On failure, the user list is not requested. Subscribers get a GetSceneListEvent
                // with the failure code, and the cached lists are left as they were.
                EventBus.getDefault().post(new ApiGetSceneList.GetSceneListEvent(code));
                Log.wtf("ApiGetDefaultSceneList", code + "");
            }
        });
    }
}
