/*
 * Maps each web-page bridge call for one appliance onto the base handler's SDK operations. Most
 * calls pass the reply JSON back to the page through CallBackFunction, while rename and unbind
 * reload the device list and close the activity instead. Errors follow SdkCallBack's default
 * failure path. giveInfraredObj can switch the shared appliance field to another entry of the
 * user's appliance list, and every later call then targets that device.
 */
package com.fentalia.app.honyar.ui.device.control.bridgeHandler;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fentalia.app.honyar.api.device.ApiGetDeviceList;
import com.fentalia.app.honyar.base.BaseActivity;
import com.fentalia.app.honyar.base.Common;
import com.fentalia.app.honyar.jsbridge.CallBackFunction;
import com.fentalia.app.honyar.ui.device.infrared.InfraredSelectTypeActivity;
import com.fentalia.app.honyar.ui.personal.share.DeviceShareDetailActivity;
import com.ixralin.device.SmartAppliance;

import java.util.List;

public class BridgeHandler extends BaseBridgeHandler {
    public BridgeHandler(BaseActivity activity, SmartAppliance appliance) {
        super(activity, appliance);
    }

    @Override
    public void returnBack(String data, CallBackFunction function) {
        activity.finish();
    }

    @Override
    public void getDeviceInfo(String data, CallBackFunction function) {
        // Counts the appliances whose devParent begins with this one's, so a parent "A1" matches
        // both "A1" and "A12". The same count is sent as index and count, added to the appliance
        // fields serialized by fastjson.
        int pos = 0;
        for (SmartAppliance smartAppliance : Common.getUserInfo().getApplianceList()) {
            if (smartAppliance.devParent.startsWith(appliance.devParent)) {
                pos++;
            }
        }
        JSONObject object = (JSONObject) JSON.toJSON(appliance);
        object.put("index", pos);
        object.put("count", pos);
        function.onCallBack(object.toJSONString());
    }

    @Override
    public void shareDevice(String data, CallBackFunction function) {
        // Only devBelong 0 may be shared. Otherwise a message is shown, and the page receives no
        // callback.
        if (appliance.devBelong != 0) {
            activity.showMsg("当前设备不能二次分享!");
        } else {
            activity.gotoActivity(DeviceShareDetailActivity.class, appliance);
        }
    }

    @Override
    public void modifyDeviceName(String data, CallBackFunction function) {
        // Validation and SDK errors use the default failure. On success the device list is
        // reloaded and the screen closes, and the page callback is never invoked.
        modifyApplianceName(data, new SdkCallBack() {
            @Override
            public void success(String json) {
                ApiGetDeviceList.call();
                activity.finish();
            }
        });
    }

    @Override
    public void unbindDevice(String data, CallBackFunction function) {
        // A nonzero devBelong blocks unbinding before any request is made.
        if (appliance.devBelong != 0) {
            activity.showMsg("分享家电不能解绑!");
            return;
        }
        // Calls the inherited protected overload that takes an SdkCallBack, not this bridge
        // method.
        unbindDevice(new SdkCallBack() {
            @Override
            public void success(String json) {
                ApiGetDeviceList.call();
                activity.finish();
            }
        });
    }

    @Override
    public void sendMessageToDevice(String data, final CallBackFunction function) {
        Log.e("sendMessageToDevice", data);
        // The page's JSON is sent unchanged as the request body, and its funCode is extracted for
        // the query parameters.
        sendFunction(data.getBytes(), "/apc/control", "cmdRequest", getFunCode(data), new SdkCallBack() {
            @Override
            public void success(String json) {
                function.onCallBack(json);
            }
        });
    }

    @Override
    public void queryMessageFromDevice(String data, final CallBackFunction function) {
        sendFunction(data.getBytes(), "/apc/query", "queryApcStatus", getFunCode(data), new SdkCallBack() {
            @Override
            public void success(String json) {
                function.onCallBack(json);
            }
        });
    }

    @Override
    public void sendFunctionToServer(String data, final CallBackFunction function) {
        // Expects JSON with url, funName and xmlData members, and xmlData is forwarded as the
        // request body.
        JsonResponse response = JSON.parseObject(data, JsonResponse.class);
        sendFunctionToServer(response.getUrl(), response.getFunName(), response.getXmlData(), new SdkCallBack() {
            @Override public void success(String json) {
                function.onCallBack(json);
            }
        });
    }

    @Override
    public void queryDeviceState(String data, final CallBackFunction function) {
        devStateQuery(data, new SdkCallBack() {
            @Override
            public void success(String json) {
                function.onCallBack(json);
            }
        });
    }

    @Override
    public void controlDeviceState(String data, final CallBackFunction function) {
        devStateControl(data, new SdkCallBack() {
            @Override
            public void success(String json) {
                function.onCallBack(json);
            }
        });
    }

    @Override
    public void detectionSftV(String data, final CallBackFunction function) {
        // "1" checks for a new version, anything else triggers the upgrade
        if (data.equals("1")) {
            checkVersion(new SdkCallBack() {
                @Override
                public void success(String json) {
                    function.onCallBack(json);
                }
            });
        } else {
            upgradeDeviceVersion(new SdkCallBack() {
                @Override
                public void success(String json) {
                    // Only a notice is shown on this path, and the page callback is not called.
                    activity.showMsg("设备程序正在升级，请勿重复操作");
                }
            });
        }
    }

    @Override
    public void addInfraredPlugin(String data, CallBackFunction function) {
        SmartAppliance parent = appliance;
        // Passes the current appliance as the parent, along with the page's data unchanged.
        activity.gotoActivity(InfraredSelectTypeActivity.class,parent,data);
    }

    @Override
    public void giveInfraredObj(String data, CallBackFunction function) {
        // Finds the first entry whose devSerial equals this devParent, at index i, and treats data
        // as an offset from it. For i=3 and data "2", entry 5 becomes the appliance if it exists
        // and has the same devParent; otherwise entry 3 does. With no match the appliance stays
        // unchanged, and non-numeric data throws NumberFormatException.
        List<SmartAppliance> list = Common.getUserInfo().getApplianceList();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).devSerial.equals(appliance.devParent)) {
                if (list.size() > Integer.valueOf(data) + i) {
                    SmartAppliance childApp = list.get(Integer.valueOf(data) + i);
                    if (appliance.devParent.equals(childApp.devParent)) {
                        appliance = childApp;
                    } else {
                        appliance = list.get(i);
                    }
                } else {
                    appliance = list.get(i);
                }
                break;
            }
        }
        // Replies with the selected appliance's name, built into JSON by string concatenation.
        function.onCallBack("{\"devName\":\"" + appliance.devName + "\"}");
    }
}
