/*
 * Obtains a single device location: construction registers the object for updates from the network
 * provider when it is enabled, otherwise from GPS, and seeds lastKnownLocation from that
 * provider's cached fix. The first update replaces the field and unregisters the listener, so
 * later movement is not tracked.
 */
package com.ixralin.utils;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

public class ObtainLocationUtil implements LocationListener {

	private Context context;

	private LocationManager locManager;

	public Location lastKnownLocation;

	public ObtainLocationUtil(Context context) {
		super();
		// Only the application context is kept, so the util does not hold the caller's Activity
		// alive.
		this.context = context.getApplicationContext();
		getLocation();
	}

	private void getLocation() {
		// 通过context的getSystemService()方法来获得一个LocationManager类的实例
		locManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
		if (locManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
			// 获得LocationManager对象后，通过调用requestLocationUpdates()方法来注册一个定位监听器
			// 当设备位置发生变化时，该方法会自动更新Location
			// 第一个参数是获得网络位置(由WiFi 或 移动网络来确定位置)
			// 第二个参数是接收更新事件和定位的最小时间间隔，这里设定为0将会从收到第一个更新事件就开始定位
			// 第三个参数是定位的最小距离，这里为0表示移动很小的距离也可以被监听
			// 第四个参数是LocationListener
			locManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, this);
			// If the provider has no cached fix, this is null until onLocationChanged runs.
			lastKnownLocation = locManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		} else {
			locManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, this);
			// 使用getLastKnownLocation()方法就可以获得一个Location对象
			lastKnownLocation = locManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		}
	}

	@Override
	public void onLocationChanged(Location location) {
		// 当位置发生变化时会调用该方法，和传参进来的location保持一致；收到首次定位后注销监听器
		lastKnownLocation = location;
		locManager.removeUpdates(this);
	}

	@Override
	public void onProviderDisabled(String provider) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}
}
