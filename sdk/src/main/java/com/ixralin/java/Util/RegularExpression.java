package com.ixralin.java.Util;

import java.util.regex.Pattern;

/**
 * Input format checks of the account screens and the update address.
 */
public class RegularExpression {
	private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
	private static final Pattern PASSWORD = Pattern.compile("^[A-Za-z0-9]{6,10}$");
	private static final Pattern URL = Pattern.compile("^(https?|ftp)://[^\\s/$.?#][^\\s]*$", Pattern.CASE_INSENSITIVE);

	/** An 11-digit mainland mobile number. */
	public static boolean checkPhoneStyle(String phone) {
		return phone != null && PHONE.matcher(phone).matches();
	}

	/** 6 to 10 letters or digits. */
	public static boolean checkPasswordStyle(String password) {
		return password != null && PASSWORD.matcher(password).matches();
	}

	public static boolean checkURLStyle(String url) {
		return url != null && URL.matcher(url).matches();
	}
}
