/*
 * Plain Message; type 17 gives a first byte of 0x88, flags clear.
 */
package com.alibaba.cpush.codec;

/** Frame type 17. */
public class MessageTypeSeventeen extends Message {

    public MessageTypeSeventeen(FrameHeader header) {
        super(header);
    }
}
