package com.lechange.opensdk.api.bean;

import com.lechange.opensdk.api.client.BaseRequest;

/** Stand-in for the Lechange open API (not the maker's code): moves or zooms a camera. */
public class ControlPTZ extends BaseRequest {
    public final RequestData data = new RequestData();

    public ControlPTZ() {
        super("controlPTZ");
    }

    @Override
    protected Object params() {
        return data;
    }

    public static class RequestData {
        public String token;
        public String deviceId;
        public String channelId;
        public String operation;
        public double h;
        public double v;
        public double z;
        public String duration;
    }
}
