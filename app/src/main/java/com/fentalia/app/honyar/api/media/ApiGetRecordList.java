/*
 * Gathers the videos of the local album through ApiGetPhotoList.list with the video file type and
 * posts them at once, from the calling thread, as a GetRecordListEvent with result code 0 on the
 * default EventBus.
 */
package com.fentalia.app.honyar.api.media;

import com.fentalia.app.honyar.api.base.BaseEvent;
import com.fentalia.app.honyar.media.bean.PhotoBean;
import com.fentalia.app.honyar.media.utils.MediaPlayHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 读取本地相册中的录像，最新的在前
 */
public class ApiGetRecordList {

    public static void call() {
        EventBus.getDefault().post(new GetRecordListEvent(ApiGetPhotoList.list(MediaPlayHelper.DHFilesType.DHVideo)));
    }

    public static class GetRecordListEvent extends BaseEvent {
        public List<PhotoBean> recordList;

        GetRecordListEvent(List<PhotoBean> recordList) {
            super(0);
            this.recordList = recordList;
        }
    }
}
