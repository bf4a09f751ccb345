package com.ixralin.app.media.model.business;

import android.util.Log;

/** The camera screens' debug log. */
public class LogHelper {

	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}
}
