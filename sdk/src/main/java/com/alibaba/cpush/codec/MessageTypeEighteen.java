/*
 * Plain Message; type 18 gives a first byte of 0x90, flags clear.
 */
package com.alibaba.cpush.codec;

/** Frame type 18. */
public class MessageTypeEighteen extends Message {

    public MessageTypeEighteen(FrameHeader header) {
        super(header);
    }
}
