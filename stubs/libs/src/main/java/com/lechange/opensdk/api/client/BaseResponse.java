package com.lechange.opensdk.api.client;

/** Stand-in for the Lechange open API (not the maker's code): the HTTP status and the API's answer. */
public class BaseResponse {
    private final int code;
    private final String desc;
    private final String apiRetCode;
    private final String apiRetMsg;
    private final String body;

    public BaseResponse(int code, String desc, String apiRetCode, String apiRetMsg, String body) {
        this.code = code;
        this.desc = desc;
        this.apiRetCode = apiRetCode;
        this.apiRetMsg = apiRetMsg;
        this.body = body;
    }

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public String getApiRetCode() {
        return apiRetCode;
    }

    public String getApiRetMsg() {
        return apiRetMsg;
    }

    public String getBody() {
        return body;
    }
}
