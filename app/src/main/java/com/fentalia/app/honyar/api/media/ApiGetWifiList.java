/*
 * Fetches the Wi-Fi networks a camera sees over /video/option with method wifiAround, records the
 * one it is linked to in the shared currentWifi, and posts the list as a GetWifiListEvent. The
 * currentWifi field is static, so every screen bound to its observable sees the update from any
 * call. Cloud errors post the message and transport failures the error code, with wifiList left
 * null.
 */
package com.fentalia.app.honyar.api.media;

import android.databinding.ObservableField;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.fentalia.app.honyar.api.base.BaseApi;
import com.fentalia.app.honyar.api.base.BaseEvent;
import com.fentalia.app.honyar.media.bean.MediaBaseBean;
import com.fentalia.app.honyar.media.bean.WifiBean;
import com.ixralin.listener.ResponseMethod;
import com.ixralin.listener.ResponseObject;

import java.util.HashMap;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 获取摄像头周围的 Wi-Fi；它所连的 Wi-Fi 记在 currentWifi 中
 */
public class ApiGetWifiList extends BaseApi {

    /** The Wi-Fi the camera is on, shown by the about screen. */
    public static CurrentWifi currentWifi = new CurrentWifi();

    public static class CurrentWifi {
        /**
         * An ObservableField, so a data-bound view follows set calls without being told.
         */
        public ObservableField<String> wifi = new ObservableField<>();
    }

    public static void call(String deviceId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("deviceId", deviceId);
        getSdk().commonSend("/video/option", "wifiAround", "", params, null, new ResponseMethod<ResponseObject>() {
            @Override
            public void success(int resultCode, ResponseObject responseObject) {
                String result = new String(responseObject.retData);
                Log.d("ApiGetWifiList", result);
                MediaBaseBean<WifiBean> baseBean = JSON.parseObject(result, new TypeReference<MediaBaseBean<WifiBean>>() {});
                if (baseBean.getResult().getCode().equals("0")) {
                    List<WifiBean.Wifi> wifiList = baseBean.getResult().getData().getwLan();
                    // A reply without a wLan list is treated as empty, so the loop and the event
                    // never see null.
                    if (wifiList == null) {
                        wifiList = new ArrayList<>();
                    }
                    for (WifiBean.Wifi wifi : wifiList) {
                        // Link status "2" marks the linked network; the constant comes first so a
                        // null status is simply skipped. If several entries match, the last one
                        // wins; if none matches, the previous SSID stays.
                        if ("2".equals(wifi.getLinkStatus())) {
                            currentWifi.wifi.set(wifi.getSsid());
                        }
                    }
                    EventBus.getDefault().post(new GetWifiListEvent(resultCode, wifiList));
                } else {
                    EventBus.getDefault().post(new GetWifiListEvent(baseBean.getResult().getMsg()));
                }
            }

            @Override
            public void failure(int errorCode) {
                EventBus.getDefault().post(new GetWifiListEvent(errorCode));
            }
        });
    }

    public static class GetWifiListEvent extends BaseEvent {
        /**
         * Null on error events.
         */
        public List<WifiBean.Wifi> wifiList;

        GetWifiListEvent(int resultCode) {
            super(resultCode);
        }

        GetWifiListEvent(String errorStr) {
            super(errorStr);
        }

        GetWifiListEvent(int resultCode, List<WifiBean.Wifi> wifiList) {
            super(resultCode);
            this.wifiList = wifiList;
        }
    }
}
