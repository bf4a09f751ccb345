/*
 * Uploads the current group membership of every grouped appliance to the server in one
 * modifyMember request. getGroupData flattens the cached list built by ApiGetGroupList into
 * comma-separated grpId#devParent#devSerial entries. call Base64-encodes that string into the info
 * field. The outcome is only logged; no event is posted, so callers get no notice of success or
 * failure.
 */
package com.fentalia.app.honyar.api.group;

import android.support.v4.util.Pair;
import android.text.TextUtils;
import android.util.Log;

import com.fentalia.app.honyar.api.base.BaseApi;
import com.fentalia.app.honyar.api.base.BaseEvent;
import com.fentalia.app.honyar.base.Common;
import com.fentalia.app.honyar.bean.ConcreteChildData;
import com.fentalia.app.honyar.bean.ConcreteGroupData;
import com.ixralin.listener.ResponseMethod;
import com.ixralin.listener.ResponseObject;
import com.ixralin.tools.Encrypt.Base64;

import java.util.HashMap;
import java.util.List;

/**
 * 修改分组成员
 */

public class ApiModifyGroupMember extends BaseApi {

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
     */
    public static void call() {
        HashMap<String, Object> sendTable = new HashMap<>();
        // When no named group has members, info is sent as an empty string rather than as an
        // encoded empty value.
        if (!TextUtils.isEmpty(getGroupData())) {
            sendTable.put("info", Base64.encode(getGroupData().getBytes()));
        } else {
            sendTable.put("info", "");
        }

        getSdk().commonSend("/v2/dev/group", "modifyMember", "", sendTable, null, new ResponseMethod<ResponseObject>() {
            @Override
            public void success(int code, ResponseObject responseObject) {

                Log.d("ApiModifyGroupMember", "success");
            }

            @Override
            public void failure(int code) {

                Log.d("ApiModifyGroupMember", "failure" + code);

            }
        });
    }

    /**
     * 组装分组成员数据: 分组id#父设备#设备序列号, 以逗号分隔
     */
    private static String getGroupData() {

        StringBuilder sb = new StringBuilder();
        List<Pair<ConcreteGroupData, List<ConcreteChildData>>> groupDataList = Common.getUserInfo().getGroupList();
        // Starting at 1 skips the unnamed group that ApiGetGroupList places at index 0, so
        // ungrouped appliances are left out of the upload.
        for (int i = 1; i < groupDataList.size(); i++) {
            Pair<ConcreteGroupData, List<ConcreteChildData>> pair = groupDataList.get(i);
            List<ConcreteChildData> childDataList = pair.second;
            if (childDataList.size() != 0) {
                for (int j = 0; j < childDataList.size(); j++) {
                    ConcreteChildData concreteChildData = childDataList.get(j);
                    sb.append(pair.first.getGroupBean().getGrpId()).append("#");
                    sb.append(concreteChildData.getSmartAppliance().devParent).append("#");
                    sb.append(concreteChildData.getSmartAppliance().devSerial).append(",");
                }
            }
        }
        // Removes the trailing comma left by the last entry. For example, group 5 holding serials
        // A and B under parent P yields 5#P#A,5#P#B.
        if (sb.length() > 1) {
            sb.deleteCharAt(sb.lastIndexOf(","));
        }
        Log.d("package_group_data", sb.toString());
        return sb.toString();
    }
}
