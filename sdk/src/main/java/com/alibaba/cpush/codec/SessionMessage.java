/*
 * sessionId stays null until decode runs; an empty body gives an empty id.
 */
package com.alibaba.cpush.codec;

import com.alibaba.cpush.codec.support.DynamicByteBuffer;

import java.nio.charset.StandardCharsets;

/** Frame type 1: the session id (its body, UTF-8). */
public class SessionMessage extends Message {

    public String sessionId;

    public SessionMessage(FrameHeader header) {
        super(header);
    }

    @Override
    public void decode(DynamicByteBuffer buffer) {
        super.decode(buffer);
        // This must follow super.decode, which fills the payload; before it the payload is empty.
        sessionId = new String(getPayload(), StandardCharsets.UTF_8);
    }
}
