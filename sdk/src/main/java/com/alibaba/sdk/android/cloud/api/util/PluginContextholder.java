/*
 * Keeps the app and plugin contexts as static state for the whole process. Each setter stores a
 * value only while its slot is still null, so the first non-null context wins. The fields are
 * volatile, so every thread sees the stored reference.
 */
package com.alibaba.sdk.android.cloud.api.util;

import com.alibaba.sdk.android.app.AppContext;
import com.alibaba.sdk.android.plugin.PluginContext;

public class PluginContextholder {

    private volatile static AppContext appContext;
    private volatile static PluginContext pluginContext;


    public static AppContext getAppContext() {
        return appContext;
    }

    /**
     * Passing null leaves the slot empty, so a later call can still fill it.
     */
    public static void setAppContext(AppContext appContext) {
        if (getAppContext() == null) {
            PluginContextholder.appContext = appContext;
        }
    }

    public static PluginContext getPluginContext() {
        return pluginContext;
    }

    public static void setPluginContext(PluginContext pluginContext) {
        if (getPluginContext() == null) {
            PluginContextholder.pluginContext = pluginContext;
        }
    }


}
