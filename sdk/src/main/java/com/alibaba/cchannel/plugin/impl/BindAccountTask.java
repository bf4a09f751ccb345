/*
 * Binds an account on a worker thread. The account is stored locally, then sent to the channel
 * service with the session ID and device ID, and the outcome is posted to the callback through
 * CloudChannelHelper.
 */
package com.alibaba.cchannel.plugin.impl;

import android.util.Log;

import com.alibaba.cchannel.core.task.RunnableCallback;

final class BindAccountTask implements  Runnable {
	final CloudPushServiceImpl pushService;
	final String account;
	final RunnableCallback callback;
	
	BindAccountTask(CloudPushServiceImpl pushService, String account, RunnableCallback callback){
		this.pushService = pushService;
		this.account = account;
		this.callback = callback;
	}
	
	@Override
	public final void run() {
	      try{
	          // Saved before the remote call, so the account stays stored even when binding fails;
	          // a null account is not saved.
	          this.pushService.cloudChannelHelper.saveAccount(this.account);
	          String deviceID = this.pushService.sharedServiceManager.getDeviceId();
	          this.pushService.remoteService.bindAccountWithSID(this.pushService.sharedServiceManager.getSid(), deviceID, this.account);
	          this.pushService.cloudChannelHelper.notifySuccess(this.callback);
	      }
	      catch (Throwable t)  {
	          this.pushService.cloudChannelHelper.notifyFailure(this.callback, new Exception(t));
	          Log.e("CCP", "bindAccount : ", t);
	      }
	}
}
