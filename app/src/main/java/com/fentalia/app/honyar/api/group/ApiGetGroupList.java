/*
 * Fetches the group list from the server and rebuilds the cached grouping of the user's appliances
 * from it. call sends listGroup and parses the XML reply into GroupBean objects. getGroupList then
 * assigns each appliance to at most one group by serial number and puts the leftovers in an
 * unnamed group at index 0. getExpandGroupList wraps each pair into ConcreteGroupData and
 * ConcreteChildData with an online state. The result replaces the list in Common.getUserInfo()
 * before a GetGroupListEvent is posted, and the other group APIs read or refresh that stored list.
 */
package com.fentalia.app.honyar.api.group;

import android.support.v4.util.Pair;
import android.util.Log;

import com.fentalia.app.honyar.api.base.BaseApi;
import com.fentalia.app.honyar.api.base.BaseEvent;
import com.fentalia.app.honyar.base.Common;
import com.fentalia.app.honyar.bean.ConcreteChildData;
import com.fentalia.app.honyar.bean.ConcreteGroupData;
import com.fentalia.app.honyar.bean.DeviceStateBean;
import com.fentalia.app.honyar.bean.GroupBean;
import com.fentalia.app.honyar.utils.XmlParser;
import com.ixralin.device.SmartAppliance;
import com.ixralin.listener.ResponseMethod;
import com.ixralin.listener.ResponseObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 获取分组列表
 */

public class ApiGetGroupList extends BaseApi {

    public static class GetGroupListEvent extends BaseEvent {

        GetGroupListEvent(int code) {
            super(code);
        }
    }

    /**
     * 调用接口
     */
    public static void call() {
        HashMap<String, Object> sendTable = new HashMap<>();

        getSdk().commonSend("/v2/dev/group", "listGroup", "", sendTable, null, new ResponseMethod<ResponseObject>() {
            @Override
            public void success(int code, ResponseObject responseObject) {

                ArrayList<GroupBean> groupBeanList = new ArrayList<>();
                // retData holds the raw XML reply; the parser is handed the empty list to fill
                // with one GroupBean per group.
                XmlParser.parseGroupList(responseObject.retData, groupBeanList);
                Log.d("ApiGetGroupList", new String(responseObject.retData));
                List<Pair<ConcreteGroupData, List<ConcreteChildData>>> groupDataList
                        = getExpandGroupList(getGroupList(groupBeanList));
                Common.getUserInfo().setGroupList(groupDataList);
                EventBus.getDefault().post(new GetGroupListEvent(code));
            }

            @Override
            public void failure(int code) {
                // A failed request still rebuilds the cache from no groups at all, so every
                // appliance lands in the unnamed group; the event then carries 0 rather than the
                // failure code.
                List<Pair<ConcreteGroupData, List<ConcreteChildData>>> groupDataList
                        = getExpandGroupList(getGroupList(new ArrayList<GroupBean>()));
                Common.getUserInfo().setGroupList(groupDataList);
                EventBus.getDefault().post(new GetGroupListEvent(0));
            }
        });
    }

    /**
     * 获取分组详情列表
     */
    private static List<Pair<ConcreteGroupData, List<ConcreteChildData>>> getExpandGroupList(List<Pair<GroupBean, List<SmartAppliance>>> groupList) {

        List<Pair<ConcreteGroupData, List<ConcreteChildData>>> concreteList = new LinkedList<>();
        if (groupList == null) {
            return concreteList;
        }

        for (int i = 0; i < groupList.size(); i++) {
            Pair<GroupBean, List<SmartAppliance>> item = groupList.get(i);

            // The position i is passed as the first constructor argument, so the unnamed group
            // gets 0 and named groups follow in server order.
            ConcreteGroupData concreteGroupData = new ConcreteGroupData(i, item.first);
            List<ConcreteChildData> concreteChildDatas = new ArrayList<>();

            for (int j = 0; j < item.second.size(); j++) {
                long childId = concreteGroupData.generateNewChildId();
                ConcreteChildData concreteChildData = new ConcreteChildData(childId, item.second.get(j));
                boolean isOnLine;
                // Only onLine equal to 1 counts as online; any other value yields an offline
                // DeviceStateBean.
                isOnLine = concreteChildData.getSmartAppliance().onLine == 1;
                DeviceStateBean deviceStateBean = new DeviceStateBean();
                deviceStateBean.setOnLine(isOnLine);
                concreteChildData.setDeviceState(deviceStateBean);
                concreteChildDatas.add(concreteChildData);
            }
            concreteList.add(new Pair<>(concreteGroupData, concreteChildDatas));
        }
        return concreteList;
    }

    /**
     * 解析分组列表
     */
    private static List<Pair<GroupBean, List<SmartAppliance>>> getGroupList(List<GroupBean> groupBeanList) {
        List<Pair<GroupBean, List<SmartAppliance>>> groupList = new LinkedList<>();
        // 未命名分组
        List<SmartAppliance> ungroupedList = new LinkedList<>(Common.getUserInfo().getApplianceList());
        // Works on a copy of the user's appliance list so removals leave the source intact;
        // appliances with devType 130 are dropped and never appear in any group. Stepping i back
        // after a removal keeps the element that shifted into slot i from being skipped.
        for (int i = 0; i < ungroupedList.size(); i++) {
            if (ungroupedList.get(i).devType == 130) {
                ungroupedList.remove(i);
                i--;
            }
        }
        // 已命名分组
        for (GroupBean groupBean : groupBeanList) {
            // A group with no devSN gets an empty member list.
            if (groupBean.getDevSN() == null) {
                List<SmartAppliance> list = new LinkedList<>();
                groupList.add(new Pair<>(groupBean, list));
            } else {
                // devSN is a comma-separated list of serials; each serial moves its first matching
                // appliance out of ungroupedList. An appliance claimed by an earlier group
                // therefore cannot join a later one, and serials with no match are ignored.
                String[] strs = groupBean.getDevSN().split(",");
                List<SmartAppliance> list = new LinkedList<>();
                for (String str : strs) {
                    for (int i = 0; i < ungroupedList.size(); i++) {
                        SmartAppliance smartAppliance = ungroupedList.get(i);
                        if (str.equals(smartAppliance.devSerial)) {
                            list.add(smartAppliance);
                            ungroupedList.remove(i);
                            break;
                        }
                    }
                }
                groupList.add(new Pair<>(groupBean, list));
            }
        }
        // 将未分组的设备作为未命名分组放在首位
        groupList.add(0, new Pair<>(new GroupBean(0, "未命名", 0, "", ""), ungroupedList));
        // Example: appliances A, B and C with one group G1 whose devSN is "A,C" give [(未命名, [B]),
        // (G1, [A, C])].
        return groupList;
    }

}
