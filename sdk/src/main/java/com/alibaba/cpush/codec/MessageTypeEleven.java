/*
 * Plain Message; type 11 gives a first byte of 0x58, flags clear.
 */
package com.alibaba.cpush.codec;

/** Frame type 11. */
public class MessageTypeEleven extends Message {

    public MessageTypeEleven(FrameHeader header) {
        super(header);
    }
}
