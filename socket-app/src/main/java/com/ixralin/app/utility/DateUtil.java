package com.ixralin.app.utility;

public class DateUtil {
	/** The hour of day (0 to 23) of an hour count that may run past a day either way, e.g. "-3" is 21. */
	public static int getUtcTime(String hour) {
		return ((Integer.parseInt(hour.trim()) % 24) + 24) % 24;
	}
}
