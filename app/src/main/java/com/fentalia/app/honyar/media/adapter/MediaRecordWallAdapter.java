package com.fentalia.app.honyar.media.adapter;

import android.app.Activity;

import com.fentalia.app.honyar.media.activity.about.MediaRecordDetailActivity;
import com.fentalia.app.honyar.media.bean.PhotoBean;

import java.util.List;

/**
 * The album's recordings in a grid; a tap plays one, in edit mode it chooses it.
 */
public class MediaRecordWallAdapter extends MediaPhotoWallAdapter {

    public MediaRecordWallAdapter(Activity context, List<PhotoBean> list) {
        super(context, list);
    }

    @Override
    protected Class<?> detailActivity() {
        return MediaRecordDetailActivity.class;
    }
}
