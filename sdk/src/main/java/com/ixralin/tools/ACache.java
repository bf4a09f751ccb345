package com.ixralin.tools;

import android.content.Context;

import com.ixralin.tools.Charset.Hex;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/** Strings kept across runs, one file per key in the app's cache folder. */
public class ACache {

	private final File dir;

	private ACache(File dir) {
		this.dir = dir;
	}

	public static ACache get(Context context) {
		File dir = new File(context.getCacheDir(), "ACache");
		dir.mkdirs();
		return new ACache(dir);
	}

	public void put(String key, String value) {
		try (FileOutputStream out = new FileOutputStream(file(key))) {
			out.write(value.getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/** The value stored under key, or null. */
	public String getAsString(String key) {
		File file = file(key);
		if (!file.exists()) {
			return null;
		}
		try (FileInputStream in = new FileInputStream(file)) {
			byte[] data = new byte[(int) file.length()];
			int n = 0;
			while (n < data.length) {
				int r = in.read(data, n, data.length - n);
				if (r < 0) {
					break;
				}
				n += r;
			}
			return new String(data, 0, n, StandardCharsets.UTF_8);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	public boolean remove(String key) {
		return file(key).delete();
	}

	/** Keys may hold any character, so the file is named by the key's bytes in hex. */
	private File file(String key) {
		return new File(dir, Hex.byte2HexStr(key.getBytes(StandardCharsets.UTF_8)));
	}
}
