/*
 * When a broadcast arrives, this starts the push service chosen by DLPush with a CMD extra of
 * RESET, but only if push is enabled and Wi-Fi is active. On Android 8.0 and later it starts it as
 * a foreground service.
 */
package com.ixralin.push.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.ixralin.push.DLPush;
import com.ixralin.push.ServerPushService;
import com.ixralin.tools.NetUtil;

public class ConnectivityAlarmReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		if(!ServerPushService.isEanbled(context)){
			return;
		}
		if(!NetUtil.isWiFiActive(context)){
			return;
		}
		Intent in=new Intent(context, DLPush.get().getService());
		in.putExtra("CMD", "RESET");
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			//android8.0以上需要使用该方法
			context.startForegroundService(in);
		} else {
			context.startService(in);
		}
	}
}
