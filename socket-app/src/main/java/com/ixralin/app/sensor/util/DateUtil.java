/*
 * Builds each bound from the current local time through today(), which zeroes hour, minute and
 * second, then moves only the day field and renders the result with format(). Each method reads
 * the clock on its own, so two calls made either side of midnight can describe different days.
 */
package com.ixralin.app.sensor.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** The bounds of the sensor charts' periods ("yyyy-MM-dd HH:mm:ss"): this month, this week (Sunday to Saturday), today. */
public class DateUtil {

	public static String getFirstDayOfMonth() {
		Calendar c = today();
		c.set(Calendar.DAY_OF_MONTH, 1);
		return format(c);
	}

	public static String getLastDayOfMonth() {
		Calendar c = today();
		// getActualMaximum gives the month's real length, e.g. 29 in a leap February, so the
		// result is 00:00:00 at the start of the last day, not its end.
		c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
		return format(c);
	}

	public static String getFirstDayOfWeek() {
		Calendar c = today();
		// DAY_OF_WEEK runs from SUNDAY (1) to SATURDAY (7), so on a Wednesday (4) this adds 1 - 4
		// = -3 days. add rolls across month and year borders.
		c.add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - c.get(Calendar.DAY_OF_WEEK));
		return format(c);
	}

	public static String getLastDayOfWeek() {
		Calendar c = today();
		// On a Wednesday this adds 7 - 4 = 3 days, which gives Saturday at 00:00:00.
		c.add(Calendar.DAY_OF_MONTH, Calendar.SATURDAY - c.get(Calendar.DAY_OF_WEEK));
		return format(c);
	}

	public static String getFirstTimeOfDay() {
		return format(today());
	}

	private static Calendar today() {
		Calendar c = Calendar.getInstance();
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		return c;
	}

	private static String format(Calendar c) {
		// Locale.US keeps the digits Western whatever the device locale is. A new formatter per
		// call means no SimpleDateFormat instance is shared between threads.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(c.getTime());
	}
}
