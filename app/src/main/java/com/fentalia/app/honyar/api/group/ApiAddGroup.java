/*
 * Creates a new device group on the server and reports the outcome through EventBus as an
 * AddGroupEvent. call checks the name with checkInput, HTML-encodes it and sends an addGroup
 * request under /v2/dev/group with grpType "1". A rejected name is posted as a message event and
 * no request is sent. On success the callback pauses, asks ApiGetGroupList to refresh the cached
 * group list, then posts the response code; on failure only the code is posted.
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
 * 添加分组
 */

public class ApiAddGroup extends BaseApi {


    public static class AddGroupEvent extends BaseEvent {

        AddGroupEvent(int code) {
            super(code);
        }

        AddGroupEvent(String msg) {
            super(msg);
        }
    }


    /**
     * 调用接口
     *
     * @param name 分组名称
     */
    public static void call(String name) {

        String err = checkInput(name);
        if (!TextUtils.isEmpty(err)) {
            EventBus.getDefault().post(new AddGroupEvent(err));
            return;
        }

        // Encoding happens after validation, so the 14-character limit and the duplicate check
        // apply to the raw name, not to its encoded form.
        name = EncodeUtils.htmlEncode(name);

        HashMap<String, Object> sendTable = new HashMap<>();
        sendTable.put("name", name);
        sendTable.put("grpType", "1");

        getSdk().commonSend("/v2/dev/group", "addGroup", "", sendTable, null, new ResponseMethod<ResponseObject>() {
            @Override
            public void success(int code, ResponseObject responseObject) {

                try {
                    // The callback thread sleeps for three seconds before the list refresh is
                    // requested; an interrupt only prints its trace and the refresh still runs.
                    Thread.sleep(3000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                ApiGetGroupList.call();

                EventBus.getDefault().post(new AddGroupEvent(code));
            }

            @Override
            public void failure(int code) {


                EventBus.getDefault().post(new AddGroupEvent(code));
            }
        });
    }

    /**
     * 检查输入
     */
    private static String checkInput(String name) {

        if (TextUtils.isEmpty(name)) {
            return "请输入分组名称";
        }

        if (name.length() > 14) {
            return "分组名称长度不要超过14个字符";
        }

        // Duplicates are found by exact, case-sensitive comparison with every cached group name,
        // including the unnamed entry that ApiGetGroupList puts first.
        for (int i = 0; i < Common.getUserInfo().getGroupList().size(); i++) {
            ConcreteGroupData concreteGroupData = Common.getUserInfo().getGroupList().get(i).first;
            GroupBean groupBean = concreteGroupData.getGroupBean();
            if (groupBean.getGrpName().equals(name)) {
                return "分组名已存在";
            }
        }

        // An empty string means the name passed; call tests the result with TextUtils.isEmpty.
        return "";
    }
}
