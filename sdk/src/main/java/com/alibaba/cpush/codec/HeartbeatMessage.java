/*
 * Type 5 frames are one byte, 0x28 with flags clear, without any body.
 */
package com.alibaba.cpush.codec;

/** Frame type 5. */
public class HeartbeatMessage extends Message {

    public HeartbeatMessage(FrameHeader header) {
        super(header);
    }
}
