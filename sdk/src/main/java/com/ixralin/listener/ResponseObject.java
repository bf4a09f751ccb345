/*
 * Public mutable holder of a reply's command, return code and data bytes.
 */
package com.ixralin.listener;

public class ResponseObject {
	public int retCmd;
	public int retCode;
	public byte[] retData;
	
	public ResponseObject(int cmd, int retCode, byte[] data) {
		this.retCmd = cmd;
		this.retCode = retCode;
		this.retData = data;
	}
}
