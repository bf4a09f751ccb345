package com.alibaba.cpush.codec.support;

import java.io.ByteArrayOutputStream;

/** The frame's variable-length numbers: 7 bits a byte, lowest first, the top bit set on every byte but the last. */
public class ProtocolUtils {

    public static byte[] encodeVariableNumber(long number) {
        ByteArrayOutputStream out = new ByteArrayOutputStream(4);
        do {
            int digit = (int) (number & 0x7F);
            number >>>= 7;
            out.write(number > 0 ? digit | 0x80 : digit);
        } while (number > 0);
        return out.toByteArray();
    }
}
