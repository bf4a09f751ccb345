/*
 * Asks the bound channel service to wake up; a RemoteException is only logged.
 */
package com.alibaba.cchannel.plugin.impl;

import android.os.RemoteException;
import android.util.Log;

final class WakeupTask implements  Runnable {
	final CloudPushServiceImpl pushService;
	
	WakeupTask(CloudPushServiceImpl pushService){
		this.pushService = pushService;
	}
	
	@Override
	public final void run() {
	      try {
	          // remoteService is read when the task runs, not when it was queued.
	          this.pushService.remoteService.wakeup();
	      }
	      catch (RemoteException ex) {
	          Log.e("CCP", "fail to wakeup : ", ex);
	      }
	}
}
