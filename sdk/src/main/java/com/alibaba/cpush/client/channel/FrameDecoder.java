/*
 * Cuts whole frames out of a received ByteBuffer and returns null while a complete frame is not
 * yet present, so the bytes stay in the buffer for the next call. A FrameHeader is parsed to learn
 * the header length and payload length, and the buffer is rewound to the frame start before
 * copying. Frames with a payload are returned header and payload together, and frames without one
 * yield a single byte.
 */
package com.alibaba.cpush.client.channel;

import com.alibaba.cchannel.security.encryption.InvalidDataPacket;
import com.alibaba.cpush.codec.FrameHeader;
import com.alibaba.cpush.codec.support.DynamicByteBuffer;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import naga.exception.ProtocolViolationException;
import naga.j;

public final class FrameDecoder implements j {

    @Override
    public final byte[] a(ByteBuffer buffer) throws ProtocolViolationException {
        if (buffer.remaining() <= 0) {
            return null;
        }

        ((Buffer) buffer).mark();
        try {
            int position = buffer.position();
            FrameHeader frameHeader = new FrameHeader(new DynamicByteBuffer(buffer));
            // The header length is measured from the bytes the FrameHeader parse consumed; reset
            // then rewinds so that the copy starts at the header.
            int headerLength = buffer.position() - position;
            ((Buffer) buffer).reset();
            ((Buffer) buffer).mark();

            // 带 payload 的帧: 等到头部和整个 payload 都已到达再取出
            if (frameHeader.hasPayload) {

                // Example: a 2-byte header with a payload of 10 needs 12 remaining bytes; with 11
                // remaining, the buffer is reset and null is returned to wait for more data.
                if ((int)frameHeader.payloadLength + headerLength > buffer.remaining()) {
                    ((Buffer) buffer).reset();
                    return null;
                }

                byte[] dir = new byte[(int)frameHeader.payloadLength + headerLength];
                buffer.get(dir);
                return dir;

            }

            byte[] dir = new byte[1];
            buffer.get(dir);
            return dir;

        } catch (InvalidDataPacket packet) {
            ((Buffer) buffer).reset();
            // A header that cannot be parsed yet is treated as incomplete, so its bytes are left
            // in place.
            return null;
        }
    }

}
