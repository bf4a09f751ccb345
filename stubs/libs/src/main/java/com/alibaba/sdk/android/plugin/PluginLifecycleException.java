package com.alibaba.sdk.android.plugin;

/** Stand-in for the vendor runtime's plugin start failure (no registry serves it). */
public class PluginLifecycleException extends Exception {
	public PluginLifecycleException(String message) {
		super(message);
	}
}
