/*
 * Package-private hex for blackbox code: each byte becomes two lower-case digits, so {0x0a, 0xff}
 * gives "0aff".
 */
package com.alibaba.cchannel.security.encryption.blackbox;

import com.alibaba.cchannel.security.encryption.CipherUtils;

/** Bytes as lower-case hex digits. */
final class Hex {

    static String encode(byte[] data) {
        return CipherUtils.bytesToHexString(data);
    }
}
