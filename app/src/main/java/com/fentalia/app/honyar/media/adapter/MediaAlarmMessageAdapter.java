/*
 * Binds each alarm to a row of item_media_record and shows its time. A tap opens
 * MediaPlayAlarmMessageActivity with the alarm, and a long press asks for confirmation before
 * sending ApiDeleteAlarmMessage.call. The adapter does not remove the row itself.
 */
package com.fentalia.app.honyar.media.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fentalia.app.honyar.R;
import com.fentalia.app.honyar.api.media.ApiDeleteAlarmMessage;
import com.fentalia.app.honyar.base.BaseActivity;
import com.fentalia.app.honyar.media.activity.MediaPlayAlarmMessageActivity;
import com.fentalia.app.honyar.media.bean.AlarmMessageBean;
import com.fentalia.app.honyar.media.utils.TimeHelper;
import com.fentalia.app.honyar.utils.DialogUtils;

import java.util.List;

/**
 * A camera's alarm messages; a tap plays the recording of one, a long press deletes it.
 */
public class MediaAlarmMessageAdapter extends BaseQuickAdapter<AlarmMessageBean.Alarm, BaseViewHolder> {

    public MediaAlarmMessageAdapter(List<AlarmMessageBean.Alarm> data) {
        super(R.layout.item_media_record, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final AlarmMessageBean.Alarm item) {
        // time holds epoch seconds as text, and multiplying by 1000 gives milliseconds for
        // TimeHelper, so "1500000000" becomes 1500000000000. A non-numeric time throws
        // NumberFormatException.
        helper.<TextView>getView(R.id.text_time).setText(TimeHelper.getDateEN(Long.valueOf(item.getTime()) * 1000));
        // Listeners are set on every bind so that a recycled row points at its current item. The
        // view's context must be a BaseActivity, or the casts throw ClassCastException.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BaseActivity) v.getContext()).gotoActivity(MediaPlayAlarmMessageActivity.class, item);
            }
        });
        helper.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                DialogUtils.showConfirmDialog((BaseActivity) v.getContext(), "确定删除吗？", new DialogUtils.DialogCallBack<String>() {
                    @Override
                    public void onPositiveButton(String value) {
                        super.onPositiveButton(value);
                        ApiDeleteAlarmMessage.call(item);
                    }
                });
                // Returning true consumes the long press, so the tap listener does not also fire.
                return true;
            }
        });
    }
}
