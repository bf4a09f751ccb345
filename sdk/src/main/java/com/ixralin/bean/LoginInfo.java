/*
 * Carries the IoT cloud's login reply: session id, access token, data and sign keys, a relative
 * time string and a nested UserInfo with the account's ids, state, name, times, IP address, email,
 * region and lock value. Both classes have setters only, so an instance is filled field by field
 * and nothing in these classes reads it back. UserInfo is a static nested class, so it can be
 * built without a LoginInfo and attached through setUserInfo.
 */
package com.ixralin.bean;

/** The IoT cloud's login reply: the session, its keys and the account. */
public class LoginInfo {

	private String sessionId;
	private String accessToken;
	/**
	 * dataKey and signKey are stored as given, with no decoding or validation.
	 */
	private String dataKey;
	private String signKey;
	private String relativeTime;
	private UserInfo userInfo;

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public void setDataKey(String dataKey) {
		this.dataKey = dataKey;
	}

	public void setSignKey(String signKey) {
		this.signKey = signKey;
	}

	public void setRelativeTime(String relativeTime) {
		this.relativeTime = relativeTime;
	}

	public void setUserInfo(UserInfo userInfo) {
		this.userInfo = userInfo;
	}

	/** The account part of the login reply. */
	public static class UserInfo {

		private int companyId;
		private int appId;
		private int state;
		private int type;
		private int id;
		private String name;
		private String creationTime;
		private String lastLoginTime;
		private String ipAddr;
		private String email;
		private String regionCode;
		/**
		 * locked is a String, not a boolean, so whatever text the reply carries is kept unchanged.
		 */
		private String locked;

		public void setCompanyId(int companyId) {
			this.companyId = companyId;
		}

		public void setAppId(int appId) {
			this.appId = appId;
		}

		public void setState(int state) {
			this.state = state;
		}

		public void setType(int type) {
			this.type = type;
		}

		public void setId(int id) {
			this.id = id;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setCreationTime(String creationTime) {
			this.creationTime = creationTime;
		}

		public void setLastLoginTime(String lastLoginTime) {
			this.lastLoginTime = lastLoginTime;
		}

		public void setIpAddr(String ipAddr) {
			this.ipAddr = ipAddr;
		}

		public void setEmail(String email) {
			this.email = email;
		}

		public void setRegionCode(String regionCode) {
			this.regionCode = regionCode;
		}

		public void setLocked(String locked) {
			this.locked = locked;
		}
	}
}
