package com.alibaba.sdk.android.app;

import android.content.Context;

import com.alibaba.sdk.android.Environment;

import java.util.Map;

/** Stand-in for the vendor runtime's application context handed to plugins (no registry serves it). */
public interface AppContext {
	Environment getEnvironment();

	Context getAndroidContext();

	void registerService(Class<?>[] types, Object service, Map<String, String> properties);
}
