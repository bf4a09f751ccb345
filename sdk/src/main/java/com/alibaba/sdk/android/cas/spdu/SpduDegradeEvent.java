/*
 * Event that records one of three reasons traffic was degraded, along with the source and socket
 * address kept by SpduEvent.
 */
package com.alibaba.sdk.android.cas.spdu;

import java.net.InetSocketAddress;

public class SpduDegradeEvent extends SpduEvent {
	private static final long serialVersionUID = 1L;
	
	public enum DegradeType {
		/**
		 * 已配置系统代理
		 */
		PROXYSET,
		
		/**
		 * 已经配置了代理，进行切换
		 */
		PROXYCHANGED,
		
		/**
		 * 发生错误导致的降级
		 */
		ERROROCCURRED
	}
	
	private DegradeType degradeType;
	
	public SpduDegradeEvent(Object source, InetSocketAddress socketAddr, DegradeType type) {
		super(source, socketAddr);
		this.degradeType = type;
	}
	
	public DegradeType getDegradeType() {
		return this.degradeType;
	}
	
	public String getDegradeMessage() {
		// Maps each reason to a fixed English text; a null type yields "Unknown reason".
		if(degradeType == DegradeType.PROXYSET) {
			return "System proxy set";
		} else if(degradeType == DegradeType.PROXYCHANGED) {
			return "System proxy changed";
		} else if(degradeType == DegradeType.ERROROCCURRED) {
			return "Error occurred";
		} else {
			return "Unknown reason";
		}
	}
}
