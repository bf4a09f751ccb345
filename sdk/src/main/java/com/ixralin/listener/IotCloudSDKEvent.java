package com.ixralin.listener;

public interface IotCloudSDKEvent {

    /**
     * @param data           传输数据内容
     * @param len            传输数据长度
     * @param user_data      保留内容，设置为0
     */
    int confCallback(String sn, byte[] data, int len, long user_data);

    /**
     * @param messageId      1为查询，2为控制
     * @param len            传输数据长度
     * @param data           传输数据内容
     * @param user_data      保留内容，设置为0
     */
    int receiveCallback(int messageId, int len, byte[] data, int user_data, long success);
}
