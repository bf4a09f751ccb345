package com.alibaba.cpush.codec;

import com.alibaba.cchannel.security.encryption.EncryptType;
import com.alibaba.cpush.codec.support.DynamicByteBuffer;

/** A frame of one message type: its header and its (decrypted) body. */
public class Message extends Packet {

    private final FrameHeader header;
    private byte[] payload = new byte[0];

    public Message(FrameHeader header) {
        this.header = header;
    }

    @Override
    public FrameHeader getFixedHeader() {
        return header;
    }

    /** An encrypted frame's body is AES with the session's key; the other frames are in the clear. */
    public EncryptType getEncryptType() {
        return header.encrypted ? EncryptType.symmetrical : EncryptType.none;
    }

    /** Takes the rest of buffer as the body. */
    public void decode(DynamicByteBuffer buffer) {
        payload = new byte[buffer.remaining()];
        buffer.get(payload);
    }

    public byte[] getPayload() {
        return payload;
    }
}
