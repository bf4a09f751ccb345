/*
 * Shows stored photos in a four-column grid, with an edit mode for deleting chosen photos. The
 * photo list is reloaded on every resume and after deleting, and each result event replaces list
 * and refreshes the adapter. The right bar button switches edit mode on the adapter, the isEdit
 * field bound to the layout and the button's text together. Delete removes the files of every
 * chosen photo, leaves edit mode and reloads.
 */
package com.fentalia.app.honyar.media.activity.about;

import android.databinding.ObservableBoolean;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.View;

import com.fentalia.app.honyar.R;
import com.fentalia.app.honyar.api.media.ApiGetPhotoList;
import com.fentalia.app.honyar.base.BaseActivity;
import com.fentalia.app.honyar.databinding.ActivityMediaPhotoListBinding;
import com.fentalia.app.honyar.media.adapter.MediaPhotoWallAdapter;
import com.fentalia.app.honyar.media.bean.PhotoBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MediaPhotoWallActivity extends BaseActivity {

    /**
     * 用于储存从sd获取到的图片
     */
    private List<PhotoBean> list = new ArrayList<>();
    private MediaPhotoWallAdapter adapter;

    private ActivityMediaPhotoListBinding binding;


    public ObservableBoolean isEdit = new ObservableBoolean(false);

    @Override
    protected boolean isUseDataBinding() {
        return true;
    }

    @Override
    protected int setView() {
        return R.layout.activity_media_photo_list;
    }

    @Override
    protected void initView() {
        super.initView();

        bar.setTitle(getString(R.string.media_photo_wall_title));
        bar.setVisibleLeftImg(true);
        bar.setTextRight("选择");
        bar.setRightClick(barRightListener);

        binding = (ActivityMediaPhotoListBinding) viewDataBinding;
        binding.setBar(bar);
        binding.setHolder(this);

        adapter = new MediaPhotoWallAdapter(this, list);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
    }



    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume picks up photos added or removed while the screen was away.
        ApiGetPhotoList.call();
    }

    /**
     * 删除按钮
     */
    public void onClickDelete(View view) {
        // 删除图片
        for (PhotoBean bean : list) {
            // Only chosen photos are deleted; a failed delete is logged with the photo's name and
            // the loop goes on.
            if (bean.isChoice()) {
                File temp = new File(bean.getPath());
                if (!temp.delete()) {
                    Log.e("删除失败", bean.getName());
                }
            }
        }

        adapter.setEdit(false);
        isEdit.set(false);
        bar.setTextRight("选择");
        // The reload is what removes deleted photos from the grid; the list itself is not changed
        // here.
        ApiGetPhotoList.call();
    }

    View.OnClickListener barRightListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Leaving edit mode also clears every choice flag, so a later edit session starts with
            // nothing chosen.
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ApiGetPhotoList.GetPhotoListEvent event) {
        // The field now points at the event's list, so later delete and cancel loops act on the
        // data shown in the grid.
        list = event.photoList;
        adapter.refreshData(list);
    }
}
