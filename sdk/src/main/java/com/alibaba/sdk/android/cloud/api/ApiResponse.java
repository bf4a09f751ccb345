/*
 * Wraps a ServiceResponse from the RPC client and exposes its status code, JSON text, raw bytes
 * and headers, with each getter delegating straight to the wrapped object. CloudApiServiceImpl
 * hands one to callers only after parseResponse has accepted the status, so the code seen there is
 * 200.
 */
package com.alibaba.sdk.android.cloud.api;

import com.alibaba.cchannel.rpc.ServiceResponse;

import java.util.Map;

public class ApiResponse {
    private ServiceResponse response;

    public ApiResponse(ServiceResponse response) {
        this.response = response;
    }

    /**
     * Leaves response null, and each getter below reads through that field.
     */
    public ApiResponse() {
    }

    /**
     * 获取响应状态码
     *
     * @return
     */
    public int getCode() {
        return response.getServiceStatusCode();
    }


    /**
     * 获得远端调用返回的JSON字符串
     *
     * @return
     */
    public String getJsonResult() {
        return response.asJSONString();
    }


    /**
     * 获得远端调用返回的原始数据
     *
     * @return
     */
    public byte[] getBinaryResult() {
        return response.getServiceRawResult();
    }

    public Map<String, Object> getHeaders() {
        return response.getHeaders();
    }

    /**
     * 获取int类型的响应头
     *
     * @param key
     * @param defaultValue
     * @return
     */
    public int getIntHeader(String key, int defaultValue) {
        return response.getIntHeader(key, defaultValue);
    }

    /**
     * 获取响应头
     *
     * @param key
     * @return
     */
    public String getStringHeader(String key) {
        return response.getStringHeader(key);
    }

    /**
     * 获取boolean类型的响应头
     *
     * @param key
     * @param defaultValue
     * @return
     */
    public Boolean getBooleanHeader(String key, boolean defaultValue) {
        return response.getBooleanHeader(key, defaultValue);
    }


}
