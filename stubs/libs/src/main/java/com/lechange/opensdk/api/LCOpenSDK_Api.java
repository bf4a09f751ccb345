package com.lechange.opensdk.api;

import com.lechange.opensdk.api.client.BaseRequest;
import com.lechange.opensdk.api.client.BaseResponse;

/**
 * Stand-in for the Lechange open API (not the maker's code): the camera vendor's cloud, which
 * hands requests on to the cameras. A camera is a device: each request is taken, HTTP 200 with
 * API code "0", and its answer carries no data.
 */
public class LCOpenSDK_Api {
    public static BaseResponse request(BaseRequest request, int timeoutMs) {
        String body = "{\"result\":{\"code\":\"0\",\"msg\":\"\",\"data\":{}}}";
        return new BaseResponse(200, "OK", "0", "", body);
    }
}
