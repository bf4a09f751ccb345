/*
 * Binds each cloud record to a row of item_media_record and shows its time span. A tap opens
 * MediaPlayBackActivity with the record, and a long press asks for confirmation before sending
 * ApiDeleteWarning.call. The adapter does not remove the row itself.
 */
package com.fentalia.app.honyar.media.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fentalia.app.honyar.R;
import com.fentalia.app.honyar.api.media.ApiDeleteWarning;
import com.fentalia.app.honyar.base.BaseActivity;
import com.fentalia.app.honyar.media.activity.MediaPlayBackActivity;
import com.fentalia.app.honyar.media.bean.CloudRecordBean;
import com.fentalia.app.honyar.utils.DialogUtils;

import java.util.List;

/**
 * A camera's alarm recordings; a tap plays one, a long press deletes it.
 */
public class MediaWarningAdapter extends BaseQuickAdapter<CloudRecordBean.Record, BaseViewHolder> {

    public MediaWarningAdapter(List<CloudRecordBean.Record> data) {
        super(R.layout.item_media_record, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final CloudRecordBean.Record item) {
        // The end time loses its first 11 characters. In a "yyyy-MM-dd HH:mm:ss" value those
        // characters are the date and a space, so the row reads as the begin date and time
        // followed by the end clock time. An end time shorter than 11 characters throws
        // StringIndexOutOfBoundsException.
        helper.<TextView>getView(R.id.text_time).setText(item.getBeginTime() + " - " + item.getEndTime().substring(11));
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BaseActivity) v.getContext()).gotoActivity(MediaPlayBackActivity.class, item);
            }
        });
        helper.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                DialogUtils.showConfirmDialog((BaseActivity) v.getContext(), "确定删除吗？", new DialogUtils.DialogCallBack<String>() {
                    @Override
                    public void onPositiveButton(String value) {
                        super.onPositiveButton(value);
                        ApiDeleteWarning.call(item);
                    }
                });
                // Returning true consumes the long press, so no tap follows.
                return true;
            }
        });
    }
}
