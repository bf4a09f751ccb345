/*
 * Plain Message; type 16 gives a first byte of 0x80, flags clear.
 */
package com.alibaba.cpush.codec;

/** Frame type 16. */
public class MessageTypeSixteen extends Message {

    public MessageTypeSixteen(FrameHeader header) {
        super(header);
    }
}
