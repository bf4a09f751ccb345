/*
 * Shows text as a short toast, the same as DataDefine.showErrorPrompt with a String.
 */
package com.ixralin.app.utility;

import android.content.Context;
import android.widget.Toast;

public class MyToastUtil {
	public static void toastShortShow(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}
}
