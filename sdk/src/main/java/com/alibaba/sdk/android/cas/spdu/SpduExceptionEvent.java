/*
 * Event that carries an error message string alongside the source and socket address inherited
 * from SpduEvent.
 */
package com.alibaba.sdk.android.cas.spdu;

import java.net.InetSocketAddress;

public class SpduExceptionEvent extends SpduEvent {

	private static final long serialVersionUID = 1L;
	
	private String exceptionMsg;
	
	public SpduExceptionEvent(Object object, InetSocketAddress socketAddr, String exceptionMsg) {
		super(object, socketAddr);
		this.exceptionMsg = exceptionMsg;
	}
	
	public String getExceptionMsg() {
		return this.exceptionMsg;
	}

}
