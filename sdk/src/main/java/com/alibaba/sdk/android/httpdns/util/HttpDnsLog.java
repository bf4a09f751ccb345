package com.alibaba.sdk.android.httpdns.util;

import android.util.Log;

/** HTTPDNS's log, to Android's; stack traces only when the "httpdns" tag logs at DEBUG. */
public class HttpDnsLog {

    public static void Logd(String tag, String message) {
        Log.d(tag, message);
    }

    public static void Logi(String tag, String message) {
        Log.i(tag, message);
    }

    public static void Loge(String tag, String message) {
        Log.e(tag, message);
    }

    public static boolean isEnable() {
        return Log.isLoggable("httpdns", Log.DEBUG);
    }

    public static void printStackTrace(Throwable t) {
        if (isEnable()) {
            t.printStackTrace();
        }
    }
}
