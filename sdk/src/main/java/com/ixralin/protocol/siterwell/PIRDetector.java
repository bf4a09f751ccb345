/*
 * Holds a motion detector's status and sends back only its sensitivity setting.
 */
package com.ixralin.protocol.siterwell;

public class PIRDetector extends DeviceBase
{
    private static final long serialVersionUID = 6377325348888221766L;
    
    public int pirSensitivity;      //[1]pir灵敏:0开;1关
    public int signalQuality;       //[1]信号强度
    public int electricity;     //[1]电池电量，0~100
    public boolean isLowElectricityAlarm;
    public int alarm;           //[1]bit0：电池欠压；1：有人；2：附近还有探测器；bit3:人量超标


    @Override
    protected int toBytes(byte[] buf, int offset)
    {
        if (buf.length < offset + 1)
        {
            return -1;
        }

        buf[offset++] = (byte) pirSensitivity;
        
        return offset;
    }

    @Override
    protected void toObject(int[] buf, int offset)
    {
        // The order is signal, sensitivity, a packed battery entry and then the alarm bits. For
        // the battery entry, 0x85 gives level 5 with the low-battery flag set.
        signalQuality = buf[offset++];
        pirSensitivity = buf[offset++];
        electricity=buf[offset]&0x7F;
        isLowElectricityAlarm = ((buf[offset++]&0x80)!=0);
        alarm = buf[offset++];
    }
}
