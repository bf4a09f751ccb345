/*
 * Fetches the device code list from the server into a static list and uses it to rename local
 * plugins. call() sends the request; on success the reply is parsed into pluginCodeList and
 * setPluginName() applies it. A PluginCodeEvent with the error code is posted on EventBus on both
 * success and failure. getPluginCodeList() hands out that same list.
 */
package com.fentalia.app.honyar.api.plugin;

import com.fentalia.app.honyar.api.base.BaseApi;
import com.fentalia.app.honyar.api.base.BaseEvent;
import com.fentalia.app.honyar.base.Common;
import com.fentalia.app.honyar.bean.PluginBean;
import com.fentalia.app.honyar.bean.PluginCodeBean;
import com.fentalia.app.honyar.utils.XmlParser;
import com.ixralin.listener.ResponseMethod;
import com.ixralin.listener.ResponseObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ApiPluginCode extends BaseApi {
    //插件类型code码获取
    //对应的中文名称由code码和服务器上获取列表进行匹配
    private static List<PluginCodeBean> pluginCodeList = new ArrayList<>();
    public static void call(){
        HashMap<String,Object> oneMap = new HashMap<>();
        getSdk().commonSend("/v2/dev/info", "getDevicelist", "", oneMap, null, new ResponseMethod<ResponseObject>() {
            @Override
            public void success(int err, ResponseObject o) {
                XmlParser.parseCodeList(o.retData, pluginCodeList);
                // Names are applied only to the plugin list current at this moment. A later rescan
                // reads names from Info.cfg again until this method runs once more.
                setPluginName();
                EventBus.getDefault().post(new PluginCodeEvent(err));
            }

            @Override
            public void failure(int err) {
                EventBus.getDefault().post(new PluginCodeEvent(err));
            }
        });
    }
    public static void setPluginName(){
        for (PluginBean bean : Common.getUserInfo().getPluginList()){
            for (PluginCodeBean pluginCodeBean : pluginCodeList){
                // The bean's device type is compared as a decimal string against the code. If
                // several codes match, the text of the last one wins.
                if (String.valueOf(bean.getDeviceType()).equals(pluginCodeBean.getCode())){
                    bean.setName(pluginCodeBean.getText());
                }
            }
        }
    }

    public static List<PluginCodeBean> getPluginCodeList() {
        return pluginCodeList;
    }

    public static class PluginCodeEvent extends BaseEvent{
        PluginCodeEvent(int errCode) {
            super(errCode);
        }
    }
}
