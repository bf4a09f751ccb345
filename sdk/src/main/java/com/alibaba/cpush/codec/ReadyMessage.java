/*
 * Plain Message; type 13 gives a first byte of 0x68, flags clear.
 */
package com.alibaba.cpush.codec;

/** Frame type 13. */
public class ReadyMessage extends Message {

    public ReadyMessage(FrameHeader header) {
        super(header);
    }
}
