/*
 * Fetches a session ID from the SessionService after an invalid-session event. A usable one goes
 * to CloudPushServiceImpl.updateSID, which stores it and reconnects in the master process.
 */
package com.alibaba.cchannel.plugin.impl;

import android.content.Intent;
import android.util.Log;

import com.alibaba.cchannel.session.plugin.SessionService;

final class FetchSidTask implements Runnable {
	final SidInvalidReceiver receiver;
	final Intent intent;
	final SessionService sessionService;
	final CloudPushServiceImpl pushService;
	
	FetchSidTask(SidInvalidReceiver receiver, Intent intent, SessionService sessionService, CloudPushServiceImpl pushService){
		this.receiver = receiver;
		this.intent = intent;
		this.sessionService = sessionService;
		this.pushService = pushService;
	}
	
	@Override
	public final void run() {
		try {
			// Defaults to a forced fetch when the intent has no "force" extra; logout always sets
			// it to true.
			boolean force = intent.getBooleanExtra("force", true);
			String sid = sessionService.getSid(force, null);

			if (Log.isLoggable("CCP:CCHelper", Log.INFO)) {
				Log.i("CCP:CCHelper", "fetch new sid by force:" + force);
			}

			// Null or whitespace-only results stop here, so no blank SID is passed on.
			if (sid == null || sid.trim().equals("")) {
				Log.e("CCP:CCHelper", "fail to fetch sid by SessionService.getSid()");
				return;
			}

			pushService.updateSID(sid);
		} catch (Exception ex) {
			Log.e("CCP", "Failed to fetch sid. CloudChannel will be disabled!", ex);
		}
	}
}
