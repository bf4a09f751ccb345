package com.ixralin.app.utility;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

public class NetworkUtils {
	/** The name of the Wi-Fi network the phone is on, without quotes; null without Wi-Fi. */
	public static String getSSID(Context context) {
		WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
		if (info == null || info.getSSID() == null) {
			return null;
		}
		return info.getSSID().replace("\"", "");
	}
}
