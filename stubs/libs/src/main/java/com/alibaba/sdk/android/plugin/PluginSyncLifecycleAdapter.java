package com.alibaba.sdk.android.plugin;

import com.alibaba.sdk.android.app.AppContext;

/** Stand-in for the vendor runtime's plugin start hook (no registry serves it). */
public interface PluginSyncLifecycleAdapter {
	void syncStart(AppContext appContext, PluginContext pluginContext) throws PluginLifecycleException;
}
