package com.ixralin.tools;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's settings (USER_ID, USER_NAME, PASS_WORD, DLToKenId, ...) in one SharedPreferences
 * file. A value keeps its type: what is put as an Integer is read back as an Integer.
 */
public class SharePreferenceUtil {

	private static final String FILE_NAME = "share_data";

	/** Stores a String, Integer, Boolean, Float or Long; any other value is stored as its text. */
	public static void put(Context context, String key, Object value) {
		SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
		if (value instanceof Integer) {
			editor.putInt(key, (Integer) value);
		} else if (value instanceof Boolean) {
			editor.putBoolean(key, (Boolean) value);
		} else if (value instanceof Float) {
			editor.putFloat(key, (Float) value);
		} else if (value instanceof Long) {
			editor.putLong(key, (Long) value);
		} else {
			editor.putString(key, String.valueOf(value));
		}
		editor.apply();
	}

	/** Reads key with the type of defaultObject; defaultObject when the key is not stored. */
	public static Object get(Context context, String key, Object defaultObject) {
		SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
		if (defaultObject instanceof Integer) {
			return sp.getInt(key, (Integer) defaultObject);
		} else if (defaultObject instanceof Boolean) {
			return sp.getBoolean(key, (Boolean) defaultObject);
		} else if (defaultObject instanceof Float) {
			return sp.getFloat(key, (Float) defaultObject);
		} else if (defaultObject instanceof Long) {
			return sp.getLong(key, (Long) defaultObject);
		}
		return sp.getString(key, defaultObject == null ? null : String.valueOf(defaultObject));
	}

	public static void remove(Context context, String key) {
		context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().remove(key).apply();
	}
}
