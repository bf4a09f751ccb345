package com.ixralin.listener;

public interface BasicSDKEvent {

    /**
     * 配置回调
     *
     * @param childWifiIndex 子Wifi的索引号
     * @param len            data的长度
     * @param user_data      保留参数，默认设置为0
     */
    int conf_callback(int childWifiIndex, String SN, byte[] data, int len, long user_data);

    /**
     * 局域网SDK扫描的回调函数
     *
     * @param childWifiIndex 子Wifi的index
     * @param sn             设备的SN码
     * @param len            data的长度
     * @param user_data      保留参数
     */
    int scan_callback(int childWifiIndex, String sn, byte[] data, int len, long user_data);

    /**
     * @param childWifiIndex 子Wifi的index
     * @param cmd            1为查询，2为控制
     * @param cmdLen         data的长度
     * @param pData          传输数据内容
     * @param userData       保留参数，设置为0
     */
    int receive_callback(int childWifiIndex, int cmd, int cmdLen, byte[] pData, int userData, long success);
}
