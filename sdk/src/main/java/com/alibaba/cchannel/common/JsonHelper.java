/*
 * Reads typed values from a JSONObject without throwing. Any Throwable, including a missing key, a
 * wrong type or a null object, yields a fallback: the given default for ints, null for strings and
 * objects, and false for booleans.
 */
package com.alibaba.cchannel.common;

import org.json.JSONObject;

public final class JsonHelper {

    /**
     * JSONObject.getInt also converts a numeric string value; only a failed read falls back to
     * defaultValue.
     */
    public static int safeGetInt(JSONObject jsonObject, String name, int defaultValue) {
        try {
            return jsonObject.getInt(name);
        } catch (Throwable e) {
            // ignore
        }
        return defaultValue;
    }

    public static String safeGetString(JSONObject jsonObject, String name) {
        try {
            return jsonObject.getString(name);
        } catch (Throwable e) {
            // ignore
        }
        return null;
    }

    public static JSONObject safeGetJSONObject(JSONObject jsonObject, String name) {
        try {

            return jsonObject.getJSONObject(name);
        } catch (Throwable e) {
            // ignore
        }
        return null;
    }

    public static boolean safeGetBoolean(JSONObject jsonObject, String name) {
        try {

            return jsonObject.getBoolean(name);
        } catch (Throwable e) {
            // ignore
        }
        return false;
    }

}
