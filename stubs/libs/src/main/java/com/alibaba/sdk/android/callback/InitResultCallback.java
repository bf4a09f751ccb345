package com.alibaba.sdk.android.callback;

/** Stand-in for the vendor runtime's start-up callback (no registry serves it). */
public interface InitResultCallback {
	void onSuccess();

	void onFailure(int code, String message);
}
