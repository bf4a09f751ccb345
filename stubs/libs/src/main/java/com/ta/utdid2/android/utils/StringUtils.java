package com.ta.utdid2.android.utils;

/** Stand-in for the string helper of the vendor's UTDID library (no registry serves it). */
public class StringUtils {
	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}
}
