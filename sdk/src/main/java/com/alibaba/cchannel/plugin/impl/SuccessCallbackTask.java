/*
 * Posted by CloudChannelHelper.notifySuccess. It calls callback.onSuccess on the handler's thread,
 * always with a null result, and logs anything the callback throws.
 */
package com.alibaba.cchannel.plugin.impl;

import android.util.Log;

import com.alibaba.cchannel.core.task.RunnableCallback;

final class SuccessCallbackTask implements Runnable {
	final CloudChannelHelper helper;
	final RunnableCallback callback;
	final Object result;
	
	SuccessCallbackTask(CloudChannelHelper helper, RunnableCallback callback){
		this.helper = helper;
		this.callback = callback;
		this.result = null;
	}
	
	@Override
	public final void run() {
		try {
			callback.onSuccess(result);
		} catch (Throwable t) {
			Log.e("CCP:CCHelper", "fail to call callback.onSuccess:" + callback + " by result:" + result, t);
		}
	}
}
