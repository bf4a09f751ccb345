/*
 * Holds the byte code 0x03 that marks the cloud API request type.
 */
package com.alibaba.sdk.android.cloud.api.util;

public class Constants {

    /**
     * 网络请求类型
     */
    public static final byte CLOUD_API_TYPE = 0x03;

}
