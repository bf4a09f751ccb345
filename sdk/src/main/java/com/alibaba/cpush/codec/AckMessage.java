/*
 * Plain Message; type 4 gives a first byte of 0x20, flags clear.
 */
package com.alibaba.cpush.codec;

/** Frame type 4. */
public class AckMessage extends Message {

    public AckMessage(FrameHeader header) {
        super(header);
    }
}
