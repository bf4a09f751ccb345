/*
 * Holds one share record as three plain strings, an sid, a destination user and a share type, each
 * set and read through its own getter and setter.
 */
package com.ixralin.app.entity;

public class UserShare {
	
	private String sid;
	private String destUser;
	private String shareType;
	public String getShareType() {
		return shareType;
	}
	public void setShareType(String shareType) {
		this.shareType = shareType;
	}
	public String getSid() {
		return sid;
	}
	public void setSid(String sid) {
		this.sid = sid;
	}
	public String getDestUser() {
		return destUser;
	}
	public void setDestUser(String destUser) {
		this.destUser = destUser;
	}
	

}
