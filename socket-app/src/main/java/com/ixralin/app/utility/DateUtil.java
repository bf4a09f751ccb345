package com.ixralin.app.utility;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {
	/** The hour of day (0 to 23) of an hour count that may run past a day either way, e.g. "-3" is 21. */
	public static int getUtcTime(String hour) {
		return ((Integer.parseInt(hour.trim()) % 24) + 24) % 24;
	}

	/** A time in seconds since 1970 as a date ("1") or a date and time (any other type). */
	public static String getUnixTime(String seconds, String type) {
		String pattern = "1".equals(type) ? "yyyy-MM-dd" : "yyyy-MM-dd HH:mm:ss";
		return new SimpleDateFormat(pattern, Locale.US).format(new Date(Long.parseLong(seconds.trim()) * 1000));
	}
}
