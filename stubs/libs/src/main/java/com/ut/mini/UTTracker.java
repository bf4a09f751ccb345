package com.ut.mini;

import android.util.Log;

import java.util.Map;

/** Stand-in for a UT analytics tracker (no registry serves it): a hit goes to Android's log. */
public class UTTracker {

	private final String trackId;

	UTTracker(String trackId) {
		this.trackId = trackId;
	}

	public void send(Map<String, String> hit) {
		Log.i("UT", trackId + " " + hit);
	}
}
