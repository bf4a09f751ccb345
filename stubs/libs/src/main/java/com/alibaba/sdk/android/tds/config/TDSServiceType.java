package com.alibaba.sdk.android.tds.config;

/** Stand-in for the kinds of token the vendor's token service hands out (no registry serves it). */
public enum TDSServiceType {
	CAS_TOKEN, HTTPDNS_TOKEN
}
