/*
 * Mutable description of one cloud API call: domain, API name, region, version, timeout, headers,
 * and either a parameter map or a raw body. Instances come only from the static factories, the
 * setters return this for chaining, and CloudApiServiceImpl reads the getters to build its RPC
 * request. Parameters and body exclude each other, so whichever is filled first blocks the other.
 */
package com.alibaba.sdk.android.cloud.api;

import com.alibaba.sdk.android.Environment;
import com.alibaba.sdk.android.cloud.api.util.PluginContextholder;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ApiRequest {

	/**
	 * service 域名
	 */
	private String domain;

	/**
	 * 服务名称
	 */
	private String apiName;

	/**
	 * 服务所在区域
	 */
	private String region;

	/**
	 * API版本
	 */
	private String version;

	/**
	 * 服务泛型
	 */
	private byte apiType = 3;
	/**
	 * 调用超时时间，默认为5000ms
	 */
	private int timeout = 5000;

	/**
	 * 请求头 Map
	 */
	private Map<String, Object> headers = new HashMap<String, Object>();

	/**
	 * 请求字段 Map
	 */
	private Map<String, Object> parameters = new HashMap<String, Object>();
	
	/**
	 * 用户自已定义的请求字段(放到body中)
	 */
	private byte[] body;
	

	/**
	 *  基本region
	 */
	private static final String DEFAULT_REGION = "http://ca.aliyuncs.com/mobile";


    /**
     * Private, so every request comes from getRequest or getInnerRequest, which set region and
     * apiType.
     */
    private ApiRequest() {

    }

	/**
	 * 获取对服务端的请求对象
	 * @param region 服务端地址或区域
	 * @return
	 */
	public static ApiRequest getRequest(String region) {
		//region的不能为空
		if (region == null || region.trim().equals("")) {
			// A null or blank region such as "  " fails here, before any environment lookup.
			throw new IllegalArgumentException("region can not be empty");
		}

        ApiRequest request = new ApiRequest();
		// Outside the online environment the argument is used verbatim, so it may be a whole
		// service address. Online, substring(0, 10) keeps DEFAULT_REGION up to and including the
		// dot after "ca", and substring(9) resumes at that same dot, so the region ends up as its
		// own label between two dots.
		if (!(Environment.ONLINE.equals(PluginContextholder.getAppContext().getEnvironment()))) {
            request.region = region;
        } else {
			//线上环境将region插入到固定地址 DEFAULT_REGION 中
			request.region = DEFAULT_REGION.substring(0, 10)
					+ region
					+ DEFAULT_REGION.substring(9);
		}
		request.apiType = (byte)3;

		return request;
	}

	/**
	 * Uses DEFAULT_REGION unchanged, whatever the environment.
	 */
	public static ApiRequest getRequest() {
		ApiRequest request = new ApiRequest();
		request.region = DEFAULT_REGION;
		request.apiType = (byte)3;
		return request;
	}

	/**
	 * Leaves region null and sets apiType 2. apiType has no getter and appears only in toString,
	 * and CloudApiServiceImpl always sends type 3.
	 */
	public static ApiRequest getInnerRequest() {
		ApiRequest request = new ApiRequest();
		request.apiType = 2;
		return request;
	}

	public String getDomain() {
		return domain;
	}

	public ApiRequest setDomain(String domain) {
		this.domain = domain;
		return this;
	}

	public String getApiName() {
		return apiName;
	}

	public ApiRequest setApiName(String apiName) {
		this.apiName = apiName;
		return this;
	}

	public String getRegion() {
		return region;
	}

	public String getVersion() {
		return version;
	}

	public ApiRequest setVersion(String version) {
		this.version = version;
		return this;
	}

	public int getTimeout() {
		return timeout;
	}

	public ApiRequest setTimeout(int timeout) {
		// Zero or negative values throw, so the 5000 ms default is replaced only by a positive
		// count.
		if (timeout < 1) {
			throw new IllegalArgumentException("the 'timeout' arguments must be a positive number ");
		}
		this.timeout = timeout;
		return this;
	}


	public ApiRequest addIntParameter(String key, Integer value) {
		// Parameters and a body cannot coexist: once setBody has run, every add*Parameter method
		// throws.
		if (body != null) {
			throw new IllegalArgumentException("method can't perform after 'setBody'.");
		}
		this.parameters.put(key, value);
		return this;
	}
	
	public ApiRequest addBooleanParameter(String key, Boolean value) {
		if (body != null) {
			throw new IllegalArgumentException("method can't perform after 'setBody'.");
		}
		this.parameters.put(key, value);
		return this;
	}
	
	public ApiRequest addStringParameter(String key, String value) {
		if (body != null) {
			throw new IllegalArgumentException("method can't perform after 'setBody'.");
		}
		this.parameters.put(key, value);
		return this;
	}

	/**
	 * Headers have no body restriction and can be added at any time; a repeated key overwrites the
	 * earlier value.
	 */
	public ApiRequest addIntHeader(String key, Integer value) {
		this.headers.put(key, value);
		return this;
	}

	public ApiRequest addBooleanHeader(String key, Boolean value) {
		this.headers.put(key, value);
		return this;
	}

	public ApiRequest addStringHeader(String key, String value) {
		this.headers.put(key, value);
		return this;
	}
	
	public ApiRequest setBody(byte[] body) {
		// Null or zero-length arrays are rejected, so a non-null body always holds at least one
		// byte.
		if (body == null || body.length == 0) {
			throw new IllegalArgumentException("body is empty!");
		}
		// Any earlier parameter blocks the body. A second setBody call passes both checks and
		// replaces the first array.
		if (parameters.size() > 0) {
			throw new IllegalArgumentException("method can't perform after 'addStringParameter() or addIntParameter' or 'addIntParameter'.");
		}
		this.body = body;
		return this;
	}

	public byte[] getBody() {
		return body;
	}

	@Override
	public String toString() {
		return "ApiRequest{"
				+ "domain='" + domain + '\''
				+ ", apiName='" + apiName + '\''
				+ ", region='" + region + '\''
				+ ", version='" + version + '\''
				+ ", apiType=" + apiType
				+ ", timeout=" + timeout
				+ '}';
	}

	/**
	 * Returns a read-only view of the live map, so later add*Header calls show through it while
	 * callers cannot modify it.
	 */
	public Map<String, Object> getHeaders() {
		return Collections.unmodifiableMap(headers);
	}

	public Map<String, Object> getParameters() {
		return Collections.unmodifiableMap(parameters);
	}
}
