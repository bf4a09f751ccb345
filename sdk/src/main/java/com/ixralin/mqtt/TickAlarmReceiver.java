package com.ixralin.mqtt;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** MQTTService's 5-minute alarm: hands the service its RESET command, which holds the wake lock. */
public class TickAlarmReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		Intent in = new Intent(context, MQTTService.class);
		in.putExtra(MQTTService.TODO, MQTTService.RESET);
		context.startService(in);
	}
}
