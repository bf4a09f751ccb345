/*
 * Asks the bound channel service to reconnect with a newly stored session ID; a RemoteException is
 * only logged.
 */
package com.alibaba.cchannel.plugin.impl;

import android.os.RemoteException;
import android.util.Log;

final class ReconnectTask implements  Runnable {
	final CloudPushServiceImpl pushService;
	final String sid;
	
	ReconnectTask(CloudPushServiceImpl pushService, String sid){
		this.pushService = pushService;
		this.sid = sid;
	}
	
	@Override
	public final void run() {
      try {
          this.pushService.remoteService.reconnect(sid);
      }
      catch (RemoteException ex) {
          Log.e("CCP", "reconnect : ", ex);
      }
	}
}
