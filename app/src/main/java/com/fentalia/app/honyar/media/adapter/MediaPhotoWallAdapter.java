/*
 * Shows PhotoBean thumbnails in a grid, loaded by Glide from each bean's path and center-cropped.
 * isEdit decides what a tap does: it either opens detailActivity() with the bean or toggles the
 * bean's choice flag and its check mark. The chosen state lives in the beans, so whoever holds the
 * list reads the selection from them. Subclasses change only the detail screen.
 */
package com.fentalia.app.honyar.media.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.fentalia.app.honyar.R;
import com.fentalia.app.honyar.base.BaseActivity;
import com.fentalia.app.honyar.media.activity.about.MediaPhotoDetailActivity;
import com.fentalia.app.honyar.media.bean.PhotoBean;

import java.util.List;

/**
 * The album's snapshots in a grid. A tap opens one; in edit mode a tap chooses it instead.
 */
public class MediaPhotoWallAdapter extends RecyclerView.Adapter<MediaPhotoWallAdapter.ViewHolder> {

    protected final Activity mContext;
    private List<PhotoBean> list;
    /**
     * This field is public and also set by setEdit. Assigning it directly skips the redraw, so
     * check marks keep their old visibility until the next bind.
     */
    public boolean isEdit;

    public MediaPhotoWallAdapter(Activity context, List<PhotoBean> list) {
        this.mContext = context;
        this.list = list;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
        notifyDataSetChanged();
    }

    public void refreshData(List<PhotoBean> list) {
        // The list is kept by reference, so the caller's later changes show after the next notify.
        this.list = list;
        notifyDataSetChanged();
    }

    /** The screen that shows one file. */
    protected Class<?> detailActivity() {
        return MediaPhotoDetailActivity.class;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_media_photo, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        PhotoBean bean = list.get(position);
        Glide.with(mContext).load(bean.getPath()).centerCrop().into(holder.image);
        holder.imgCheck.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        holder.imgCheck.setSelected(bean.isChoice());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final ImageView imgCheck;

        ViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.image);
            imgCheck = (ImageView) itemView.findViewById(R.id.img_check);
            // mContext must be a BaseActivity because the tap path casts it to one.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getLayoutPosition is read at tap time, so the bean matches the row as it is
                    // currently shown.
                    PhotoBean bean = list.get(getLayoutPosition());
                    if (isEdit) {
                        bean.setChoice(!bean.isChoice());
                        // Only this row is redrawn, which flips its check mark.
                        notifyItemChanged(getLayoutPosition());
                    } else {
                        ((BaseActivity) mContext).gotoActivity(detailActivity(), bean);
                    }
                }
            });
        }
    }
}
