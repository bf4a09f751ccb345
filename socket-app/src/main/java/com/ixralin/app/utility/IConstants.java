package com.ixralin.app.utility;

public class IConstants {
	/** False while an SMS code request is pending or its resend countdown runs. */
	public static boolean isBtnOk = true;
}
