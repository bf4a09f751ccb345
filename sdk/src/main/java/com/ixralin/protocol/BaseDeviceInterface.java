/*
 * Binds a BaseDeviceObject, returns query/control bytes, and parses incoming bytes into an int
 * result.
 */
package com.ixralin.protocol;

import com.ixralin.device.BaseDeviceObject;

/** 打包query或者control包，解析收到的包 */
public interface BaseDeviceInterface {
	int initWithObject(BaseDeviceObject aObj);
	
	byte[] packageQueryData();
	
	byte[] packageControlData();
	
	int parseData(byte[] data);
}
