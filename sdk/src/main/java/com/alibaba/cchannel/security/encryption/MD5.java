/*
 * Computes MD5 hashes of strings through one shared instance that holds no state: the text becomes
 * UTF-8 bytes, then a digest, then lower-case hex through CipherUtils.
 */
package com.alibaba.cchannel.security.encryption;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** MD5 digests as 32 lower-case hex digits. */
public class MD5 {

    private static final MD5 instance = new MD5();

    public static MD5 getInstance() {
        return instance;
    }

    public String md5_32(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // The 16-byte digest always becomes 32 hex digits, and an empty string still gives 32.
            return CipherUtils.bytesToHexString(digest.digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
