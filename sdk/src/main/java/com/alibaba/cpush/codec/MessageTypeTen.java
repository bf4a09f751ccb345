/*
 * Plain Message; type 10 gives a first byte of 0x50, flags clear.
 */
package com.alibaba.cpush.codec;

/** Frame type 10. */
public class MessageTypeTen extends Message {

    public MessageTypeTen(FrameHeader header) {
        super(header);
    }
}
