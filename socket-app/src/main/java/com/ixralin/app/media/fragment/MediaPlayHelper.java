/*
 * Switches an activity window into full screen and back.
 */
package com.ixralin.app.media.fragment;

import android.app.Activity;
import android.view.WindowManager;

public class MediaPlayHelper {

	/**
	 * 全屏
	 */
	public static void setFullScreen(Activity activity) {
		// 使用此方法进入全屏需要在退出全屏的时候使用 quitFullScreen()方法
		activity.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

	}

	/**
	 * 退出全屏
	 */
	public static void quitFullScreen(Activity activity) {
		final WindowManager.LayoutParams attrs = activity.getWindow()
				.getAttributes();
		// Clears only the full-screen bit and keeps every other window flag.
		attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
		activity.getWindow().setAttributes(attrs);
		// Also drops layout-no-limits, so content stays within the screen bounds.
		activity.getWindow().clearFlags(
				WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
	}

}
