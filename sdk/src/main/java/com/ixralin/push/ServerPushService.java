/*
 * Abstract Android service that keeps a MessageThread connection to the push server and turns
 * incoming messages into notifications. onCreate runs it in the foreground, schedules a
 * five-minute wake-up alarm, prepares a partial wake lock and calls resetClient, which replaces
 * any old thread with a new one built from the current PushIConstants. Start commands "TICK" and
 * "RESET" acquire the wake lock, and "RESET" also reconnects. NotificatioMessage posts a
 * notification that opens PushActivity and passes the fields to the subclass's pushMessage on the
 * main thread. The binder stub exposes the two flags kept in the "PushMessage" preferences.
 */
package com.ixralin.push;

import android.app.AlarmManager;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;
import android.os.RemoteException;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.ixralin.IServicePush;
import com.ixralin.push.receiver.TickAlarmReceiver;
import com.ixralin.tools.Encrypt.MD5;
import com.ixralin.tools.ResourceUtil;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

public abstract class ServerPushService extends ServerPushServiceBase {
	/**
	 * Copied once when the class is initialized, so later changes to PushIConstants don't reach
	 * these two fields; getServerAddress reads PushIConstants directly each time.
	 */
	public static final String remoteAddress = PushIConstants.PushAddress;
	public static final int remotePort = PushIConstants.PushPort;

	private MessageThread messageThread = null;
	/**
	 * Bound to the looper of the thread that constructs the service, which is Android's main
	 * thread, so pushMessage runs there whatever thread NotificatioMessage was called on. Messages
	 * with what 1 carry a three-element String array: strfmt, strfmtdata and strIcon.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				String[] arg = (String[]) msg.obj;
				pushMessage(arg[0], arg[1], arg[2]);
			}
		}

	};

	/**
	 * Binder interface returned by onBind; each call reads or writes the same SharedPreferences as
	 * the static helpers, using this service as the Context.
	 */
	IServicePush.Stub stub = new IServicePush.Stub() {

		@Override
		public void iSetEanbled(boolean enabled) throws RemoteException {
			ServerPushService.setEanbled(ServerPushService.this, enabled);
		}

		@Override
		public boolean iIsEanbled() throws RemoteException {
			return ServerPushService.isEanbled(ServerPushService.this);
		}

		@Override
		public boolean iGetCommonStatus() throws RemoteException {
			return ServerPushService.getCommonStatus(ServerPushService.this);
		}

		@Override
		public void iSetCommonStatus(boolean status) throws RemoteException {
			ServerPushService.setCommonStatus(ServerPushService.this, status);
		}

		@Override
		public String iGetPushTokenId() throws RemoteException {
			return ServerPushServiceBase.getPushTokenId(ServerPushService.this);
		}
	};

	// abstract methods
	public abstract void pushMessage(String title, String msg, String data);

	/**
	 * Reads "CommonStatus" from the "PushMessage" preferences; the result is false when it was
	 * never set.
	 */
	public static boolean getCommonStatus(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(
				"PushMessage", Context.MODE_PRIVATE);
		boolean waterStation = preferences.getBoolean("CommonStatus", false);
		Log.i("hw", waterStation + "CommonStatus");
		return waterStation;
	}

	public static void setCommonStatus(Context context, boolean a) {
		SharedPreferences preferences = context.getSharedPreferences(
				"PushMessage", Context.MODE_PRIVATE);
		SharedPreferences.Editor ed = preferences.edit();
		ed.putBoolean("CommonStatus", a);
		ed.commit();
	}

	@Override
	public IBinder onBind(Intent arg0) {
		return stub;
	}

	// 保存是否允许接收推送
	public static void setEanbled(Context context, boolean enabled) {
		SharedPreferences preferences = context.getSharedPreferences(
				"PushMessage", Context.MODE_PRIVATE);
		if (preferences != null) {
			SharedPreferences.Editor ed = preferences.edit();
			ed.putBoolean("OpenFlag", enabled);
			ed.commit();
		}
	}

	// 取得是否允许接收推送，未设置过时默认允许。
	public static boolean isEanbled(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(
				"PushMessage", Context.MODE_PRIVATE);
		boolean enabled = true;// 根据是否允许接受推送，第一次默认是允许的。
		if (preferences != null) {
			// Defaults to true, so push stays enabled until setEanbled(false) is saved; openPush
			// checks this before starting the service.
			enabled = preferences.getBoolean("OpenFlag", true);
			Log.i("hw", "推送值" + context.toString() + enabled);
		}
		return enabled;
	}

	KeyguardManager.KeyguardLock keyguardLock;
	PowerManager.WakeLock wakeLock;

	@Override
	public void onCreate() {
		super.onCreate();

		// Must run within a few seconds of startForegroundService on Android O and later, which is
		// how DLPush starts this service there.
		startForeground(PushIConstants.NotificationPush, foregroundNotify());
		
		setTickAlarm();

		PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		// onStartCommand acquires this lock only when it isn't held, and wake locks are
		// reference-counted by default, so the single release in tryReleaseWakeLock frees it.
		wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
				"OnlineService");
		resetClient();
	}

	/**
	 * 通知常驻栏
	 * 
	 * @return
	 */
	public Notification foregroundNotify() {
		boolean mUseWhiteIcon = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			// 如果是8.0以上的机子。需要修改通知兰。
			NotificationManager notificationManager = (NotificationManager) this
					.getSystemService(this.NOTIFICATION_SERVICE);
			// The channel ID is NotificationPush as a string. Creating a channel that already
			// exists only updates its name, so repeating this on every onCreate reuses the same
			// channel.
			NotificationChannel channel = new NotificationChannel(
					PushIConstants.NotificationPush+"",
					PushIConstants.PushAppTitle + "推送",
					NotificationManager.IMPORTANCE_MIN);
			// Configure the notification channel.
			channel.setLockscreenVisibility(64);
			notificationManager.createNotificationChannel(channel);

			Notification.Builder builder = new Notification.Builder(
					this, PushIConstants.NotificationPush+"");
			return builder
					.setSmallIcon(mUseWhiteIcon ? PushIConstants.PushWhiteIcon
							: PushIConstants.PushIcon).build();
		}else
		{

			NotificationCompat.Builder builder = new NotificationCompat.Builder(
					this, PushIConstants.NotificationPush+"");
			builder.setPriority(NotificationCompat.PRIORITY_MIN)
					.setSmallIcon(
							mUseWhiteIcon ? PushIConstants.PushWhiteIcon
									: PushIConstants.PushIcon)
					.setContentTitle(PushIConstants.PushAppTitle)
					.setContentText("推送");
	
			return builder.build();
		}
	}

	protected PendingIntent tickPendIntent;

	/**
	 * Sets a repeating RTC_WAKEUP alarm that fires first at once and then every 300000 ms (5 × 60
	 * × 1000), broadcasting to TickAlarmReceiver. Request code 0 with FLAG_UPDATE_CURRENT reuses
	 * one PendingIntent, so calling this again replaces the alarm rather than adding one.
	 */
	protected void setTickAlarm() {
		AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

		Intent i = new Intent(this, TickAlarmReceiver.class);

		tickPendIntent = PendingIntent.getBroadcast(this, 0, i,
				PendingIntent.FLAG_UPDATE_CURRENT);
		// 5分钟一次唤醒
		am.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(),
				5 * 60 * 1000, tickPendIntent);
	}

	BroadcastReceiver screenReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (keyguardLock != null)
				keyguardLock.reenableKeyguard();
			unregisterReceiver(screenReceiver);
		}

	};

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Log.d("test", "on statr Command=1");
		// The system passes a null intent when it restarts a sticky service; that case is treated
		// as a plain start with no command.
		if (intent == null)
			return START_STICKY;

		String flag = intent.getStringExtra("CMD");
		if (flag == null)
			flag = "";

		if (flag.equals("TICK")) {
			if (wakeLock != null)
				if (!wakeLock.isHeld()) {
					wakeLock.acquire();
				}
		}
		
		if (flag.equals("RESET")) {
			if (wakeLock != null)
				if (!wakeLock.isHeld()) {
					wakeLock.acquire();
				}
			resetClient();
		}

		
		return super.onStartCommand(intent, START_REDELIVER_INTENT, startId);
	}
	
	@Override
	public boolean onUnbind(Intent intent) {
		try {
			Log.d("test", "push service is unbind");
			// Stops the message thread when a client unbinds; a later RESET command starts a new
			// one.
			if (messageThread != null) {
				messageThread.userStop();
				messageThread.stop();
				messageThread = null;
			}
		} catch (Exception e) {
		}
		return super.onUnbind(intent);
	}

	protected void resetClient() {
		// Any exception from stopping the old thread is swallowed so a new connection is still
		// attempted.
		try {
			if (messageThread != null) {
				messageThread.userStop();
				messageThread.stop();
				messageThread = null;
			}
		} catch (Exception e) {
		}
		Log.d("test", "rest client");

		sTokenId = getPushTokenId(ServerPushService.this);
		String url = getServerAddress();
		// A failure here is swallowed; if the constructor throws, messageThread stays null until
		// the next reset.
		try {
			Log.d("test", "test ip=" + url);
			messageThread = new MessageThread(ServerPushService.this, url);
			// The sign is the MD5 of PushKey, the package name identifies the app, and the logo is
			// left empty.
			messageThread.addNotify(new PushAppInfo(PushIConstants.PushAppId, 
					PushIConstants.PushCorpId, MD5.getMD5String(PushIConstants.PushKey),
					getPackageName(), ""));
			messageThread.start();
		} catch (Exception e) {
		}
	}

	@Override
	public void onDestroy() {
		try {
			if (messageThread != null) {
				messageThread.userStop();
				messageThread.stop();
				messageThread = null;
			}
		} catch (Exception e) {
		}
		tryReleaseWakeLock();
		Log.i("hw", "onDestroy");
		super.onDestroy();
		
	}

	protected void tryReleaseWakeLock() {
		// Returns early when there is no lock or it isn't held, since releasing an unheld wake
		// lock throws a RuntimeException.
		if (   wakeLock == null 
			|| !wakeLock.isHeld())
			return;
		wakeLock.release();
	}

	@SuppressWarnings("deprecation")
	@Override
	public boolean isNetworkAvailable() {
		ConnectivityManager mgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		if (mgr == null) {
			return false;
		}

		// Returns true as soon as any network reports CONNECTED; it returns false when the manager
		// is missing, the array is null or empty, or no entry is connected.
		NetworkInfo[] info = mgr.getAllNetworkInfo();
		if (info != null) {
			for (int i = 0; i < info.length; i++) {
				if (NetworkInfo.State.CONNECTED == info[i].getState()) {
					return true;
				}
			}
		}
		return false;
	}

	private String getServerAddress() {
		String url = "http://" + PushIConstants.PushAddress + ":"
				+ PushIConstants.PushPort;
		return url;
	}

	// 禁止解析外部实体
	private static void disableExternalEntities(DocumentBuilderFactory domfac) {
		try {
			domfac.setFeature("http://xml.org/sax/features/external-general-entities", false);
			domfac.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (ParserConfigurationException e) {
			// 解析器不支持该特性时保持默认设置
		}
	}

	/**
	 * Parses count bytes starting at offset as one XML document with external entities off. SAX
	 * and IO errors are logged and rethrown as new exceptions of the same type, without the
	 * original message.
	 */
	public static Document getXmlDoc(byte[] data, int offset, int count)
			throws Exception {
		DocumentBuilderFactory domfac = DocumentBuilderFactory.newInstance();
		disableExternalEntities(domfac);
		DocumentBuilder dombuilder = null;
		try {
			dombuilder = domfac.newDocumentBuilder();
		} catch (ParserConfigurationException e) {

			e.printStackTrace();
		}

		InputStream input = new ByteArrayInputStream(data, offset, count);

		Document doc = null;
		try {
			doc = dombuilder.parse(input);
		} catch (SAXException e) {
			e.printStackTrace();
			throw new SAXException();
		} catch (IOException e) {

			e.printStackTrace();
			throw new IOException();
		}
		try {
			input.close();
		} catch (IOException e) {
			e.printStackTrace();
			throw new IOException();
		}

		return doc;

	}

	/**
	 * Parses the same way as the byte-array version, after encoding the whole string as UTF-8.
	 */
	public static Document getXmlDoc(String xmlstring) throws Exception {
		DocumentBuilderFactory domfac = DocumentBuilderFactory.newInstance();
		disableExternalEntities(domfac);
		DocumentBuilder dombuilder = null;
		try {
			dombuilder = domfac.newDocumentBuilder();
		} catch (ParserConfigurationException e) {

			e.printStackTrace();
		}

		InputStream input = new ByteArrayInputStream(
				xmlstring.getBytes("UTF-8"));

		Document doc = null;
		try {
			doc = dombuilder.parse(input);
		} catch (SAXException e) {
			e.printStackTrace();
			throw new SAXException();
		} catch (IOException e) {

			e.printStackTrace();
			throw new IOException();
		}
		try {
			input.close();
		} catch (IOException e) {
			e.printStackTrace();
			throw new IOException();
		}

		return doc;

	}

	// 取消阻止系统休眠
	public void trySystemSleep() {

		tryReleaseWakeLock();
	}

	
	/**
	 * NotificatioMessage increments this for each message, so each message gets its own
	 * notification ID, its own channel ID on Android O and later, and its own PendingIntent
	 * request code.
	 */
	int notifyId = 0;

	@Override
	protected void postNotifyMessage(int Type, String Sender, 
			String SenderName, String CorpId, String AppId, String osdCfg, 
			String MsgTitle, String MsgText, String AlarmData, String MsgId) {
		try {
			// ACTION_MAIN with the launcher category and an explicit component opens PushActivity
			// in this package; FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a
			// service.
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_LAUNCHER);
			intent.setComponent(new ComponentName(getPackageName(), PushActivity.class.getName()));
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("extra", AlarmData);
			intent.putExtra("msgId", MsgId);
			intent.putExtra("localId", Sender);
			// A 0 icon means setPushAppParameter never set one; both icons then fall back to the
			// drawable named "icon_default", which the host app must provide. The regular icon
			// also supplies the large bitmap.
			int myicon=PushIConstants.PushIcon;
			if(myicon==0)
				myicon=ResourceUtil.getDrawableId(this, "icon_default");
			int mywhiteicon=PushIConstants.PushWhiteIcon;
			if(mywhiteicon==0)
				mywhiteicon=ResourceUtil.getDrawableId(this, "icon_default");
			
			
			Notification mNote = createNotification(
					Type
					, myicon, 
					mywhiteicon,
					PushIConstants.PushAppTitle, 

					myicon,
					MsgTitle, MsgText, intent);

			((NotificationManager) getSystemService(NOTIFICATION_SERVICE))
					.notify(Type,
							mNote);
		} catch (Exception e) {
			// Any failure, such as a missing drawable or a non-bitmap icon, is only logged, and
			// the message gets no notification.
			Log.d("postNotifyMessage", e.getMessage());
		}
	}

	/**
	 * 通用的创建消息通知
	 * 
	 * @param pEventCode
	 *            由该动作产生的ID，相同的ID通知会被系统合并
	 * @param pTargetIcon
	 *            应用的图标ID
	 * @param pTitle
	 *            通知标题
	 * @param pContent
	 *            内容描述
	 * @param pIntent
	 *            跳转Intent
	 * @return 通知
	 */
	public Notification createNotification(int pEventCode, int pTargetIcon,
			int pTargetWhiteIcon, String pTickerText, int pIconId,
			String pTitle, String pContent, Intent pIntent) {

		boolean mUseWhiteIcon = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP);

		// The cast needs a bitmap resource; a vector or other drawable throws ClassCastException,
		// which postNotifyMessage catches.
		Bitmap bitmap = ((BitmapDrawable) getResources().getDrawable(pIconId)).getBitmap();

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

			NotificationManager notificationManager = (NotificationManager) this
					.getSystemService(this.NOTIFICATION_SERVICE);
			// The channel ID is the event code as text, so each distinct code creates its own
			// high-importance channel named after the title; e.g. codes 0, 1 and 2 give channels
			// "0", "1" and "2".
			String actionid=pEventCode+"";
			NotificationChannel channel = new NotificationChannel(
					actionid,
					pTitle,
					NotificationManager.IMPORTANCE_HIGH
					);

			// Configure the notification channel.
			channel.setLightColor(Color.BLUE);
			channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
			notificationManager.createNotificationChannel(channel);

			Notification.Builder buld;
			buld = new Notification.Builder(this,actionid)
					.setSmallIcon(
							mUseWhiteIcon ? pTargetWhiteIcon : pTargetIcon)
					.setTicker(pTickerText)
					.setLargeIcon(bitmap)
					.setContentTitle(pTitle)
					.setContentText(pContent)
					.setAutoCancel(true).setDefaults(Notification.DEFAULT_SOUND);
			// Using pEventCode as the request code keeps each notification's PendingIntent apart;
			// with a shared code, FLAG_UPDATE_CURRENT would overwrite the extras of earlier
			// notifications.
			if (pIntent != null)
				buld.setContentIntent(PendingIntent.getActivity(this,
						pEventCode, pIntent, PendingIntent.FLAG_UPDATE_CURRENT));
			return buld.build();
		}else{
			NotificationCompat.Builder buld = null;

			buld = new NotificationCompat.Builder(this, null);

			buld.setSmallIcon((mUseWhiteIcon ? pTargetWhiteIcon : pTargetIcon))
					.setTicker(pTickerText).setLargeIcon(bitmap)
					.setContentTitle(pTitle)
					.setContentText(pContent)
					.setContentIntent(PendingIntent.getActivity(this, pEventCode,
							pIntent, PendingIntent.FLAG_UPDATE_CURRENT))
					.setAutoCancel(true).setDefaults(Notification.DEFAULT_SOUND);
			return buld.build();
		}

	}

	@Override
	protected void NotificatioMessage(String Deviceid, String Title, String Msg, 
			String Svrdata, String alias, //the alias
			String Ext, String strfmt, String strfmtdata, String strIcon,
			String msgid 
			) 
	{

		// Arguments map by position: Deviceid becomes Sender, strfmt the notification title,
		// strfmtdata its text, strIcon the AlarmData that PushActivity parses, and msgid the
		// message ID.
		postNotifyMessage(notifyId++, Deviceid, Title, Msg, "", Svrdata, strfmt,
				strfmtdata , strIcon, msgid);
		
		// The same three fields go to pushMessage through the handler, so the subclass callback
		// runs on the main thread.
		Message msg = handler.obtainMessage();
		msg.what = 1;
		msg.obj = new String[] {strfmt, strfmtdata, strIcon };
		handler.sendMessage(msg);
	}
}
