package com.ixralin.app.utility;

import android.app.Activity;
import android.content.Intent;

public class GlobalStatic {
	/** Goes back to the given screen, closing every screen above it. */
	public static void gobackToActivity(Activity activity, Class<?> cls) {
		Intent intent = new Intent(activity, cls);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);
	}
}
