/*
 * Holds a signed-in user's account identity, profile details and session values. Getters exist
 * only for id, mobile, email, nick name, image icon, session id, session key and data key; the
 * remaining fields are set and never read within the class. Being Serializable with a fixed
 * serialVersionUID, it can be written out and restored as long as its fields stay compatible.
 */
package com.ixralin.bean;

import java.io.Serializable;

/** A signed-in user: the account, its profile and the session keys of the login reply. */
public class UserBean implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * id is a String here, while LoginInfo.UserInfo keeps the account id as an int, so moving a
	 * value between the two needs a conversion.
	 */
	private String id;
	private String name;
	/**
	 * sex, age and securityLevel are the only int fields; every other value, including state,
	 * admin and locked, is a String.
	 */
	private int sex;
	private String mobile;
	private String email;
	private String nickName;
	private String imageIcon;
	/**
	 * The uppercase field name gives a setter named setPIN, and there is no getter, so the value
	 * can only be written.
	 */
	private String PIN;
	private int age;
	private String state;
	private String companyId;
	private String companyName;
	private String admin;
	private int securityLevel;
	private String realName;
	private String phone;
	private String address;
	private String postcode;
	private String ipAddr;
	private String regionCode;
	/**
	 * sessionId, sessionKey and dataKey are the session values that have getters, so these three
	 * are what other code can read from a UserBean.
	 */
	private String sessionId;
	private String createTime;
	private String firstLogin;
	private String lastLogin;
	private String locked;
	private String identityNumber;
	private String sessionKey;
	private String dataKey;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getImageIcon() {
		return imageIcon;
	}

	public void setImageIcon(String imageIcon) {
		this.imageIcon = imageIcon;
	}

	public void setPIN(String PIN) {
		this.PIN = PIN;
	}

	public void setAge(int age) {
		this.age = age;
	}

	public void setState(String state) {
		this.state = state;
	}

	public void setCompanyId(String companyId) {
		this.companyId = companyId;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public void setAdmin(String admin) {
		this.admin = admin;
	}

	public void setSecurityLevel(int securityLevel) {
		this.securityLevel = securityLevel;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setPostcode(String postcode) {
		this.postcode = postcode;
	}

	public void setIpAddr(String ipAddr) {
		this.ipAddr = ipAddr;
	}

	public void setRegionCode(String regionCode) {
		this.regionCode = regionCode;
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setFirstLogin(String firstLogin) {
		this.firstLogin = firstLogin;
	}

	public void setLastLogin(String lastLogin) {
		this.lastLogin = lastLogin;
	}

	public void setLocked(String locked) {
		this.locked = locked;
	}

	public void setIdentityNumber(String identityNumber) {
		this.identityNumber = identityNumber;
	}

	public String getSessionKey() {
		return sessionKey;
	}

	public void setSessionKey(String sessionKey) {
		this.sessionKey = sessionKey;
	}

	public String getDataKey() {
		return dataKey;
	}

	public void setDataKey(String dataKey) {
		this.dataKey = dataKey;
	}
}
