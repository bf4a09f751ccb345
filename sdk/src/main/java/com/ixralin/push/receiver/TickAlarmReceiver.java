/*
 * On each alarm broadcast, this does nothing unless push is enabled and Wi-Fi is active. Otherwise
 * it starts the push service from DLPush with CMD set to TICK, using startForegroundService from
 * Android 8.0 onward and startService before that.
 */
package com.ixralin.push.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.PowerManager;

import com.ixralin.push.DLPush;
import com.ixralin.push.ServerPushService;
import com.ixralin.tools.NetUtil;

public class TickAlarmReceiver extends BroadcastReceiver {
	PowerManager.WakeLock wakeLock;

	@Override
	public void onReceive(Context context, Intent intent) {
		if(!ServerPushService.isEanbled(context)){
			return;
		}
		if(!NetUtil.isWiFiActive(context)){
			return;
		}
		Intent in=new Intent(context, DLPush.get().getService());
		in.putExtra("CMD", "TICK");
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			//android8.0以上需要使用该方法
			context.startForegroundService(in);
		} else {
			context.startService(in);
		}
	}
}
