/*
 * Singleton entry point for the push SDK. setPushAppParameter overwrites the shared settings in
 * PushIConstants. openPush starts the chosen ServerPushService subclass and registers receivers
 * for connectivity, boot and time-tick broadcasts. closePush stops that service and unregisters
 * the receivers. The class passed to openPush is kept so closePush(Context) and getService reach
 * the same service later. The service reads the settings when it connects, so set them before
 * openPush.
 */
package com.ixralin.push;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.ixralin.push.receiver.BootAlarmReceiver;
import com.ixralin.push.receiver.ConnectivityAlarmReceiver;
import com.ixralin.push.receiver.TickAlarmReceiver;
import com.ixralin.tools.StringUtil;

public class DLPush {
	/**
	 * Created on the first registerReceiver call and kept, so unregisterReceiver can pass the very
	 * instances that were registered.
	 */
	ConnectivityAlarmReceiver connectionChangeReceiver;
	BootAlarmReceiver bootAlarmReceiver;
	TickAlarmReceiver tickAlarmReceiver;
	/** The app's push service that openPush started; the receivers send their commands to it. */
	private Class<? extends ServerPushService> service = ServerPushService.class;

	/**
	 * 单例模式关键函数
	 * 
	 * @return
	 */
	public static DLPush get() {
		return SingletonHolder.instance;
	}

	/**
	 * The holder class is initialized only on first access to get(), so the instance is created
	 * lazily and exactly once under the JVM's class-initialization locking.
	 */
	private static class SingletonHolder {
		private static DLPush instance = new DLPush();
	}

	private DLPush() {
	}

	/**
	 * Each argument replaces its setting only when it is non-zero or non-empty; passing 0 or an
	 * empty string keeps the current value, e.g. pushPort 0 leaves PushPort at 13121 by default.
	 */
	public void setPushAppParameter(int icon
			, int whiteIcon
			, String pushAppTitle, String pushAddress, int pushPort,
			String pushAppId, String pushCorpId, String pushKey) {
		if (icon != 0) PushIConstants.PushIcon = icon;
		if (whiteIcon != 0) PushIConstants.PushWhiteIcon = whiteIcon;
		if (!StringUtil.isEmpty(pushAppTitle)) {
			PushIConstants.PushAppTitle = pushAppTitle;
		}
		if (!StringUtil.isEmpty(pushAddress)) {
			PushIConstants.PushAddress = pushAddress;
		}
		if (pushPort != 0) {
			PushIConstants.PushPort = pushPort;
		}
		if (!StringUtil.isEmpty(pushAppId)) {
			PushIConstants.PushAppId = pushAppId;
		}
		if (!StringUtil.isEmpty(pushCorpId)) {
			PushIConstants.PushCorpId = pushCorpId;
		}
		if (!StringUtil.isEmpty(pushKey)) {
			PushIConstants.PushKey = pushKey;
		}
	}

	/**
	 * 若允许接收推送，则启动推送服务并注册广播接收器
	 *
	 * @param context
	 */
	public void openPush(Context context) {
		openPush(context, ServerPushService.class);
	}
	/**
	 * 若允许接收推送，则启动指定的推送服务并注册广播接收器
	 *
	 * @param context
	 * @param cls
	 */
	public void openPush(Context context, Class<? extends ServerPushService> cls) {
		// Stored before the enabled check, so getService and closePush(Context) target this class
		// even when the service isn't started.
		service = cls;
		if (ServerPushService.isEanbled(context)) {// 根据是否允许接受推送
			// On Android O and later a service started this way must go to the foreground;
			// ServerPushService.onCreate calls startForeground for that.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				context.startForegroundService(new Intent(context, cls));
			}else {
				context.startService(new Intent(context, cls));
			}
			registerReceiver(context);
		}
	}

	/**
	 * 停止推送服务并注销广播接收器
	 *
	 * @param context
	 */
	public void closePush(Context context) {
		closePush(context, service);
		unregisterReceiver(context);
	}
	/**
	 * 停止指定的推送服务并注销广播接收器
	 *
	 * @param context
	 * @param cls
	 */
	public void closePush(Context context, Class<? extends ServerPushService> cls) {
		context.stopService(new Intent(context, cls));
		unregisterReceiver(context);
	}

	public Class<? extends ServerPushService> getService() {
		return service;
	}

	private void registerReceiver(Context context) {
		if (connectionChangeReceiver == null) connectionChangeReceiver = new ConnectivityAlarmReceiver();
		if (bootAlarmReceiver == null) bootAlarmReceiver = new BootAlarmReceiver();
		if (tickAlarmReceiver == null) tickAlarmReceiver = new TickAlarmReceiver();

		IntentFilter netTilter = new IntentFilter();
		netTilter.addAction(android.net.ConnectivityManager.CONNECTIVITY_ACTION);
		context.registerReceiver(connectionChangeReceiver, netTilter);

		IntentFilter bootfilter = new IntentFilter();
		bootfilter.addAction(Intent.ACTION_BOOT_COMPLETED);
		context.registerReceiver(bootAlarmReceiver, bootfilter);

		IntentFilter tickfilter = new IntentFilter();
		tickfilter.addAction(Intent.ACTION_TIME_TICK);
		context.registerReceiver(tickAlarmReceiver, tickfilter);
	}

	private void unregisterReceiver(Context context) {
		// Unregistering a receiver that isn't registered throws IllegalArgumentException; the
		// single catch logs it, and any calls after it in the block are skipped.
		try {
			if (connectionChangeReceiver != null) context.unregisterReceiver(connectionChangeReceiver);
			if (bootAlarmReceiver != null) context.unregisterReceiver(bootAlarmReceiver);
			if (tickAlarmReceiver != null) context.unregisterReceiver(tickAlarmReceiver);
		}catch (Exception e){
			e.printStackTrace();
		}
	}
}
