/*
 * Plugin lifecycle hooks that attach the shared CAS service to the host app in two steps.
 * syncStart registers the singleton under the CASService interface with one property,
 * "$isv_scope$" set to "true", and start then gives that same instance the Android application
 * context. stop does nothing.
 */
package com.alibaba.sdk.android.cas;

import com.alibaba.sdk.android.app.AppContext;
import com.alibaba.sdk.android.cas.spdu.SpduLog;
import com.alibaba.sdk.android.plugin.PluginContext;
import com.alibaba.sdk.android.plugin.PluginLifecycleAdapter;
import com.alibaba.sdk.android.plugin.PluginLifecycleException;
import com.alibaba.sdk.android.plugin.PluginSyncLifecycleAdapter;

import java.util.Collections;
import java.util.Map;

public class CASComponent implements PluginLifecycleAdapter, PluginSyncLifecycleAdapter {
    @Override
    public void syncStart(AppContext app, PluginContext plugin) throws PluginLifecycleException {
        Map<String,String> props=Collections.singletonMap("$isv_scope$", "true");
        // getService returns the one shared instance, so the object registered here is the one
        // start configures later.
        app.registerService(new Class[]{ CASService.class }, CASServiceProvider.getService(), props);
        SpduLog.Logd("SPDU_Component", "[syscStart] - init cas");
    }

    @Override
    public void start(AppContext app, PluginContext plugin) throws PluginLifecycleException {
        CASService service = CASServiceProvider.getService();
        // Passes the application-level context instead of any shorter-lived context the host may
        // hold.
        service.setApplicationContext(app.getAndroidContext().getApplicationContext());
        SpduLog.Logd("SPDU_Component", "[syscStart] - init cas");
    }

    @Override
    public void stop(AppContext app, PluginContext plugin) throws PluginLifecycleException {
        return;
    }
}
