package com.fentalia.app.honyar.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.fentalia.app.honyar.base.MyApplication;

/**
 * The phone's Wi-Fi.
 */
public class WifiUtil {

    /** The SSID of the Wi-Fi the phone is on, without quotes; "" when it is on none. */
    public static String getSsid() {
        WifiManager wifiManager = (WifiManager) MyApplication.getInstance().getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiManager == null ? null : wifiManager.getConnectionInfo();
        if (info == null || info.getSSID() == null || "<unknown ssid>".equals(info.getSSID())) {
            return "";
        }
        return info.getSSID().replace("\"", "");
    }
}
