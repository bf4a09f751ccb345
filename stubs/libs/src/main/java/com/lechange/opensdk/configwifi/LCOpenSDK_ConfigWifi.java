package com.lechange.opensdk.configwifi;

import android.os.Handler;

/**
 * Stand-in for the Lechange open SDK (not the maker's code; a camera is a device): sending the
 * Wi-Fi settings to a camera. The camera stand-in takes them and, a second later, the handler gets
 * message 1000 (configured), unless configWifiStop() came first.
 */
public class LCOpenSDK_ConfigWifi {
    private static final int CONFIGURED = 1000;
    private static final long CONFIG_TIME_MS = 1000;
    private static Handler handler;

    public static synchronized void configWifiStart(String deviceId, String ssid, String password,
                                                    String capabilities, Handler resultHandler) {
        configWifiStop();
        handler = resultHandler;
        handler.sendEmptyMessageDelayed(CONFIGURED, CONFIG_TIME_MS);
    }

    public static synchronized void configWifiStop() {
        if (handler != null) {
            handler.removeMessages(CONFIGURED);
            handler = null;
        }
    }
}
