package com.alibaba.cpush.codec.crypto;

import com.alibaba.cchannel.security.encryption.InvalidDataPacket;
import com.alibaba.cchannel.security.encryption.SecurityBoxHolder;
import com.alibaba.cpush.codec.Packet;
import com.alibaba.cpush.codec.FrameHeader;
import com.alibaba.cpush.codec.support.DynamicByteBuffer;
import com.alibaba.cpush.codec.support.ProtocolUtils;

public final class PacketCodec {
    /**
     * Decrypts the frame body with RSA.
     */
    public static DynamicByteBuffer decodeWithRsa(FrameHeader hd, DynamicByteBuffer frameBuf) throws InvalidDataPacket {
        return decodeFrame(hd, frameBuf, null, true);
    }

    /**
     * Decrypts the frame body as a payload, using the token when one is given.
     */
    public static DynamicByteBuffer decodePayload(FrameHeader hd, DynamicByteBuffer frameBuf, String token) throws InvalidDataPacket {
        return decodeFrame(hd, frameBuf, token, false);
    }

    private static DynamicByteBuffer decodeFrame(FrameHeader hd, DynamicByteBuffer frameBuf, String token, boolean isRsa)
            throws InvalidDataPacket {
        // Unencrypted frames are returned as they are; frameBuf is neither read nor closed on this
        // path.
        if (!hd.encrypted) {
            return frameBuf;
        }
        // Fewer bytes than the header's remain length means a partial frame. Extra bytes are
        // allowed, and all remaining bytes are decrypted.
        if (frameBuf.remaining() < hd.remainLength) {
            throw new InvalidDataPacket("incomplete_packet");
        }
        byte[] encryptedData = new byte[frameBuf.remaining()];
        frameBuf.get(encryptedData);
        byte[] decryptedData;
        if (isRsa) {
            decryptedData = SecurityBoxHolder.getSecurityBox().decryptWithRSA(encryptedData);
        } else if (token != null) {
            decryptedData = SecurityBoxHolder.getSecurityBox().decryptPayload(encryptedData, token);
        } else {
            decryptedData = SecurityBoxHolder.getSecurityBox().decryptPayload(encryptedData);
        }
        // The input buffer is closed only after decryption returns. The result wraps the decrypted
        // bytes in a new buffer.
        frameBuf.close();
        return new DynamicByteBuffer(decryptedData);
    }

    /**
     * Encodes the packet's first byte followed by the remain length.
     * 
     * @param packet packet whose header is encoded
     * @param length remain length stored into the header
     * @return encoded header bytes
     */
    public static byte[] encodeHeader(Packet packet, int length) {
        FrameHeader fixedHeader = packet.getFixedHeader();
        // This changes the packet's own header, and the change stays even if the length check
        // below throws.
        fixedHeader.remainLength = length;
        // first byte: bit 0 encrypted, bit 1 reflection, bit 2 remove, bits 3+ type
        int first = 0;
        if (fixedHeader.encrypted) {
            first |= 1;
        }
        if (fixedHeader.reflection == 1) {
            first |= 2;
        }
        if (fixedHeader.remove) {
            first |= 4;
        }
        // The type starts at bit 3. Only the low 5 type bits survive the byte cast. Example: type
        // 2, encrypted gives (2 << 3) | 1 = 17.
        first |= fixedHeader.type << 3;
        // A length of zero or less writes only the first byte, with no length bytes after it.
        if (fixedHeader.remainLength > 0) {
            // 1048576 is 1 MiB; any length of that size or more is rejected.
            if (fixedHeader.remainLength >= 1048576L) {
                throw new IllegalArgumentException("remain length is great than 1 Mb");
            }
            byte[] remainLengthBytes = ProtocolUtils.encodeVariableNumber(fixedHeader.remainLength);
            byte[] all = new byte[1 + remainLengthBytes.length];
            all[0] = (byte) first;
            System.arraycopy(remainLengthBytes, 0, all, 1, remainLengthBytes.length);
            return all;
        } else {
            return new byte[] { (byte) first };
        }
    }

    /**
     * Encrypts a payload with the payload key.
     */
    public static byte[] encryptPayload2(byte[] payload) {
        // This path always uses the payload key and never takes a token.
        return encrypt(payload, false);
    }

    private static byte[] encrypt(byte[] payload, boolean isRsa) {
        byte[] encryptedPayload;
        if (isRsa) {
            encryptedPayload = SecurityBoxHolder.getSecurityBox().encryptWithRSA(payload);
        } else {
            encryptedPayload = SecurityBoxHolder.getSecurityBox().encryptPayload(payload);
        }
        return encryptedPayload;
    }

    /**
     * Encrypts a payload with RSA.
     */
    public static byte[] encryptWithRsa(byte[] payload) {
        return encrypt(payload, true);
    }

}
