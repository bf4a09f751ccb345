package com.blankj.utilcode.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/** Stand-in for blankj utilcode 1.x (not the maker's code): zip helpers. */
public class ZipUtils {
    /** Extracts every entry of the zip file into destDirPath, keeping the entries' folders. */
    public static boolean unzipFile(String zipFilePath, String destDirPath) throws IOException {
        // Neither path is checked here, so a null path throws rather than giving false as utilcode
        // does, and the method always returns true when it ends without an exception.
        File destDir = new File(destDirPath);
        byte[] buffer = new byte[8192];
        try (ZipFile zip = new ZipFile(zipFilePath)) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File file = new File(destDir, entry.getName());
                if (entry.isDirectory()) {
                    if (!file.isDirectory() && !file.mkdirs()) {
                        throw new IOException("cannot create " + file);
                    }
                    continue;
                }
                File parent = file.getParentFile();
                if (!parent.isDirectory() && !parent.mkdirs()) {
                    throw new IOException("cannot create " + parent);
                }
                try (InputStream in = zip.getInputStream(entry); OutputStream out = new FileOutputStream(file)) {
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                }
            }
        }
        return true;
    }
}
