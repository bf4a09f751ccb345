package com.ixralin.app.utility;

import android.graphics.Point;
import android.view.Display;

public class BitmapScaleDownUtil {
	/** The screen's width and height in pixels. */
	public static int[] getScreenDimension(Display display) {
		Point size = new Point();
		display.getSize(size);
		return new int[] { size.x, size.y };
	}
}
