/*
 * Checks a new scene's name and the user's scene count locally, then sends a "createScene" request
 * with the scene's fields. Every outcome is posted as a CreateSceneEvent. A local check failure
 * carries a message, a server reply carries a code, and a success also carries the submitted bean.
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
 * 创建场景
 */
public class ApiCreateScene extends BaseApi {

    public static void call(final SceneBean sceneBean) {
        String checkInput = checkInput(sceneBean);
        // A non-empty message means a local rule failed, so the event carries that text and no
        // request is sent.
        if (!TextUtils.isEmpty(checkInput)) {
            EventBus.getDefault().post(new CreateSceneEvent(checkInput));
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("name", sceneBean.getName());
        // sceneType is always sent as 1, whatever the bean holds.
        params.put("sceneType", 1);
        params.put("executeType", sceneBean.getExecuteType());
        params.put("enable", sceneBean.getEnable());
        params.put("executeInfo", sceneBean.getExecuteInfo());
        getSdk().commonSend("/v2/user/scene", "createScene", "",
                params, null, new ResponseMethod<ResponseObject>() {
            @Override
            public void success(int code, ResponseObject resp) {
                // The bean passed in is attached so subscribers know which scene the success code
                // refers to.
                EventBus.getDefault().post(new CreateSceneEvent(code, sceneBean));
            }

            @Override
            public void failure(int code) {
                EventBus.getDefault().post(new CreateSceneEvent(code));
            }
        });
    }

    /**
     * Checks run in a fixed order and only the first failure is reported. The empty string means
     * every check passed.
     */
    private static String checkInput(SceneBean sceneBean) {
        // 非空判断
        if (TextUtils.isEmpty(sceneBean.getName())) {
            return "请输入场景名称";
        }
        // 默认场景名称重复
        List<SceneBean> defaultList = Common.getUserInfo().getSceneDefaultList();
        // Names are matched exactly with equals, so they are case-sensitive. A name taken by a
        // default scene is refused as well as one taken by a user scene.
        for (SceneBean sb : defaultList) {
            if (sb.getName().equals(sceneBean.getName())) {
                return "场景名称重复，请重新输入";
            }
        }
        // 场景名称重复
        List<SceneBean> sceneList = Common.getUserInfo().getSceneList();
        for (SceneBean sb : sceneList) {
            if (sb.getName().equals(sceneBean.getName())) {
                return "场景名称重复，请重新输入";
            }
        }
        // 场景名称长度
        if (sceneBean.getName().length() > 8) {
            return "场景名称不能超过8个字符";
        }
        // 创建的场景个数
        if (Common.getUserInfo().getSceneList().size() >= 8) {
            return "场景个数最多为8个";
        }
        return "";
    }

    public static class CreateSceneEvent extends BaseEvent {
        /**
         * Set only by the success constructor; null for local-check and failure events.
         */
        private SceneBean sceneBean;

        CreateSceneEvent(int code) {
            super(code);
        }

        CreateSceneEvent(String message) {
            super(message);
        }

        CreateSceneEvent(int code, SceneBean sceneBean) {
            super(code);
            this.sceneBean = sceneBean;
        }

        public SceneBean getSceneBean() {
            return sceneBean;
        }
    }
}
