package com.ixralin.tools.Encrypt;

public class Base64 {

	/** Standard Base64 (RFC 4648) with padding and no line breaks. */
	public static String encode(byte[] data) {
		return java.util.Base64.getEncoder().encodeToString(data);
	}
}
