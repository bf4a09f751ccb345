/*
 * Thin wrappers over view lookup and the activity's display metrics. Every call reads the
 * resources again, so after a rotation the width and height returned are swapped.
 */
package com.ixralin.app.utility;

import android.app.Activity;
import android.view.View;

public class TextSizeUtil {
	public static View findLayoutViewById(int id, View parent) {
		return parent.findViewById(id);
	}

	public static View findLayoutViewById(int id, Activity activity) {
		return activity.findViewById(id);
	}

	/**
	 * density is the factor from dp to pixels, e.g. 2.0 draws 10dp as 20px.
	 */
	public static float getmDensity(Activity activity) {
		return activity.getResources().getDisplayMetrics().density;
	}

	public static int getmWidth(Activity activity) {
		return activity.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getmHeight(Activity activity) {
		return activity.getResources().getDisplayMetrics().heightPixels;
	}
}
