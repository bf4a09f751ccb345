/*
 * Mutable proxy descriptor: a proxy type, an address and, for direct connections, a direct type
 * choosing plain HTTP or SPDY. It converts to and from java.net.Proxy, and isSpdy, resolved and
 * equals read these fields to decide protocol, completeness and identity.
 */
package com.alibaba.sdk.android.cas.spdu;

import java.net.InetSocketAddress;
import java.net.Proxy;

public class spduProxy {
    public static enum spduProxyType {
        DIRECT, HTTP, SOCKS, SPDY
    };
    
    public static enum spduProxyDirectType {
        HTTP, SPDY, DEFAULT
    };
    
    private spduProxyType type = spduProxyType.DIRECT;
    
    /**
     * Placeholder that resolved() treats as no address yet.
     */
    private InetSocketAddress socketAddress = new InetSocketAddress("0.0.0.0", 0);
    
    private spduProxyDirectType directType = spduProxyDirectType.HTTP;
    
    public spduProxy(spduProxyType type, InetSocketAddress socketAddress, int proxyDirectType){
    	if(socketAddress != null) {
    		this.socketAddress = socketAddress;
    	}
    	
        this.type = type;
        if(type == spduProxyType.DIRECT) {
        	// Bit 1 wins over bit 2: 3 or 1 give HTTP, 2 gives SPDY, 0 gives DEFAULT. For other
        	// proxy types the argument is ignored and HTTP remains.
        	if((proxyDirectType & 1) != 0)        
        		directType = spduProxyDirectType.HTTP;
        	else if((proxyDirectType & 2) != 0)  
        		directType = spduProxyDirectType.SPDY;
        	else
        		directType = spduProxyDirectType.DEFAULT;
        }
    }
    
    public spduProxy(Proxy proxy) {
    	if(proxy.address() != null) {
    		socketAddress = (InetSocketAddress)proxy.address();
    	}
    	// Each java.net type maps across, and the direct type stays at its HTTP default in every
    	// case.
    	if(proxy.type() == Proxy.Type.DIRECT) {
    		type = spduProxyType.DIRECT;
    		directType = spduProxyDirectType.HTTP;
    	}
    	else if(proxy.type() == Proxy.Type.HTTP) {
    		type = spduProxyType.HTTP;
    	}
    	else if(proxy.type() == Proxy.Type.SOCKS) {
    		type = spduProxyType.SOCKS;
    	}
    }
    
    public void setProxyDirectType(spduProxyDirectType type) {
        this.directType = type;
    }
    
    public spduProxyDirectType directType() {
        return directType;
    }
    
    public void setProxyType(spduProxyType type){
    	this.type = type;
    }
    
    public spduProxyType type() {
        return type;
    }
    
    public InetSocketAddress address() {
        return socketAddress;
    }
    
    public static Proxy proxyFromSpdu(spduProxy proxy) {
    	java.net.Proxy.Type netType = java.net.Proxy.Type.DIRECT;
    	// A SPDY type has no java.net counterpart and falls through to DIRECT.
    	if(proxy.type() == spduProxyType.DIRECT) {
    		netType = Proxy.Type.DIRECT;
    	} else if(proxy.type() == spduProxyType.HTTP) {
    		netType = Proxy.Type.HTTP;
    	} else if(proxy.type() == spduProxyType.SOCKS) {
    		netType = Proxy.Type.SOCKS;
    	}
    	return new Proxy(netType, proxy.socketAddress);
    }
    
    public boolean resolved() {
    	return directType != spduProxyDirectType.DEFAULT && !socketAddress.toString().equals("/0.0.0.0:0");
    }
    
    public boolean isSpdy() {//is spdy protocol
    	// An HTTP proxy counts as SPDY only with a SPDY direct type, which only setProxyDirectType
    	// or resetProxy can give it, since the constructors leave HTTP for non-DIRECT types.
    	return (type == spduProxyType.DIRECT && directType == spduProxyDirectType.SPDY) || 
    			type == spduProxyType.SPDY ||
    			(type == spduProxyType.HTTP && directType == spduProxyDirectType.SPDY);
    }
    
    public void resetProxy(spduProxyType type, spduProxyDirectType directType, InetSocketAddress address) {
    	this.type = type;
    	this.directType = directType;
    	this.socketAddress = address;
    }
    
    public void resetProxyAddress(InetSocketAddress address) {
    	this.socketAddress = address;
    }
    
    @Override
	public boolean equals(Object o) { 
		boolean ret = false;
		if(o instanceof spduProxy){
			spduProxy proxy = (spduProxy)o;
			// The direct type is compared only for DIRECT proxies, so two HTTP proxies with the
			// same address are equal even if only one of them isSpdy.
			ret = (type == proxy.type && (type != spduProxyType.DIRECT || directType == proxy.directType) && socketAddress.equals(proxy.socketAddress));
		}			
		return ret;
	}
}
