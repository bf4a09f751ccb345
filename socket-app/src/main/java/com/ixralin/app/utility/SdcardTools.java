package com.ixralin.app.utility;

import android.os.Environment;

import java.io.File;

/** Files on the shared storage. */
public class SdcardTools {
	/** The shared storage's root, ending with a separator. */
	public static String getSdcardPath() {
		return Environment.getExternalStorageDirectory().getPath() + File.separator;
	}

	public static boolean isFileExist(String path) {
		return new File(path).isFile();
	}

	/** The files in the folder (none when it doesn't exist). */
	public static File[] getFiles(String dir) {
		File[] files = new File(dir).listFiles();
		return files == null ? new File[0] : files;
	}
}
