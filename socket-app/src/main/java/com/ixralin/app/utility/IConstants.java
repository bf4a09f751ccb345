package com.ixralin.app.utility;

public class IConstants {
	/** False while an SMS code request is pending or its resend countdown runs. */
	public static boolean isBtnOk = true;
	/** Asset files of the disclaimer and the licence texts. */
	public static final String Disclaimer = "disclaimer.txt";
	public static final String License = "license.txt";
}
