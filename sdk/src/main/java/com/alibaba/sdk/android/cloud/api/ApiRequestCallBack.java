package com.alibaba.sdk.android.cloud.api;

/**
 * Network failures reach networkError, not onFailed.
 */
public interface ApiRequestCallBack {

    /**
     * 接入渠道请求成功回调
     *
     * @param response
     */
    void onSuccess(ApiResponse response);

    /**
     * 接入渠道请求失败回调
     *
     * @param e 接入渠道调用异常
     */
    void onFailed(ApiInvokeException e);

    /**
     * 网络无法访问到云端时触发
     */
    void networkError();
}
