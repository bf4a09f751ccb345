package com.ixralin.tools;

import android.content.Context;

/** Looks up the app's resources by name, so that SDK code can use resources that the app ships. */
public class ResourceUtil {

	public static int getId(Context context, String name) {
		return getIdentifier(context, name, "id");
	}

	public static int getLayoutId(Context context, String name) {
		return getIdentifier(context, name, "layout");
	}

	public static int getDrawableId(Context context, String name) {
		return getIdentifier(context, name, "drawable");
	}

	/** 0 when the app has no such resource. */
	private static int getIdentifier(Context context, String name, String type) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
}
