/*
 * Lists the local album's image files, newest first, and posts them at once as a
 * GetPhotoListEvent. The work runs on the calling thread with no request to the server, and the
 * event always carries code 0.
 */
package com.fentalia.app.honyar.api.media;

import com.fentalia.app.honyar.api.base.BaseEvent;
import com.fentalia.app.honyar.media.bean.PhotoBean;
import com.fentalia.app.honyar.media.utils.MediaPlayHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 读取本地相册中的截图，最新的在前
 */
public class ApiGetPhotoList {

    public static void call() {
        EventBus.getDefault().post(new GetPhotoListEvent(list(MediaPlayHelper.DHFilesType.DHImage)));
    }

    /** The album's files of a kind, newest first. */
    static List<PhotoBean> list(MediaPlayHelper.DHFilesType type) {
        List<PhotoBean> list = new ArrayList<>();
        File[] files = MediaPlayHelper.getAlbumDir(type).listFiles();
        // listFiles returns null when the directory does not exist or cannot be read. The result
        // is then an empty list rather than an error.
        if (files != null) {
            Arrays.sort(files, new Comparator<File>() {
                @Override
                public int compare(File a, File b) {
                    // Sorts by last-modified time in descending order. Long.compare avoids the
                    // overflow a subtraction of two longs cast to int could hit.
                    return Long.compare(b.lastModified(), a.lastModified());
                }
            });
            for (File file : files) {
                // Subdirectories are skipped, so only plain files become PhotoBeans.
                if (file.isFile()) {
                    list.add(new PhotoBean(file.getName(), file.getAbsolutePath()));
                }
            }
        }
        return list;
    }

    public static class GetPhotoListEvent extends BaseEvent {
        public List<PhotoBean> photoList;

        GetPhotoListEvent(List<PhotoBean> photoList) {
            super(0);
            this.photoList = photoList;
        }
    }
}
