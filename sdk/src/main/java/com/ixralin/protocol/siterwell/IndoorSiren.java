/*
 * Holds an indoor siren's status. Decoding reads signal, volume and alarm in that order, while
 * encoding writes alarm first and then volume.
 */
package com.ixralin.protocol.siterwell;

public class IndoorSiren extends DeviceBase
{
    private static final long serialVersionUID = 4731211283045999680L;
    public int signalQuality;           //[1]信号强度
    public int voice;                   //[1]声音大小设定
    public int alarm;                  //[1]报警


    @Override
    protected int toBytes(byte[] buf, int offset)
    {
        // Two free bytes are needed from offset, or -1 is returned with nothing written.
        if (buf.length < offset + 2)
        {
            return -1;
        }

        buf[offset++] = (byte) alarm;
        buf[offset++] = (byte) voice;
        
        return offset;
    }

    @Override
    protected void toObject(int[] buf, int offset)
    {
        signalQuality = buf[offset++];
        voice = buf[offset++];
        alarm = buf[offset++];
    }
}
