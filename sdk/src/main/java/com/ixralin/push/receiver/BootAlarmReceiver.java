package com.ixralin.push.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.ixralin.push.DLPush;
import com.ixralin.push.ServerPushService;

/** Starts the push service when the phone has booted, if push is enabled. */
public class BootAlarmReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		if (!ServerPushService.isEanbled(context)) {
			return;
		}
		Intent in = new Intent(context, DLPush.get().getService());
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			context.startForegroundService(in);
		} else {
			context.startService(in);
		}
	}
}
