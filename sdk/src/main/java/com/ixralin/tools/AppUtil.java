package com.ixralin.tools;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.List;

public class AppUtil {

	private static volatile String resumed = "";
	private static Application.ActivityLifecycleCallbacks follower;

	/**
	 * Class name of the activity on top of the current task, or "" when none is known: the top of
	 * the running task where the system tells it, else the activity that this app resumed last
	 * (followed from the first call on; a context that is an activity counts as resumed then).
	 */
	public static String getTopActivityClassName(Context context) {
		follow(context);
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> tasks = am == null ? null : am.getRunningTasks(1);
		if (tasks == null || tasks.isEmpty() || tasks.get(0).topActivity == null) {
			return resumed;
		}
		return tasks.get(0).topActivity.getClassName();
	}

	private static synchronized void follow(Context context) {
		Context app = context.getApplicationContext();
		if (follower != null || !(app instanceof Application)) {
			return;
		}
		if (context instanceof Activity && !((Activity) context).isFinishing()) {
			resumed = context.getClass().getName();
		}
		follower = new Application.ActivityLifecycleCallbacks() {
			@Override
			public void onActivityResumed(Activity activity) {
				resumed = activity.getClass().getName();
			}

			@Override
			public void onActivityDestroyed(Activity activity) {
				if (activity.getClass().getName().equals(resumed)) {
					resumed = "";
				}
			}

			@Override
			public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
			}

			@Override
			public void onActivityStarted(Activity activity) {
			}

			@Override
			public void onActivityPaused(Activity activity) {
			}

			@Override
			public void onActivityStopped(Activity activity) {
			}

			@Override
			public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
			}
		};
		((Application) app).registerActivityLifecycleCallbacks(follower);
	}

	public static String getAppPackageName(Context context) {
		return context.getPackageName();
	}

	/** versionName of the app's manifest, "" when the package is unknown. */
	public static String getVersionName(Context context) {
		PackageInfo info = getPackageInfo(context);
		return info == null ? "" : info.versionName;
	}

	/** versionCode of the app's manifest, 0 when the package is unknown. */
	public static int getVersionCode(Context context) {
		PackageInfo info = getPackageInfo(context);
		return info == null ? 0 : info.versionCode;
	}

	private static PackageInfo getPackageInfo(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}
}
