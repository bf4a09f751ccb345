/*
 * Fetches the device list from the SDK and flattens every device's sub-devices into one appliance
 * list stored on the user info. It then posts a GetDeviceListEvent and starts the group list sync.
 * On failure only the event is posted; no list is stored and no group sync begins.
 */
package com.fentalia.app.honyar.api.device;

import com.fentalia.app.honyar.api.base.BaseApi;
import com.fentalia.app.honyar.api.base.BaseEvent;
import com.fentalia.app.honyar.api.group.ApiGetGroupList;
import com.fentalia.app.honyar.base.Common;
import com.ixralin.device.SmartAppliance;
import com.ixralin.device.SmartDevice;
import com.ixralin.listener.ResponseMethod;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Description    获取总设备列表
 */
public class ApiGetDeviceList extends BaseApi{

    public ApiGetDeviceList() {
    }

    public static void call() {
        getSdk().obtainDeviceList(new ResponseMethod<List<SmartDevice>>() {
            @Override
            public void success(int errCode, List<SmartDevice> smartDevices) {

                List<SmartAppliance> temp = new ArrayList<>();
                // A null or empty result skips the loop, so an empty list is passed to
                // setApplianceList.
                if (smartDevices != null && !smartDevices.isEmpty() && smartDevices.size() != 0) {
                    for (int i = 0; i < smartDevices.size(); i++) {
                        for (int j = 0; j < smartDevices.get(i).subDeviceList.size(); j++) {
                            if (smartDevices.get(i).subDeviceList.get(j).devType == 0x82) {
                                // 该类型的子设备插到本网关已加入的子设备之前
                                temp.add(temp.size() - j, smartDevices.get(i).subDeviceList.get(j));
                                int q = 0;
                                //从插入位置起重新编号本网关子设备的index
                                for (int k = temp.size() - j - 1; k < temp.size(); k++) {
                                    temp.get(k).index = q;
                                    q++;
                                }
                            } else {
                                temp.add(smartDevices.get(i).subDeviceList.get(j));
                            }
                        }
                    }
                }
                // Stored before the event is posted so subscribers read the new list.
                Common.getUserInfo().setApplianceList(temp);
                EventBus.getDefault().post(new GetDeviceListEvent(errCode));

                //同步完设备列表再同步群组设备列表
                ApiGetGroupList.call();
            }

            @Override
            public void failure(int errCode) {
                EventBus.getDefault().post(new GetDeviceListEvent(errCode));
            }
        });
    }

    public static class GetDeviceListEvent extends BaseEvent {
        GetDeviceListEvent(int errCode) {
            super(errCode);
        }
    }
}
