/*
 * Runs at plugin start. It registers the HttpDns service with the app container, installs a
 * token-providing plugin tool into ServerArgs, and hands the Android context to the service.
 */
package com.alibaba.sdk.android.httpdns.plugin;

import com.alibaba.sdk.android.app.AppContext;
import com.alibaba.sdk.android.httpdns.HttpDns;
import com.alibaba.sdk.android.httpdns.HttpDnsService;
import com.alibaba.sdk.android.httpdns.config.ServerArgs;
import com.alibaba.sdk.android.httpdns.util.HttpDnsLog;
import com.alibaba.sdk.android.plugin.PluginContext;
import com.alibaba.sdk.android.plugin.PluginLifecycleException;
import com.alibaba.sdk.android.plugin.PluginSyncLifecycleAdapter;

import java.util.Collections;
import java.util.Map;

/**
 * httpdns component
 */

public class HttpDnsComponent implements PluginSyncLifecycleAdapter {

    @Override
    public void syncStart(final AppContext appContext, PluginContext pluginContext) throws PluginLifecycleException {
        Map<String, String> props = Collections.singletonMap("$isv_scope$", "true");
        appContext.registerService(new Class[]{HttpDnsService.class}, HttpDns.getService(), props);
        HttpDnsPluginTool pluginTool = new HttpDnsPluginTool();
        // The returned token is discarded. A complete token still fills the tool's static app id,
        // so getAppId can return it later.
        pluginTool.getToken();
        // This must happen before updateServerArgs can find a tool; until then its polling only
        // waits.
        ServerArgs.setTokenService(pluginTool);
        // 注入app的context
        HttpDns.getService().setApplicationContext(appContext.getAndroidContext());
        HttpDnsLog.Logd("httpdns", "[HttpDnsComponent] onesdk start httpdns success.");
    }
}
