/*
 * Checks PacketCodec's header encoding together with FrameDecoder on one ByteBuffer: a 3-byte
 * header before a 200-byte body, a stream that stops one byte short, a one-byte frame after the
 * full one, and a body length that encoding refuses.
 */
package com.alibaba.cpush.codec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.alibaba.cpush.client.channel.FrameDecoder;
import com.alibaba.cpush.codec.crypto.PacketCodec;
import com.alibaba.cpush.codec.support.DynamicByteBuffer;

import org.junit.Test;

import java.nio.ByteBuffer;

public class FrameCodecTest {

    @Test
    public void framesAreCutWholeFromTheStream() throws Exception {
        // an encrypted push message (type 3) with a 200-byte body
        PushMessage push = new PushMessage(new FrameHeader(new DynamicByteBuffer(new byte[] {(byte) (3 << 3 | 1), 0})));
        byte[] header = PacketCodec.encodeHeader(push, 200);
        // The first byte, 3 << 3 | 1 = 0x19, holds the type and the encrypted flag. The length 200
        // follows in seven-bit groups, low group first: 0xC8 is 72 with the continuation bit set,
        // and 0x01 adds 128.
        assertArrayEquals(new byte[] {0x19, (byte) 0xC8, 0x01}, header);

        ByteBuffer stream = ByteBuffer.allocate(204);
        stream.put(header).put(new byte[199]).flip();
        FrameDecoder decoder = new FrameDecoder();
        // Only 202 of the 203 frame bytes are present, so the test expects null and the position
        // left at 0, ready for a retry once more bytes arrive.
        assertNull(decoder.a(stream));
        assertEquals(0, stream.position());

        stream.limit(204).position(202);
        stream.put((byte) 7).put((byte) (5 << 3)).position(0);
        byte[] frame = decoder.a(stream);
        assertEquals(203, frame.length);
        FrameHeader read = new FrameHeader(new DynamicByteBuffer(frame));
        assertEquals(3, read.messageType);
        assertTrue(read.encrypted);
        assertEquals(200, read.payloadLength);
        // a heartbeat is its first byte alone
        assertEquals(1, decoder.a(stream).length);
        assertEquals(0, stream.remaining());

        try {
            PacketCodec.encodeHeader(push, 1048576);
            fail("1 MiB accepted");
        } catch (IllegalArgumentException expected) {
        }
    }
}
