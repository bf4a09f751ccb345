package com.alibaba.sdk.android.plugin;

/** Stand-in for the vendor runtime's per-plugin context (no registry serves it). */
public interface PluginContext {
	PluginConfigurations getPluginConfigurations();
}
