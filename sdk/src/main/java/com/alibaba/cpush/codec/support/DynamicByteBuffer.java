package com.alibaba.cpush.codec.support;

import java.nio.ByteBuffer;

/** A read cursor over bytes; over a ByteBuffer it reads (and moves) that buffer itself. */
public class DynamicByteBuffer {

    private ByteBuffer buffer;

    public DynamicByteBuffer(byte[] data) {
        this(ByteBuffer.wrap(data));
    }

    public DynamicByteBuffer(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    public static DynamicByteBuffer allocate(int capacity) {
        return new DynamicByteBuffer(ByteBuffer.allocate(capacity));
    }

    public int remaining() {
        return buffer.remaining();
    }

    public byte get() {
        return buffer.get();
    }

    public DynamicByteBuffer get(byte[] dst) {
        buffer.get(dst);
        return this;
    }

    /** Drops the bytes: nothing remains to read. */
    public void close() {
        buffer = ByteBuffer.allocate(0);
    }
}
