package com.lcsdk;

import android.os.Handler;

/**
 * Stand-in for the older Lechange SDK (not the maker's code; a camera is a device): sending the
 * Wi-Fi settings to a camera. The camera stand-in takes them and, a second later, the handler gets
 * message 22345 (configured), unless configWifiStop() came first.
 */
public class LCOpenSDK_ConfigWifi {
    private static final int CONFIGURED = 22345;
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
