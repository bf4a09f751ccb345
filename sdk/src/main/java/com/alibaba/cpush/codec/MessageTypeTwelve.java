/*
 * Plain Message; type 12 gives a first byte of 0x60, flags clear.
 */
package com.alibaba.cpush.codec;

/** Frame type 12. */
public class MessageTypeTwelve extends Message {

    public MessageTypeTwelve(FrameHeader header) {
        super(header);
    }
}
