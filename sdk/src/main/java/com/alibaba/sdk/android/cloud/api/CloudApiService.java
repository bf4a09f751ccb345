package com.alibaba.sdk.android.cloud.api;

/**
 * The sync call throws ApiInvokeException; the async call hands results and failures to the
 * callback.
 */
public interface CloudApiService {


    /**
     * 调用接入渠道接口，同步接口，等待返回响应
     *
     * @param request 接入渠道请求
     * @return 接入渠道返回
     * @throws ApiInvokeException
     */
    ApiResponse call(ApiRequest request) throws ApiInvokeException;


    /**
     * 调用接入渠道接口，异步接口，通过callback接口回调返回结果
     *
     * @param request  接入渠道请求
     * @param callback
     */
    void call(ApiRequest request, ApiRequestCallBack callback);

}
