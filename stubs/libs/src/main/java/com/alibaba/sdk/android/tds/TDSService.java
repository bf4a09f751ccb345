package com.alibaba.sdk.android.tds;

import com.alibaba.sdk.android.tds.config.TDSServiceType;

/**
 * Stand-in for the vendor's token distribution service type (no registry serves it). That service,
 * which hands out temporary cloud credentials, is not rebuilt: no plugin registers one.
 */
public interface TDSService {
	FederationToken distributeToken(TDSServiceType type);
}
