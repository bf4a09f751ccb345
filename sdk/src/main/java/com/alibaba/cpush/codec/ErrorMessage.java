/*
 * Plain Message; type 6 gives a first byte of 0x30, flags clear.
 */
package com.alibaba.cpush.codec;

/** Frame type 6. */
public class ErrorMessage extends Message {

    public ErrorMessage(FrameHeader header) {
        super(header);
    }
}
