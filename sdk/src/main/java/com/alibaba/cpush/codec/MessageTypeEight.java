/*
 * Plain Message; type 8 gives a first byte of 0x40, flags clear.
 */
package com.alibaba.cpush.codec;

/** Frame type 8. */
public class MessageTypeEight extends Message {

    public MessageTypeEight(FrameHeader header) {
        super(header);
    }
}
