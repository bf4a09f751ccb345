package com.alibaba.cpush.codec;

import com.alibaba.cchannel.security.encryption.InvalidDataPacket;
import com.alibaba.cpush.codec.support.DynamicByteBuffer;

/**
 * A frame's header, as PacketCodec.encodeHeader writes it: the first byte (bit 0 encrypted, bit 1
 * reflection, bit 2 remove, bits 3 to 7 the message type), then, on every frame but a heartbeat
 * (type 5, the first byte alone), the remain length: the length of the body that follows, as a
 * variable-length number of at most 4 bytes.
 */
public class FrameHeader {

    static final int HEARTBEAT = 5;

    public boolean encrypted;
    public int reflection;
    public boolean remove;
    public int type;
    public int messageType;
    public boolean hasPayload;
    public long remainLength;
    public long payloadLength;

    /** Reads the header from buffer; an incomplete or malformed one throws. */
    public FrameHeader(DynamicByteBuffer buffer) throws InvalidDataPacket {
        if (buffer.remaining() < 1) {
            throw new InvalidDataPacket("incomplete_header");
        }
        int first = buffer.get() & 0xFF;
        encrypted = (first & 1) != 0;
        reflection = (first >> 1) & 1;
        remove = (first & 4) != 0;
        type = first >>> 3;
        messageType = type;
        hasPayload = type != HEARTBEAT;
        if (!hasPayload) {
            return;
        }
        int shift = 0;
        int digit;
        do {
            if (buffer.remaining() < 1) {
                throw new InvalidDataPacket("incomplete_header");
            }
            if (shift == 28) {
                throw new InvalidDataPacket("malformed_length");
            }
            digit = buffer.get() & 0xFF;
            remainLength |= (long) (digit & 0x7F) << shift;
            shift += 7;
        } while ((digit & 0x80) != 0);
        payloadLength = remainLength;
    }
}
