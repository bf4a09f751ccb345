package com.alibaba.cchannel.plugin;

import android.content.Context;

import com.alibaba.cchannel.core.task.RunnableCallback;

/** Stand-in for the vendor's cloud push service type (no registry serves it). */
public interface CloudPushService {
	void register(Context context, RunnableCallback<Void> callback);
}
