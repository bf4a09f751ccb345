/*
 * Lists local recorded videos and lets the user pick several and delete their files. The records
 * come from ApiGetRecordList, which is called on every resume and after a delete; its result
 * arrives as an event that replaces the list shown by the adapter. An edit mode is kept in both
 * the adapter and the observable isEdit flag, and the title bar's right text toggles it.
 */
package com.fentalia.app.honyar.media.activity.about;

import android.databinding.ObservableBoolean;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;

import com.fentalia.app.honyar.R;
import com.fentalia.app.honyar.api.media.ApiGetRecordList;
import com.fentalia.app.honyar.base.BaseActivity;
import com.fentalia.app.honyar.databinding.ActivityMediaRecordListBinding;
import com.fentalia.app.honyar.media.adapter.MediaRecordWallAdapter;
import com.fentalia.app.honyar.media.bean.PhotoBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @des 录像回放
 */
public class MediaRecordWallActivity extends BaseActivity {

    private ActivityMediaRecordListBinding binding;
    private MediaRecordWallAdapter adapter;
    private List<PhotoBean> list = new ArrayList<>();
    /**
     * Observable so the data-bound layout, which receives this activity as its holder, can react
     * to edit mode.
     */
    public ObservableBoolean isEdit = new ObservableBoolean(false);
    View.OnClickListener barRightListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Leaving edit mode clears every choice flag, so a later edit session starts with
            // nothing selected.
            if (adapter.isEdit) {
                adapter.setEdit(false);
                isEdit.set(false);
                bar.setTextRight("选择");
                for (PhotoBean bean : list) {
                    bean.setChoice(false);
                }
                adapter.notifyDataSetChanged();
            } else {
                adapter.setEdit(true);
                isEdit.set(true);
                bar.setTextRight("取消");
                adapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    protected void initView() {
        super.initView();
        bar.setTitle(getString(R.string.media_record_wall_title));
        bar.setVisibleLeftImg(true);
        bar.setTextRight("选择");
        bar.setRightClick(barRightListener);

        binding = (ActivityMediaRecordListBinding) viewDataBinding;
        binding.setBar(bar);
        binding.setHolder(this);

        adapter = new MediaRecordWallAdapter(this, list);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        ApiGetRecordList.call();
    }

    /**
     * Deletes the file of each chosen record one at a time; a failed delete is only logged and the
     * loop goes on.
     */
    public void onClickDelete(View view) {
        for (PhotoBean bean : list) {
            if (bean.isChoice()) {
                File file1 = new File(bean.getPath());
                if (!file1.delete()) {
                    Log.e("删除失败", bean.getName());
                }
            }
        }
        adapter.setEdit(false);
        isEdit.set(false);
        bar.setTextRight("选择");
        // The list is reloaded from the source instead of being edited in place, so it reflects
        // what is actually left on disk.
        ApiGetRecordList.call();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ApiGetRecordList.GetRecordListEvent event) {
        // The field is replaced, not filled, so later loops in the bar listener and onClickDelete
        // work on this new list.
        list = event.recordList;
        adapter.refreshData(list);
    }

    @Override
    protected int setView() {
        return R.layout.activity_media_record_list;
    }

    @Override
    protected boolean isUseDataBinding() {
        return true;
    }
}
