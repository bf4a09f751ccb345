package com.alibaba.sdk.android;

import android.content.Context;

import com.alibaba.sdk.android.callback.InitResultCallback;

/**
 * Stand-in for the vendor's one-SDK runtime (no registry serves it). Its plugin loader, which
 * starts the vendor plugins and publishes their services, is not rebuilt: asyncInit reports
 * success and getService finds no service, so callers take their "service missing" path.
 */
public class AlibabaSDK {

	public static void asyncInit(Context context, InitResultCallback callback) {
		callback.onSuccess();
	}

	public static <T> T getService(Class<T> type) {
		return null;
	}
}
