/*
 * Validates an edited scene name against the default and existing scenes, then sends an
 * "editScene" request keyed by the scene id. The result, either a local message or a server code,
 * is posted as an EditSceneEvent. Unlike creation, there is no limit on the number of scenes.
 */
package com.fentalia.app.honyar.api.scene;

import android.text.TextUtils;

import com.fentalia.app.honyar.api.base.BaseApi;
import com.fentalia.app.honyar.api.base.BaseEvent;
import com.fentalia.app.honyar.base.Common;
import com.fentalia.app.honyar.bean.SceneBean;
import com.ixralin.listener.ResponseMethod;
import com.ixralin.listener.ResponseObject;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 编辑场景
 */
public class ApiEditScene extends BaseApi {

    /**
     * Only id, name and executeType are taken from the bean; the other request fields are fixed
     * values.
     */
    public static void call(final SceneBean sceneBean) {
        String checkInput = checkInput(sceneBean);
        if (!TextUtils.isEmpty(checkInput)) {
            EventBus.getDefault().post(new EditSceneEvent(checkInput));
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", sceneBean.getId());
        params.put("name", sceneBean.getName());
        params.put("sceneType", 1);
        params.put("executeType", sceneBean.getExecuteType());
        // enable is sent as "0" and executeInfo as a constant string, regardless of what the bean
        // holds.
        params.put("enable", "0");
        params.put("executeInfo", "year=2015-2018&month=1&dayofmonth=2&dayofweek=3&hours=4&minutes=5&seconds=6");
        getSdk().commonSend("/v2/user/scene", "editScene", "", params, null, new ResponseMethod<ResponseObject>() {
            @Override
            public void success(int code, ResponseObject resp) {
                EventBus.getDefault().post(new EditSceneEvent(code));
            }

            @Override
            public void failure(int code) {
                EventBus.getDefault().post(new EditSceneEvent(code));
            }
        });
    }

    /**
     * Same order as in creation, except that the scene being edited may keep its own name and
     * there is no count check.
     */
    private static String checkInput(SceneBean sceneBean) {
        // 非空判断
        if (TextUtils.isEmpty(sceneBean.getName())) {
            return "请输入场景名称";
        }
        // 默认场景名称重复
        List<SceneBean> defaultList = Common.getUserInfo().getSceneDefaultList();
        for (SceneBean sb : defaultList) {
            if (sb.getName().equals(sceneBean.getName())) {
                return "场景名称重复，请重新输入";
            }
        }
        // 场景名称重复
        List<SceneBean> sceneList = Common.getUserInfo().getSceneList();
        for (SceneBean sb : sceneList) {
            // Ids are compared through String.valueOf so the check works for any id type. For
            // example, renaming scene 5 while keeping the name "Home" passes because the only
            // match has id 5, while scene 6 named "Home" blocks it.
            if (sb.getName().equals(sceneBean.getName())
                    && !String.valueOf(sb.getId()).equals(String.valueOf(sceneBean.getId()))) {
                return "场景名称重复，请重新输入";
            }
        }
        // 场景名称长度
        if (sceneBean.getName().length() > 8) {
            return "场景名称不能超过8个字符";
        }
        return "";
    }

    public static class EditSceneEvent extends BaseEvent {

        EditSceneEvent(int code) {
            super(code);
        }

        EditSceneEvent(String message) {
            super(message);
        }
    }
}
