package com.alibaba.sdk.android.plugin;

import java.util.Map;

/** Stand-in for a plugin's settings in the vendor runtime (no registry serves it). */
public class PluginConfigurations {

	private final Map<String, String> values;

	public PluginConfigurations(Map<String, String> values) {
		this.values = values;
	}

	public String getStringValue(String key) {
		return values.get(key);
	}
}
