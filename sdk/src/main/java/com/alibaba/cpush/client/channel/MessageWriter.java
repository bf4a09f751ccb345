package com.alibaba.cpush.client.channel;

import com.alibaba.cpush.client.ChannelException;
import com.alibaba.cpush.codec.Message;
import com.alibaba.cpush.codec.crypto.PacketCodec;

import naga.h;

/** Writes a message as a frame: the header with the remain length, then the body (encrypted when the header says so). */
final class MessageWriter {

    static void write(h session, Message message) throws ChannelException {
        byte[] body = message.getPayload();
        if (message.getFixedHeader().encrypted && body.length > 0) {
            body = PacketCodec.encryptPayload2(body);
        }
        byte[] header = PacketCodec.encodeHeader(message, body.length);
        byte[] frame = new byte[header.length + body.length];
        System.arraycopy(header, 0, frame, 0, header.length);
        System.arraycopy(body, 0, frame, header.length, body.length);
        if (session == null || !session.a(frame)) {
            throw new ChannelException("not connected");
        }
    }
}
