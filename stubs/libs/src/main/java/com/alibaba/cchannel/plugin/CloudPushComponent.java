package com.alibaba.cchannel.plugin;

import android.content.Context;

import com.alibaba.cchannel.core.task.RunnableCallback;
import com.alibaba.cchannel.rpc.DefaultRPCServiceClient;
import com.alibaba.cchannel.rpc.ServiceRequest;
import com.alibaba.cchannel.rpc.ServiceRequestCallback;
import com.alibaba.cchannel.rpc.ServiceInvokeException;
import com.alibaba.cchannel.rpc.ServiceResponse;
import com.alibaba.sdk.android.app.AppContext;
import com.alibaba.sdk.android.plugin.PluginContext;
import com.alibaba.sdk.android.plugin.PluginSyncLifecycleAdapter;

import java.util.Collections;

/**
 * Stand-in for the vendor's cloud push plugin (no registry serves it; the tree's
 * CloudPushServiceImpl needs the vendor's channel service, which is not rebuilt). It publishes a
 * CloudPushService whose register asks the channel host (DefaultRPCServiceClient's address) to
 * register the app's package: a 200 reply is success, anything else or no host a failure.
 */
public class CloudPushComponent implements PluginSyncLifecycleAdapter {

	@Override
	public void syncStart(AppContext appContext, PluginContext pluginContext) {
		appContext.registerService(new Class[] {CloudPushService.class}, new CloudPushService() {
			@Override
			public void register(Context context, final RunnableCallback<Void> callback) {
				ServiceRequest request = new ServiceRequest().setDomain("cchannel").setResource("register")
						.setTimeout(15000).addParameters("packageName", context.getPackageName());
				new DefaultRPCServiceClient().call(request, new ServiceRequestCallback() {
					@Override
					public void networkException() {
						callback.onFailed(new Exception("cloud channel unreachable"));
					}

					@Override
					public void onFailed(ServiceInvokeException e) {
						callback.onFailed(e);
					}

					@Override
					public void onSuccess(ServiceResponse response) {
						if (response.getServiceStatusCode() == 200) {
							callback.onSuccess(null);
						} else {
							callback.onFailed(new Exception(response.asJSONString()));
						}
					}
				});
			}
		}, Collections.<String, String>emptyMap());
	}
}
