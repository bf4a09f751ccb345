package com.alibaba.sdk.android.tds;

/** Stand-in for a temporary credential of the vendor's token service (no registry serves it). */
public class FederationToken {

	private final String appId;
	private final String accessKeyId;
	private final String accessKeySecret;
	private final String securityToken;

	public FederationToken(String appId, String accessKeyId, String accessKeySecret, String securityToken) {
		this.appId = appId;
		this.accessKeyId = accessKeyId;
		this.accessKeySecret = accessKeySecret;
		this.securityToken = securityToken;
	}

	public String getAppId() {
		return appId;
	}

	public String getAccessKeyId() {
		return accessKeyId;
	}

	public String getAccessKeySecret() {
		return accessKeySecret;
	}

	public String getSecurityToken() {
		return securityToken;
	}
}
