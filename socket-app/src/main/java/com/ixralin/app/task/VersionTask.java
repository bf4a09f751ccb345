/*
 * Holds the SDK and Handler passed in at construction, and defines no requests of its own.
 */
package com.ixralin.app.task;

import android.os.Handler;

import com.ixralin.base.FentaLiaSDK;

public class VersionTask {
	private Handler handler;
	private FentaLiaSDK sdk;

	public VersionTask(FentaLiaSDK sdk, Handler handler) {
		this.sdk = sdk;
		this.handler = handler;
	}
}
