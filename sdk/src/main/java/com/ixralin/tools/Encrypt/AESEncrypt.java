package com.ixralin.tools.Encrypt;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AESEncrypt {

	/**
	 * AES/ECB/PKCS5Padding of data[offset, offset + length) with the key's bytes (16 characters:
	 * AES-128). Null when the key does not fit.
	 */
	public static byte[] encryptData(String key, byte[] data, int offset, int length) {
		try {
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
			return cipher.doFinal(data, offset, length);
		} catch (GeneralSecurityException e) {
			e.printStackTrace();
			return null;
		}
	}
}
