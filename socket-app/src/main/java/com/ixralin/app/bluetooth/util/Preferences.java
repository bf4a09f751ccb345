package com.ixralin.app.bluetooth.util;

import android.content.Context;

/** The radio's saved values (band, stored stations), kept in the preferences file "radio". */
public class Preferences {
	private static final String NAME = "radio";

	public static Integer getPreferences(Context context, String key, int defValue) {
		return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getInt(key, defValue);
	}

	public static void setPreferences(Context context, String key, int value) {
		context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
	}
}
