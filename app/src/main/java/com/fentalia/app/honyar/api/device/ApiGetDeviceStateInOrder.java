/*
 * Walks every child in the user's group list one at a time. For each appliance of type 0x79 it
 * asks the video endpoint whether it is online and stores the answer on that child. The static
 * currentChild is a cursor shared by all methods: jumpToNext advances it, getMediaState reads it,
 * and every SDK callback calls getDeviceState again. Each request therefore starts only after the
 * previous one answers. call resets the cursor so the walk begins at the first child.
 */
package com.fentalia.app.honyar.api.device;

import android.support.v4.util.Pair;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.fentalia.app.honyar.api.base.BaseApi;
import com.fentalia.app.honyar.base.Common;
import com.fentalia.app.honyar.bean.ConcreteChildData;
import com.fentalia.app.honyar.bean.ConcreteGroupData;
import com.fentalia.app.honyar.bean.DeviceStateBean;
import com.fentalia.app.honyar.media.bean.CheckOnlineBean;
import com.fentalia.app.honyar.media.bean.MediaBaseBean;
import com.ixralin.listener.ResponseMethod;
import com.ixralin.listener.ResponseObject;

import java.util.HashMap;
import java.util.List;

/**
 * Description    按顺序获取设备在线状态（仅视频设备）
 */
public class ApiGetDeviceStateInOrder extends BaseApi {
    private static ConcreteChildData currentChild;

    public static void call() {
        currentChild = null;
        getDeviceState();
    }

    private static void getDeviceState() {
        // Children of other types send no request and recurse straight to the next child.
        if (jumpToNext()) {
            if (currentChild.getSmartAppliance().devType!=0x79)
            getDeviceState();
            else getMediaState();
        } else {
            Log.wtf("ApiGetDeviceStateInOrder", "获取设备列表结束");
        }
    }

    private static void getMediaState() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("deviceId", currentChild.getSmartAppliance().devSerial);
        getSdk().commonSend("/video/option", "deviceOnline", "", map, null, new ResponseMethod<ResponseObject>() {
            @Override
            public void success(int errCode, ResponseObject responseObject) {
                MediaBaseBean mediaBean = JSON.parseObject(
                        new String(responseObject.retData),
                        new TypeReference<MediaBaseBean<CheckOnlineBean>>() {
                        });
                DeviceStateBean deviceStateBean = new DeviceStateBean();
                // An onLine value of "0" means offline; any other value counts as online.
                if (((CheckOnlineBean) mediaBean.getResult().getData()).getOnLine().equals("0")) {
                    deviceStateBean.setOnLine(false);
                    Log.wtf("checkOnline", currentChild.getSmartAppliance().devName + ":离线");
                } else {
                    Log.wtf("checkOnline", currentChild.getSmartAppliance().devName + ":设备在线");
                    deviceStateBean.setOnLine(true);
                }
                // Must precede getDeviceState, which moves currentChild on to the next child.
                currentChild.setDeviceState(deviceStateBean);
                getDeviceState();
            }

            @Override
            public void failure(int errCode) {
                // On failure the child's stored state is left as it was and the walk moves on.
                Log.wtf("checkOnlineFailure", currentChild.getSmartAppliance().devName + ":" + errCode);
                getDeviceState();
            }
        });

    }

    /**
     * Rescans the groups from the start each time. Matching the current child by devSerial clears
     * the cursor, so the next child reached is returned. For example, with children A, B, C and
     * the cursor on B, the scan clears it at B and returns C. It returns false past the last
     * child, or when the current serial is no longer in the list.
     */
    private static boolean jumpToNext() {
        List<Pair<ConcreteGroupData, List<ConcreteChildData>>> groups
                = Common.getUserInfo().getGroupList();
        for (Pair<ConcreteGroupData, List<ConcreteChildData>> list : groups) {
            for (ConcreteChildData child : list.second) {
                if (currentChild == null) {
                    currentChild = child;
                    return true;
                } else if (currentChild.getSmartAppliance().devSerial
                        .equals(child.getSmartAppliance().devSerial)) {
                    currentChild = null;
                }
            }
        }
        return false;
    }
}
