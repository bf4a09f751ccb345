package com.alibaba.sdk.android;

import android.content.Context;

import com.alibaba.sdk.android.app.AppContext;
import com.alibaba.sdk.android.callback.InitResultCallback;
import com.alibaba.sdk.android.plugin.PluginConfigurations;
import com.alibaba.sdk.android.plugin.PluginContext;
import com.alibaba.sdk.android.plugin.PluginSyncLifecycleAdapter;

import java.util.Collections;
import java.util.Map;
import java.util.ServiceLoader;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the vendor's one-SDK runtime (no registry serves it). Its plugin loader is plain:
 * asyncInit starts, once and on a worker thread, every plugin component that a jar lists in
 * META-INF/services/com.alibaba.sdk.android.plugin.PluginSyncLifecycleAdapter (with empty plugin
 * settings, in the ONLINE environment), then reports to the callback; getService finds what the
 * plugins registered (null before that).
 */
public class AlibabaSDK {

	private static final Map<Class<?>, Object> services = new ConcurrentHashMap<>();
	private static boolean started;

	public static void asyncInit(final Context context, final InitResultCallback callback) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					start(context);
				} catch (Exception e) {
					callback.onFailure(-1, String.valueOf(e));
					return;
				}
				callback.onSuccess();
			}
		}, "AlibabaSDK-init").start();
	}

	private static synchronized void start(final Context context) throws Exception {
		if (started) {
			return;
		}
		AppContext appContext = new AppContext() {
			@Override
			public Environment getEnvironment() {
				return Environment.ONLINE;
			}

			@Override
			public Context getAndroidContext() {
				return context.getApplicationContext();
			}

			@Override
			public void registerService(Class<?>[] types, Object service, Map<String, String> properties) {
				for (Class<?> type : types) {
					services.put(type, service);
				}
			}
		};
		PluginContext pluginContext = new PluginContext() {
			@Override
			public PluginConfigurations getPluginConfigurations() {
				return new PluginConfigurations(Collections.<String, String>emptyMap());
			}
		};
		for (PluginSyncLifecycleAdapter plugin : ServiceLoader.load(PluginSyncLifecycleAdapter.class,
				AlibabaSDK.class.getClassLoader())) {
			plugin.syncStart(appContext, pluginContext);
		}
		started = true;
	}

	public static <T> T getService(Class<T> type) {
		return type.cast(services.get(type));
	}
}
