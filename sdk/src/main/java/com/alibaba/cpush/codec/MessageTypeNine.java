/*
 * Plain Message; type 9 gives a first byte of 0x48, flags clear.
 */
package com.alibaba.cpush.codec;

/** Frame type 9. */
public class MessageTypeNine extends Message {

    public MessageTypeNine(FrameHeader header) {
        super(header);
    }
}
