package com.ixralin.app.utility;

import java.util.regex.Pattern;

public class CheckTools {
	private static final Pattern CHINESE = Pattern.compile("[\\u4e00-\\u9fa5]");

	/** True when the text holds a Chinese character. */
	public static boolean isChinese(String str) {
		return str != null && CHINESE.matcher(str).find();
	}

	/** The text with its line breaks and tabs turned into spaces, for sending as one field. */
	public static String reaplace(String str) {
		return str == null ? "" : str.replaceAll("[\\r\\n\\t]", " ").trim();
	}
}
