/*
 * Asks the channel service to unregister on a worker thread and reports the outcome to the
 * callback; CloudPushServiceImpl.unregister drops the receivers separately.
 */
package com.alibaba.cchannel.plugin.impl;

import android.util.Log;

import com.alibaba.cchannel.core.task.RunnableCallback;

final class UnregisterTask implements  Runnable {
	final CloudPushServiceImpl pushService;
	final RunnableCallback callback;
	
	UnregisterTask(CloudPushServiceImpl pushService, RunnableCallback callback){
		this.pushService = pushService;
		this.callback = callback;
	}
	
	@Override
	public final void run() {
		      try {
		          this.pushService.remoteService.unregister();
		          this.pushService.cloudChannelHelper.notifySuccess(callback);
		      }
		      catch (Throwable t) {
		          this.pushService.cloudChannelHelper.notifyFailure(callback, new Exception(t));
		          Log.e("CCP", "unregister : ", t);
		      }
	}
}
