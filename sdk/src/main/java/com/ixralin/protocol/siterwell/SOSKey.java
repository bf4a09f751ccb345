/*
 * Holds an SOS key's decoded signal, battery and alarm values. It has nothing to encode.
 */
package com.ixralin.protocol.siterwell;

import com.ixralin.protocol.PubEnumDefine;

//协议未定义
public class SOSKey extends DeviceBase
{
    private static final long serialVersionUID = -7392317612564322572L;

    public int signalQuality;           //[1]信号强度
    public int electricity;     //[1]电池电量，0~100
    public boolean isLowElectricityAlarm;
    public int alarm;          //[1]bit0：电池欠压

    @Override
    protected int toBytes(byte[] buf, int offset)
    {
        // Nothing is written, and the sub-type error code is returned in place of an offset.
        return (PubEnumDefine.emRetCode.CONTROLLER_DeviceSubTypeErr.getIntVlue());
    }

    @Override
    protected void toObject(int[] buf, int offset)
    {
        signalQuality = buf[offset++];
        // The low seven bits give the battery level and the top bit gives the low-battery flag, so
        // 0x85 gives level 5 with the flag set.
        electricity=buf[offset]&0x7F;
        isLowElectricityAlarm = ((buf[offset++]&0x80)!=0);
        alarm = buf[offset++];
    }
}
