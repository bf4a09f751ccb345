/*
 * Downloads a plugin zip from a given URL into the external cache directory and unpacks it into
 * the plugin directory. It makes no server version query and reports no per-row progress. On
 * success it rescans local plugins through ApiGetLocalPlugin.call() and posts
 * DownloadPlugEvent(0). Download or extraction failures post the event with a message instead.
 * This DownloadPlugEvent is a separate class from the one in ApiDownloadPlugin, so subscribers to
 * one type do not receive the other.
 */
package com.fentalia.app.honyar.api.plugin;

import android.util.Log;

import com.fentalia.app.honyar.api.base.BaseEvent;
import com.fentalia.app.honyar.base.Common;
import com.fentalia.app.honyar.base.MyApplication;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class ApiDownloadPluginByUrl {
    //通过插件下载地址，下载插件
    //下载并安装完成，更新插件列表
    public static void call(String downURL) {
        OkGo.get(downURL)
                .execute(new FileCallback(MyApplication.getInstance().getExternalCacheDir().getAbsolutePath()) {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        EventBus.getDefault().post(new DownloadPlugEvent("下载失败"));
                    }

                    @Override
                    public void onSuccess(File file, Call call, Response response) {
                        Log.wtf("解压完成", file.getName());
                        try {
                            unzipFile(file.getAbsolutePath(), Common.getPluginDir());
                        } catch (IOException e) {
                            e.printStackTrace();
                            EventBus.getDefault().post(new DownloadPlugEvent("解压失败"));
                            return;
                        }
                        ApiGetLocalPlugin.call();
                        EventBus.getDefault().post(new DownloadPlugEvent(0));
                    }

                    @Override
                    public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                        //不处理下载进度
                    }
                });
    }

    /**
     * Every entry's canonical path must begin with the destination's canonical path plus a
     * separator, or the whole extraction stops with IOException. For example, an entry "a/../../b"
     * under /p resolves outside /p and is refused. Entries processed before the refused one remain
     * on disk.
     */
    private static void unzipFile(String zipFilePath, String destDirPath) throws IOException {
        File destDir = new File(destDirPath);
        String destPath = destDir.getCanonicalPath() + File.separator;
        ZipFile zip = new ZipFile(zipFilePath);
        try {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File target = new File(destDir, entry.getName());
                if (!target.getCanonicalPath().startsWith(destPath)) {
                    throw new IOException("Entry is outside of the target dir: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    if (!target.isDirectory() && !target.mkdirs()) {
                        throw new IOException("Cannot create dir: " + target);
                    }
                    continue;
                }
                // Parent directories are created for files whose directory entry is missing or
                // comes later in the archive.
                File parent = target.getParentFile();
                if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
                    throw new IOException("Cannot create dir: " + parent);
                }
                InputStream in = zip.getInputStream(entry);
                OutputStream out = null;
                try {
                    out = new FileOutputStream(target);
                    byte[] buffer = new byte[8192];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                } finally {
                    in.close();
                    if (out != null) {
                        out.close();
                    }
                }
            }
        } finally {
            zip.close();
        }
    }

    static public class DownloadPlugEvent extends BaseEvent {
        DownloadPlugEvent(int errCode) {
            super(errCode);
        }

        DownloadPlugEvent(String errMsg) {
            super(errMsg);
        }
    }
}
