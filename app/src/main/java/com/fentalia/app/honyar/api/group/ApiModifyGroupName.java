/*
 * Renames an existing group on the server and reports the result as a ModifyGroupNameEvent on
 * EventBus. call checks the new name with the same rules used when adding a group, HTML-encodes it
 * and sends modifyGroup with grpId and name. A rejected name is posted as a message event and no
 * request is sent. On success the cached list refresh is requested through ApiGetGroupList.call
 * before the code is posted; on failure only the code is posted.
 */
package com.fentalia.app.honyar.api.group;

import android.text.TextUtils;

import com.fentalia.app.honyar.api.base.BaseApi;
import com.fentalia.app.honyar.api.base.BaseEvent;
import com.fentalia.app.honyar.base.Common;
import com.fentalia.app.honyar.bean.ConcreteGroupData;
import com.fentalia.app.honyar.bean.GroupBean;
import com.fentalia.app.honyar.utils.EncodeUtils;
import com.ixralin.listener.ResponseMethod;
import com.ixralin.listener.ResponseObject;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改分组名
 */

public class ApiModifyGroupName extends BaseApi {

    public static class ModifyGroupNameEvent extends BaseEvent {
        ModifyGroupNameEvent(int code) {
            super(code);
        }

        ModifyGroupNameEvent(String msg) {
            super(msg);
        }
    }

    /**
     * 调用接口
     *
     * @param grpId   分组id
     * @param newName 新的分组名
     */
    public static void call(int grpId, String newName) {

        String err = checkInput(newName);
        if (!TextUtils.isEmpty(err)) {
            EventBus.getDefault().post(new ModifyGroupNameEvent(err));
            return;
        }

        // Encoding comes after validation, so the length and duplicate checks see the name as
        // typed.
        newName = EncodeUtils.htmlEncode(newName);

        HashMap<String, Object> sendTable = new HashMap<>();
        sendTable.put("grpId", grpId);
        sendTable.put("name", newName);

        getSdk().commonSend("/v2/dev/group", "modifyGroup", "", sendTable, null, new ResponseMethod<ResponseObject>() {
            @Override
            public void success(int code, ResponseObject responseObject) {

                ApiGetGroupList.call();

                EventBus.getDefault().post(new ModifyGroupNameEvent(code));
            }

            @Override
            public void failure(int code) {

                EventBus.getDefault().post(new ModifyGroupNameEvent(code));
            }
        });
    }

    /**
     * 检查输入
     */
    private static String checkInput(String name) {

        // Rules apply in order: empty name, more than 14 characters, then an exact match with any
        // cached group name.
        if (TextUtils.isEmpty(name)) {
            return "请输入分组名称";
        }

        if (name.length() > 14) {
            return "分组名称长度不要超过14个字符";
        }

        // The group being renamed is among the compared names, so submitting its current name is
        // reported as already existing.
        for (int i = 0; i < Common.getUserInfo().getGroupList().size(); i++) {
            ConcreteGroupData concreteGroupData
                    = Common.getUserInfo().getGroupList().get(i).first;
            GroupBean groupBean = concreteGroupData.getGroupBean();
            if (groupBean.getGrpName().equals(name)) {

                return "分组名已存在";
            }
        }
        // An empty string tells call that the name is valid.
        return "";
    }
}
