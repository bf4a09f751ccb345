/*
 * Reports an app launch, tagged with the app ID read from the bound channel service, or only logs
 * when no service is bound.
 */
package com.alibaba.cchannel.plugin.impl;

import android.os.RemoteException;
import android.util.Log;

final class AppStartTask implements  Runnable {
	final CloudPushServiceImpl pushService;
	
	AppStartTask(CloudPushServiceImpl pushService){
		this.pushService = pushService;
	}
	
	@Override
	public final void run() {
		// remoteService stays null until LocalServiceConnection connects, and becomes null again
		// after a disconnect.
		if (this.pushService.remoteService == null) {
			Log.e("CCP", "onAppStart : remote service not bound");
			return;
		}
		try {
			com.alibaba.cchannel.track.TrackReporter.trackLaunch(this.pushService.context, this.pushService.remoteService.getAppId());
		} catch (RemoteException ex) {
		      Log.e("CCP", "onAppStart : ", ex);
		}
	}
}
