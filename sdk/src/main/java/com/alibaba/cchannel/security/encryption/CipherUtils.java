package com.alibaba.cchannel.security.encryption;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.PublicKey;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * RSA (PKCS#1 v1.5) with the channel's keys, hex conversion, and the standard AES of the channel:
 * AES/CBC/PKCS5Padding whose key and IV are the first 16 characters of the hex MD5 of the seed
 * key's bytes (the seed key is hex).
 */
public class CipherUtils {

    public static byte[] rsaEncrypt(byte[] data, PublicKey key) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        return cipher.doFinal(data);
    }

    public static byte[] rsaDecrypt(byte[] data, PrivateKey key) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, key);
        return cipher.doFinal(data);
    }

    /** "0aff" gives {0x0a, 0xff}; an odd last digit is dropped. */
    public static byte[] hexStringToByte(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    public static String bytesToHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(Character.forDigit((b >> 4) & 0x0F, 16)).append(Character.forDigit(b & 0x0F, 16));
        }
        return sb.toString();
    }

    public static byte[] encodeDataWithAES(byte[] data, String seedKey) throws GeneralSecurityException {
        return aes(Cipher.ENCRYPT_MODE, data, seedKey);
    }

    public static byte[] decodeDataWithAES(byte[] data, String seedKey) throws GeneralSecurityException {
        return aes(Cipher.DECRYPT_MODE, data, seedKey);
    }

    private static byte[] aes(int mode, byte[] data, String seedKey) throws GeneralSecurityException {
        byte[] key = bytesToHexString(MessageDigest.getInstance("MD5").digest(hexStringToByte(seedKey))).getBytes();
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key, 0, 16, "AES"), new IvParameterSpec(key, 0, 16));
        return cipher.doFinal(data);
    }
}
