package com.lechange.opensdk.api.bean;

import com.lechange.opensdk.api.client.BaseRequest;

/** Stand-in for the Lechange open API (not the maker's code): asks whether a camera is online. */
public class DeviceOnline extends BaseRequest {
    public final RequestData data = new RequestData();

    public DeviceOnline() {
        super("deviceOnline");
    }

    @Override
    protected Object params() {
        return data;
    }

    public static class RequestData {
        public String token;
        public String deviceId;
    }
}
