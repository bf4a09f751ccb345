/*
 * Walks the user's plugin list one entry at a time, asks the server for version info on each entry
 * and counts how many have a newer version. call() resets the shared static cursor currentPosition
 * and the counter updateNum, then starts checkUpdate(). checkUpdate() sends one request, and its
 * success or failure callback advances the cursor and calls checkUpdate() again. Requests
 * therefore run strictly in sequence, and the walk ends once the cursor reaches the list size.
 * Because updateNum is an ObservableInt, views bound to it see each increment as it happens.
 */
package com.fentalia.app.honyar.api.plugin;

import android.databinding.ObservableInt;
import android.util.Log;

import com.fentalia.app.honyar.api.base.BaseApi;
import com.fentalia.app.honyar.base.Common;
import com.fentalia.app.honyar.bean.PluginBean;
import com.fentalia.app.honyar.bean.PluginCloudInfoBean;
import com.fentalia.app.honyar.utils.XmlParser;
import com.ixralin.listener.ResponseMethod;
import com.ixralin.listener.ResponseObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ApiCheckUpdate extends BaseApi {
    //查询更新类
    //对每个插件进行详细信息查询，检测更新
    public static int currentPosition;
    public static ObservableInt updateNum = new ObservableInt();

    public static void call() {
        //对外暴露的方法，启动查询更新流程
        currentPosition = 0;
        updateNum.set(0);
        checkUpdate();
    }

    public static void checkUpdate() {
        // An empty plugin list ends the walk at once with updateNum left at 0. The list is read
        // again from Common on every step rather than captured once.
        if (currentPosition >= Common.getUserInfo().getPluginList().size()) {
            //检测到最后一个插件是结束检测
            Log.wtf("ApiCheckUpdate","查询插件升级信息结束");
            return;
        }
        //查询插件信息
        String companyId = Common.getUserInfo().getPluginList().get(currentPosition).getDeviceBrand();
        int typeCode = Common.getUserInfo().getPluginList().get(currentPosition).getDeviceType();
        int subType = Common.getUserInfo().getPluginList().get(currentPosition).getDeviceSubType();
        HashMap<String, Object> oneMap = new HashMap<String, Object>();
        oneMap.put("appId", Common.AppId);
        oneMap.put("packageName", "");
        oneMap.put("clientType", 2);
        oneMap.put("companyid", companyId);
        oneMap.put("typecode", typeCode);
        oneMap.put("apptype", 1);
        getSdk().commonSend("/app/version", "getAppVer", "", oneMap, null, new ResponseMethod<ResponseObject>() {
            @Override
            public void success(int err, ResponseObject o) {
                List<PluginCloudInfoBean> infos = new ArrayList<PluginCloudInfoBean>();
                XmlParser.parsePlugInfos(o.retData, infos);
                //只保留子类型相同的插件信息
                int j = 0;
                while (j < infos.size()) {
                    if (infos.get(j).getSubtype() == subType) {
                        j++;
                    } else {
                        infos.remove(j);
                    }
                }
                if (infos.size() != 0) {
                    // Only the first surviving entry is compared; the plugin bean's own
                    // checkUpdate decides whether it is newer.
                    if (Common.getUserInfo().getPluginList().get(currentPosition).checkUpdate(infos.get(0))) {
                        updateNum.set(updateNum.get() + 1);
                        Log.wtf("ApiCheckUpdate","插件有新版本"+currentPosition);
                    }else {
                        Log.wtf("ApiCheckUpdate","当前为最新版本"+currentPosition);
                    }
                }
                currentPosition++;
                checkUpdate();
            }

            @Override
            public void failure(int err) {
                Log.wtf("ApiCheckUpdate","查询插件信息失败，position:"+currentPosition+",err="+err);
                // A failed request still advances the cursor, so one failing plugin does not stop
                // the remaining plugins from being checked.
                currentPosition++;
                checkUpdate();
            }
        });
    }
}
