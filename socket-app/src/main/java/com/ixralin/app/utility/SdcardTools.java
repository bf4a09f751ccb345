package com.ixralin.app.utility;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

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

	/** Whether the file name (or, with an empty name, the folder) is there in the folder dir of the shared storage. */
	public static boolean isFileExist(String dir, String name) {
		return new File(getSdcardPath() + dir, name).exists();
	}

	/** The files in the folder dir/name of the shared storage. */
	public static File[] getFiles(String dir, String name) {
		return getFiles(new File(getSdcardPath() + dir, name).getPath());
	}

	/** The videos (.mp4, .dav) among the files. */
	public static List<File> getVideoFiles(File[] files) {
		List<File> videos = new ArrayList<File>();
		for (File file : files) {
			String name = file.getName().toLowerCase();
			if (file.isFile() && (name.endsWith(".mp4") || name.endsWith(".dav"))) {
				videos.add(file);
			}
		}
		return videos;
	}
}
