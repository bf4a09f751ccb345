/*
 * Event carrying a reuse count for the given socket address, on top of SpduEvent's fields.
 */
package com.alibaba.sdk.android.cas.spdu;

import java.net.InetSocketAddress;

public class SpduReuseEvent  extends SpduEvent {
	private static final long serialVersionUID = 1L;
	private int reuseCount;

	public SpduReuseEvent(Object source, InetSocketAddress socketAddr, int reuseCount) {
		super(source, socketAddr);
		this.reuseCount = reuseCount;
	}

	public int getReuse(){
		return reuseCount;
	}
}
