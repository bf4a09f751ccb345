/*
 * Plain Message; type 15 gives a first byte of 0x78, flags clear.
 */
package com.alibaba.cpush.codec;

/** Frame type 15. */
public class MessageTypeFifteen extends Message {

    public MessageTypeFifteen(FrameHeader header) {
        super(header);
    }
}
