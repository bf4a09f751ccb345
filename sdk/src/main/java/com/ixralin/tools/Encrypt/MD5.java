/*
 * Each String form hashes the UTF-8 bytes of its text through the byte[] form, and the salted form
 * just appends salt to text before encoding.
 */
package com.ixralin.tools.Encrypt;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** MD5 digests as 32 lower-case hex digits. */
public class MD5 {

	public static String getMD5String(String text) {
		return getMD5String(text.getBytes(StandardCharsets.UTF_8));
	}

	/** The digest of text followed by salt. */
	public static String getMD5String(String text, String salt) {
		return getMD5String(text + salt);
	}

	public static String getMD5String(byte[] data) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(data);
			StringBuilder sb = new StringBuilder(32);
			for (byte b : digest) {
				// Masking with 0x0F after the shift drops the sign bits, so the byte 0xA5 gives
				// "a" then "5", high nibble first.
				sb.append(Character.forDigit((b >> 4) & 0x0F, 16)).append(Character.forDigit(b & 0x0F, 16));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
