package com.alibaba.sdk.android;

/** Stand-in for the vendor runtime's environment flag (no registry serves it). */
public enum Environment {
	ONLINE
}
