/*
 * Smart socket device: a status reply fills signal quality, channel and on/off, and control
 * packing writes on/off, then channel.
 */
package com.ixralin.ProtocolSDK.siterwell;

/**
 * 此类封装智能插座设备
 * 父类{@link #DeviceBase} 基础属性
 */
public class SmartSocket extends DeviceBase {
    public int signalQuality;//信号强度获取等级
    public int channelNo;
    public int onOff;
    private static final long serialVersionUID = 7629851511273064606L;
    @Override
    protected int toBytes(byte[] bytes, int index) {
        if (bytes.length < (index + 2))
            return -1;
        bytes[index++] = (byte) onOff;
        bytes[index++] = (byte) channelNo;
        // Returns the next index, which packageControlData treats as success; -1 if two bytes do
        // not fit.
        return index;
    }

    @Override
    protected void toObject(int[] bytes, int index) {
        signalQuality = bytes[index++];
        channelNo = bytes[index++];
        onOff = bytes[index++];
    }
}
