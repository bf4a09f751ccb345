package com.blankj.utilcode.utils;

import java.io.File;

/** Stand-in for blankj utilcode 1.x (not the maker's code): file helpers. */
public class FileUtils {
    /**
     * Deletes a directory with all it holds. True when it is gone (or was never there); false
     * for a path that is not a directory or anything that could not be deleted.
     */
    public static boolean deleteDir(String dirPath) {
        if (dirPath == null || dirPath.trim().isEmpty()) {
            return false;
        }
        File dir = new File(dirPath);
        if (!dir.exists()) {
            return true;
        }
        return dir.isDirectory() && delete(dir);
    }

    private static boolean delete(File file) {
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
            for (File child : children) {
                if (!delete(child)) {
                    return false;
                }
            }
        }
        return file.delete();
    }
}
