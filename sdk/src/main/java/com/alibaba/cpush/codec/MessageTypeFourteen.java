/*
 * Plain Message; type 14 gives a first byte of 0x70, flags clear.
 */
package com.alibaba.cpush.codec;

/** Frame type 14. */
public class MessageTypeFourteen extends Message {

    public MessageTypeFourteen(FrameHeader header) {
        super(header);
    }
}
