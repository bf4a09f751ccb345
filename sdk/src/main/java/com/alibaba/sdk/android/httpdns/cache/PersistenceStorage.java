/*
 * Stores one JSON string of DNS results in a SharedPreferences file along with its write time, and
 * reads it back only while it is fresh. The file name gets the current process name as a prefix,
 * so each process of the app keeps its own file. setContext must run first, because read returns
 * "" and write returns false while no context is set.
 */
package com.alibaba.sdk.android.httpdns.cache;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.sdk.android.httpdns.util.HttpDnsLog;

public class PersistenceStorage {

    private Context appContext = null;
    public static String defaultFileName = "httpdns";
    private final String dnsResultKey = "result";
    private final String dnsWriteTime = "updatetime";

    private PersistenceStorage() {
    }

    private static class Singleton {
        static PersistenceStorage instance = new PersistenceStorage();
    }


    public static PersistenceStorage getInstance() {
        return Singleton.instance;
    }

    /**
     * Only the first non-null context is kept, so the file name is prefixed exactly once. A
     * process named "app:remote" gives "app:remote_httpdns".
     */
    public synchronized void setContext(Context context) {
        if (appContext == null && context != null) {
            defaultFileName = getCurrentProcessName(context) + "_" + defaultFileName;
            HttpDnsLog.Logi("httpdns", "file name : " + defaultFileName);
            this.appContext = context;
        }
    }

    public String read() {
        if (appContext == null) {
            return "";
        }
        SharedPreferences p = appContext.getSharedPreferences(defaultFileName, Context.MODE_PRIVATE);
        long lastTime = 0l;
        try {
            // Reading the timestamp is guarded because a value of another type under this key
            // throws. When that happens, lastTime stays 0 and the result counts as expired.
            lastTime = p.getLong(dnsWriteTime, 0L);
        } catch (Throwable e) {
            HttpDnsLog.Loge("httpdns", "文件内容异常. Message : " + e.getMessage());
        }
        long now = System.currentTimeMillis();
        // stored results expire after two days
        if (lastTime + 172800000L < now) {
            HttpDnsLog.Logd("httpdns", "文件缓存结果超时或不存在");
            return "";
        }
        return p.getString(dnsResultKey, "");
    }

    public boolean write(String ipJson) {
        if (ipJson == null || ipJson.length() < 0 || appContext == null) {
            return false;
        }
        SharedPreferences p = appContext.getSharedPreferences(defaultFileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = p.edit();
        editor.putString(dnsResultKey, ipJson);
        editor.putLong(dnsWriteTime, System.currentTimeMillis());
        // apply updates the in-memory preferences at once and writes to disk in the background.
        // The method reports true without waiting for that write.
        editor.apply();
        return true;
    }

    String getCurrentProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // The current process is found by matching its pid among the running processes. When there
        // is no match, the prefix is "" and the file name starts with "_".
        for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return "";
    }

}
