/*
 * Process-wide mutable push settings; setPushAppParameter overwrites them, and ServerPushService
 * reads them to connect and build notifications.
 */
package com.ixralin.push;

public class PushIConstants {
	public static String PushAppTitle = "云帆推送消息";
	public static String PushAddress  = "push.example";
	public static int PushPort = 13121;
	public static int PushIcon=0;
	public static int PushWhiteIcon=0;

	public static String PushAppId = "1";
	public static String PushCorpId= "1";
	public static String PushKey= "YOUR_PUSH_KEY";
	
	/**
	 * Used as the foreground notification ID and, as a string, as its channel ID.
	 */
	public static final int NotificationPush=897576;
}
