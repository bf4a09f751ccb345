/*
 * Plain Message; type 3 gives a first byte of 0x18, flags clear.
 */
package com.alibaba.cpush.codec;

/** Frame type 3. */
public class PushMessage extends Message {

    public PushMessage(FrameHeader header) {
        super(header);
    }
}
