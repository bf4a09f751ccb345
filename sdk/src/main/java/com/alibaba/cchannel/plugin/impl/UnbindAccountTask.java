/*
 * Removes the account binding. The stored account is cleared locally; then, when a SessionService
 * is initialised, the channel service is told to unbind using a forced session ID and the platform
 * ID, and the callback hears of success or failure.
 */
package com.alibaba.cchannel.plugin.impl;

import android.util.Log;

import com.alibaba.cchannel.CloudChannelConstants;
import com.alibaba.cchannel.core.task.RunnableCallback;
import com.alibaba.cchannel.session.plugin.SessionContext;
import com.alibaba.cchannel.session.plugin.SessionService;

final class UnbindAccountTask implements  Runnable {
	final CloudPushServiceImpl pushService;
	final RunnableCallback callback;
	
	UnbindAccountTask(CloudPushServiceImpl pushService, RunnableCallback callback){
		this.pushService = pushService;
		this.callback = callback;
	}
	
	@Override
	public final void run() {
	      try{
	          // Cleared first, so the local account is gone even if the remote call below fails.
	          this.pushService.cloudChannelHelper.clearAccount();
	          SessionService sessionService = (SessionService)SessionContext.appContext.getService(SessionService.class, null);
	          // Without an initialised SessionService, the remote unbind is skipped yet success is
	          // still reported.
	          if ((sessionService != null) && (sessionService.isInit()))
	          {
	            String sessionID = sessionService.getSid(true, null);
	            this.pushService.remoteService.unbindAccount(sessionID, CloudChannelConstants.getPlatformId());
	          }
	          this.pushService.cloudChannelHelper.notifySuccess(this.callback);
	      }
	      catch (Throwable t)
	      {
	          this.pushService.cloudChannelHelper.notifyFailure(this.callback, new Exception(t));
	          Log.e("CCP", "unbindAccount : ", t);
	      }
	}
}
