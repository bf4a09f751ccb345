package com.alibaba.cchannel.rpc;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the vendor cloud channel's RPC request (no registry serves it): it holds what is set, for DefaultRPCServiceClient. */
public class ServiceRequest {

	String domain;
	String resource;
	String region;
	String version;
	byte apiType;
	int timeout;
	byte[] customParameter;
	final Map<String, Object> headers = new HashMap<>();
	final Map<String, Object> parameters = new HashMap<>();

	public ServiceRequest setDomain(String domain) {
		this.domain = domain;
		return this;
	}

	public ServiceRequest setResource(String resource) {
		this.resource = resource;
		return this;
	}

	public ServiceRequest setRegion(String region) {
		this.region = region;
		return this;
	}

	public ServiceRequest setVersion(String version) {
		this.version = version;
		return this;
	}

	public ServiceRequest setApiType(byte apiType) {
		this.apiType = apiType;
		return this;
	}

	public ServiceRequest setTimeout(int timeout) {
		this.timeout = timeout;
		return this;
	}

	public ServiceRequest addIntHeader(String key, Integer value) {
		headers.put(key, value);
		return this;
	}

	public ServiceRequest addBooleanHeader(String key, Boolean value) {
		headers.put(key, value);
		return this;
	}

	public ServiceRequest addStringHeader(String key, String value) {
		headers.put(key, value);
		return this;
	}

	public ServiceRequest addParameters(String key, Object value) {
		parameters.put(key, value);
		return this;
	}

	public ServiceRequest setCustomParameter(byte[] customParameter) {
		this.customParameter = customParameter;
		return this;
	}
}
