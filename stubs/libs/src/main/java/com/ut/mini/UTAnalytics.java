package com.ut.mini;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the vendor's UT analytics entry point (no registry serves it). The analytics service
 * is not rebuilt: a tracker writes each hit to Android's log.
 */
public class UTAnalytics {

	private static final UTAnalytics instance = new UTAnalytics();
	private final Map<String, UTTracker> trackers = new HashMap<>();

	public static UTAnalytics getInstance() {
		return instance;
	}

	public synchronized UTTracker getTracker(String trackId) {
		UTTracker tracker = trackers.get(trackId);
		if (tracker == null) {
			tracker = new UTTracker(trackId);
			trackers.put(trackId, tracker);
		}
		return tracker;
	}
}
