/*
 * Plain Message; type 7 gives a first byte of 0x38, flags clear.
 */
package com.alibaba.cpush.codec;

/** Frame type 7. */
public class CommandMessage extends Message {

    public CommandMessage(FrameHeader header) {
        super(header);
    }
}
