package com.ixralin.tools.Charset;

public class Hex {

	/** The bytes as upper-case hex digits, two a byte: {0x1F, 0xA0} gives "1FA0". */
	public static String byte2HexStr(byte[] bytes) {
		StringBuilder sb = new StringBuilder(bytes.length * 2);
		for (byte b : bytes) {
			sb.append(Character.toUpperCase(Character.forDigit((b >> 4) & 0x0F, 16)));
			sb.append(Character.toUpperCase(Character.forDigit(b & 0x0F, 16)));
		}
		return sb.toString();
	}
}
