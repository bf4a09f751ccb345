/*
 * Runs when the plugin starts synchronously: it records the app and plugin contexts in the static
 * holder, then registers a new CloudApiServiceImpl with the app context under the CloudApiService
 * interface.
 */
package com.alibaba.sdk.android.cloud.api.plugin;

import com.alibaba.sdk.android.app.AppContext;
import com.alibaba.sdk.android.cloud.api.CloudApiService;
import com.alibaba.sdk.android.cloud.api.impl.CloudApiServiceImpl;
import com.alibaba.sdk.android.cloud.api.util.PluginContextholder;
import com.alibaba.sdk.android.plugin.PluginContext;
import com.alibaba.sdk.android.plugin.PluginLifecycleException;
import com.alibaba.sdk.android.plugin.PluginSyncLifecycleAdapter;

import java.util.Collections;
import java.util.Map;

/**
 * 插件生命周期
 */
public class CloudApiComponent implements PluginSyncLifecycleAdapter {


    @Override
    public void syncStart(AppContext appContext, PluginContext pluginContext) throws PluginLifecycleException {

        PluginContextholder.setAppContext(appContext);
        PluginContextholder.setPluginContext(pluginContext);
        // The single property "$isv_scope$" set to "true" goes with the registration; the
        // singleton map cannot be changed afterwards.
        Map<String, String> properties = Collections.singletonMap("$isv_scope$", "true");
        appContext.registerService(new Class[]{CloudApiService.class}, new CloudApiServiceImpl(), properties);
    }

}
