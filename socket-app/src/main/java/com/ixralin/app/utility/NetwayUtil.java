package com.ixralin.app.utility;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;

public class NetwayUtil {
	/** The gateway of the Wi-Fi the phone is on, as "a.b.c.d"; "" without Wi-Fi. */
	public static String getGateWay(Context context) {
		WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		DhcpInfo info = wifi == null ? null : wifi.getDhcpInfo();
		if (info == null || info.gateway == 0) {
			return "";
		}
		int ip = info.gateway;
		return (ip & 0xff) + "." + (ip >> 8 & 0xff) + "." + (ip >> 16 & 0xff) + "." + (ip >> 24 & 0xff);
	}
}
