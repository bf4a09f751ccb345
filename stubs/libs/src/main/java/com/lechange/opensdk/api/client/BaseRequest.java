package com.lechange.opensdk.api.client;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;

/** Stand-in for the Lechange open API (not the maker's code): a request, a method with parameters. */
public abstract class BaseRequest {
    private final String method;

    protected BaseRequest(String method) {
        this.method = method;
    }

    /** the object whose public fields are the parameters */
    protected abstract Object params();

    /** The request as JSON: {"method": ..., "params": {...}}. */
    public String getBody() {
        JSONObject params = new JSONObject();
        try {
            for (Field field : params().getClass().getFields()) {
                params.put(field.getName(), field.get(params()));
            }
            return new JSONObject().put("method", method).put("params", params).toString();
        } catch (JSONException | IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
