package com.alibaba.cchannel.rpc;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/** Stand-in for the vendor cloud channel's RPC reply (no registry serves it): a status, raw bytes and headers. */
public class ServiceResponse {

	private final int statusCode;
	private final byte[] rawResult;
	private final Map<String, Object> headers;

	public ServiceResponse(int statusCode, byte[] rawResult, Map<String, Object> headers) {
		this.statusCode = statusCode;
		this.rawResult = rawResult;
		this.headers = headers;
	}

	public int getServiceStatusCode() {
		return statusCode;
	}

	public byte[] getServiceRawResult() {
		return rawResult;
	}

	public String asJSONString() {
		return rawResult == null ? null : new String(rawResult, StandardCharsets.UTF_8);
	}

	public Map<String, Object> getHeaders() {
		return headers;
	}

	public int getIntHeader(String key, int defaultValue) {
		Object value = headers.get(key);
		return value instanceof Integer ? (Integer) value : defaultValue;
	}

	public String getStringHeader(String key) {
		Object value = headers.get(key);
		return value instanceof String ? (String) value : null;
	}

	public Boolean getBooleanHeader(String key, boolean defaultValue) {
		Object value = headers.get(key);
		return value instanceof Boolean ? (Boolean) value : defaultValue;
	}
}
