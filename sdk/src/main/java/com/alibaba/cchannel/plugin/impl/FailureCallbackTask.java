/*
 * Posted by CloudChannelHelper.notifyFailure to hand the exception to callback.onFailed on the
 * handler's thread.
 */
package com.alibaba.cchannel.plugin.impl;

import android.util.Log;

import com.alibaba.cchannel.core.task.RunnableCallback;

final class FailureCallbackTask implements Runnable {
	final CloudChannelHelper helper;
	final RunnableCallback callback;
	final Exception exception;
	
	FailureCallbackTask(CloudChannelHelper helper, RunnableCallback callback, Exception exception){
		this.helper = helper;
		this.callback = callback;
		this.exception = exception;
	}
	
	@Override
	public final void run() {
		try {
			callback.onFailed(exception);
		} catch (Throwable t) {
			Log.e("CCP:CCHelper", "fail to call callback.onFailed:" + callback + " by exception:" + exception, t);
		}
	}
}
