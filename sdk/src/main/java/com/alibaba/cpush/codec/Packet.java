package com.alibaba.cpush.codec;

/** Something sent as a frame: it has a header. */
public abstract class Packet {

    public abstract FrameHeader getFixedHeader();
}
