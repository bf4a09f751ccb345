/*
 * Base event for this package: the standard EventObject source plus the socket address the event
 * concerns, which may be null.
 */
package com.alibaba.sdk.android.cas.spdu;

import java.net.InetSocketAddress;
import java.util.EventObject;

public class SpduEvent extends EventObject {

	private static final long serialVersionUID = 1L;
	
	private InetSocketAddress socketAddress;
	
	public SpduEvent(Object source, InetSocketAddress socketAddr) {
		super(source);
		this.socketAddress = socketAddr;
	}
	
	public InetSocketAddress getSocketAddress() {
		return this.socketAddress;
	}
}
