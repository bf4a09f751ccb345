/*
 * Holds the radio status of a device that reports signal, battery and an alarm byte, and encodes
 * only the alarm byte when writing.
 */
package com.ixralin.protocol.siterwell;

public class CommonDevice extends DeviceBase
{
    private static final long serialVersionUID = -2948654464048935589L;

    public int signalQuality;   
    public int electricity;
    public boolean isLowElectricityAlarm;
    public int alarm;       //[bit]0：电池欠压; 1：烟雾报警; [2]:传感器故障

    @Override
    protected int toBytes(byte[] buf, int offset)
    {
        // Returns -1 when no byte is free at offset, and otherwise the offset just past the
        // written byte.
        if (buf.length < offset + 1)
        {
            return -1;
        }

        buf[offset++] = (byte) alarm;
        
        return offset;
    }

    @Override
    protected void toObject(int[] buf, int offset)
    {
        signalQuality = buf[offset++];
        // The battery entry packs a level in its low seven bits and a low-battery flag in its top
        // bit, so 0x85 gives level 5 with the flag set.
        electricity=buf[offset]&0x7F;
        isLowElectricityAlarm = ((buf[offset++]&0x80)!=0);
        alarm = buf[offset++];
    }
}
