/*
 * Android service that runs one MQTT session through the MQTTManager singleton. Start intents
 * carry the topic and connection settings as string extras, which are copied into an MQTTBean. The
 * first start that finds the service idle hands that bean to MQTTManager and connects. After
 * connecting, the stored topic is subscribed, and arriving messages are rebroadcast within the app
 * package as MQTT_MESSAGE_ARRIVED, with the text under MQTT_MESSAGE_KEY.
 */
package com.ixralin.mqtt;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.PowerManager;

import com.ixralin.bean.MQTTBean;
import com.ixralin.listener.MQTTListener;
import com.ixralin.tools.StringUtil;

import org.eclipse.paho.client.mqttv3.MqttMessage;

public class MQTTService extends Service {

	public static final String RESET = "RESET";

	private String topic;
	private MQTTBean mqttBean;
	public static final String TODO = "TODO";
	private PowerManager.WakeLock wakeLock;

	private PendingIntent tickPendIntent;

	@Override
	public void onCreate() {
		super.onCreate();
		setTickAlarm();
		PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MQTTService");
	}

	/**
	 * Schedules a wakeup broadcast to TickAlarmReceiver at once and then every 300000 ms (5
	 * minutes); request code 0 with FLAG_UPDATE_CURRENT makes repeat calls reuse the same
	 * PendingIntent.
	 */
	protected void setTickAlarm() {
		AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent(MQTTService.this, TickAlarmReceiver.class);
		tickPendIntent = PendingIntent.getBroadcast(MQTTService.this, 0,
				intent, PendingIntent.FLAG_UPDATE_CURRENT);

		alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
				System.currentTimeMillis(), 300000, tickPendIntent);
	}

	public MQTTService() {
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A null intent, as on a sticky restart, carries no settings, so the stored topic and bean
		// are kept and nothing is started.
		if (intent == null)
			return START_STICKY;
		topic = intent.getStringExtra(TOPIC_KEY);
		mqttBean = new MQTTBean();
		mqttBean.setKeepAlive(intent.getStringExtra(KEEP_ALIVE_KEY));
		mqttBean.setServerAddr(intent.getStringExtra(SERVER_ADDR_KEY));
		mqttBean.setToken(intent.getStringExtra(TOKEN_KEY));
		mqttBean.setUser(intent.getStringExtra(USER_KEY));
		mqttBean.setPwd(intent.getStringExtra(PWD_KEY));

		String todo = intent.getStringExtra(TODO);

		if (!StringUtil.isEmpty(todo) && todo.equals(RESET))
			if (wakeLock != null && !wakeLock.isHeld())
				wakeLock.acquire();

		// initMQTT sets isRuning and this class never clears it, so later starts only refresh
		// topic and mqttBean: the new topic is used at the next subscribe, the new bean at the
		// next failure retry.
		if (!isRuning)
			initMQTT();

		return super.onStartCommand(intent, 3, startId);
	}

	@Override
	public boolean onUnbind(Intent intent) {
		return super.onUnbind(intent);
	}

	@Override
	public void onDestroy() {
		if (wakeLock != null && wakeLock.isHeld())
			wakeLock.release();
		super.onDestroy();
	}

	private boolean isRuning;

	private void initMQTT() {
		if (mqttBean == null)
			return;
		isRuning = true;
		MQTTManager.getInstance().mqttBean = mqttBean;
		MQTTManager.getInstance().setMqttListener(new MQTTListener() {

			@Override
			public void mqttConnSuccess() {
				subscribeMQTTWithDevSN();
			}

			// A failed connect reruns initMQTT at once, pushing the current mqttBean again and
			// registering a fresh listener.
			@Override
			public void mqttConnFailure(int retCode) {
				initMQTT();
			}

			@Override
			public void mqttMessageArrived(String topic, MqttMessage message) {
				Intent intent = new Intent();
				intent.setAction(MQTT_MESSAGE_ARRIVED);
				intent.setPackage(getPackageName());
				intent.putExtra(MQTT_MESSAGE_KEY, message.toString());
				sendBroadcast(intent);
			}

			@Override
			public void connectionLost() {

			}
		});
		MQTTManager.getInstance().initMQTT();
	}

	private void subscribeMQTTWithDevSN() {
		MQTTManager.getInstance().subscribeMQTTWithDevSN(topic);
	}

	public static final String TOPIC_KEY = "TOPIC";
	public static final String KEEP_ALIVE_KEY = "KEEP_ALIVE";
	public static final String SERVER_ADDR_KEY = "SERVER_ADDR";
	public static final String TOKEN_KEY = "TOKEN";
	public static final String USER_KEY = "USER";
	public static final String PWD_KEY = "PWD";
	public static final String MQTT_MESSAGE_KEY = "MQTT_MESSAGE";
	public static final String MQTT_MESSAGE_ARRIVED = "com.ixralin.mqtt.mqttMessageArrived";

}
