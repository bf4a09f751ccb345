package com.ixralin.tools;

public class TimeUtil {

	/** The current time in milliseconds since 1970, as text: the requests' stamp. */
	public static String getCurStampTime() {
		return String.valueOf(System.currentTimeMillis());
	}
}
