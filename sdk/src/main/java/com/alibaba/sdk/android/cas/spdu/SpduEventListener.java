package com.alibaba.sdk.android.cas.spdu;

/** Told of each event of the accelerated connections (SpduListenerManager fires them). */
public interface SpduEventListener {

	void eventFromSpdu(SpduEvent event);
}
