package com.ixralin.utils;

import com.ixralin.tools.Charset.Hex;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/** Text as URL and hex encodings (UTF-8 bytes, upper-case hex). */
public class CharTools {

	/** URL-encodes str's UTF-8 bytes ("a b" gives "a+b"); null stays null. */
	public static String Utf8URLencode(String str) {
		if (str == null) {
			return null;
		}
		try {
			return URLEncoder.encode(str, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Decodes a URL-encoded UTF-8 string ("a+b" gives "a b"); null stays null. */
	public static String Utf8URLdecode(String str) {
		if (str == null) {
			return null;
		}
		try {
			return URLDecoder.decode(str, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The hex digits of str's UTF-8 bytes. */
	public static String toHexString(String str) {
		return Hex.byte2HexStr(str.getBytes(StandardCharsets.UTF_8));
	}

	/** The hex digits of data[offset, offset + length). */
	public static String toHex(byte[] data, int offset, int length) {
		byte[] part = new byte[length];
		System.arraycopy(data, offset, part, 0, length);
		return Hex.byte2HexStr(part);
	}

	/** The bytes of hex digits, two a byte, either case. Throws for an odd count or a non-digit. */
	public static byte[] hexToBytes(String hex) {
		if (hex.length() % 2 != 0) {
			throw new IllegalArgumentException("odd number of hex digits");
		}
		byte[] data = new byte[hex.length() / 2];
		for (int i = 0; i < data.length; i++) {
			int high = Character.digit(hex.charAt(2 * i), 16);
			int low = Character.digit(hex.charAt(2 * i + 1), 16);
			if (high < 0 || low < 0) {
				throw new IllegalArgumentException("not a hex digit at " + 2 * i);
			}
			data[i] = (byte) ((high << 4) | low);
		}
		return data;
	}

	/** The UTF-8 text whose bytes hex spells. */
	public static String hexToString(String hex) {
		return new String(hexToBytes(hex), StandardCharsets.UTF_8);
	}
}
