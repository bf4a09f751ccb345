/*
 * Sends an infrared_test request carrying the device serials, brand, appliance type, controller id
 * and control text. It then reports the result code as an InfraredTestEvent on the default
 * EventBus.
 */
package com.fentalia.app.honyar.api.infrared;

import com.fentalia.app.honyar.api.base.BaseApi;
import com.fentalia.app.honyar.api.base.BaseEvent;
import com.ixralin.listener.ResponseMethod;
import com.ixralin.listener.ResponseObject;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ApiInfraredTest extends BaseApi {
    /**
     * Forwards devSN through controllerId to the other overload, with an empty ctrlInfo string.
     */
    public static void call(String devSN,String subSn,String brandName,int apcType,String controllerId,int pid,int cid,int kid) {
        call(devSN,subSn,brandName,apcType,controllerId,"");
    }

    public static void call(String devSN,String subSn,String brandName,int apcType,String controllerId,String text) {
        // The map keys are the field names the request uses, so subSn goes out as subSN and
        // controllerId as controller_id.
        HashMap<String,Object> testParams = new HashMap<>();
        testParams.put("devSN",devSN);
        testParams.put("subSN",subSn);
        testParams.put("brand",brandName);
        testParams.put("apcType",apcType);
        testParams.put("controller_id",controllerId);
        testParams.put("ctrlInfo",text);

        // Unlike the list call, this goes through commonSend rather than commonSendUnLogin, and it
        // has no byte body.
        getSdk().commonSend("/service/infrared", "infrared_test", "",
                testParams, null, new ResponseMethod<ResponseObject>() {
                    @Override
                    public void success(int code, ResponseObject resp) {
                        EventBus.getDefault().post(new InfraredTestEvent(code));
                    }

                    @Override
                    public void failure(int code) {
                        EventBus.getDefault().post(new InfraredTestEvent(code));
                    }
                });
    }

    public static class InfraredTestEvent extends BaseEvent {
        InfraredTestEvent(int resultCode) {
            super(resultCode);
        }
    }

}
