package com.ixralin.app.Util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class TxtFileUtil {
	private final Context context;

	public TxtFileUtil(Context context) {
		this.context = context;
	}

	/** The text of the asset file name in the given charset; "" when it can't be read. */
	public String readFromAsset(String name, String charset) {
		try (InputStream in = context.getAssets().open(name)) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) > 0;) {
				out.write(buf, 0, n);
			}
			return out.toString(charset);
		} catch (IOException e) {
			return "";
		}
	}
}
