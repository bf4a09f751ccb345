/*
 * Pads a single-digit int with a leading zero: 7 gives "07".
 */
package com.ixralin.app.utility;

import android.annotation.SuppressLint;

@SuppressLint("SimpleDateFormat")
public class NumberUtil {

	/**
	 * 数字转字符串
	 */
	public static String int2String(int i) {
		return i < 10 ? "0" + i : i + "";
	}
}
