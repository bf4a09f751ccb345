/*
 * Shows picked image Uris as a grid or list of thumbnails loaded by Glide. Each row's delete cross
 * removes its Uri from the same list object the caller passed in, then redraws the whole list.
 */
package com.fentalia.app.honyar.adapter;

import android.app.Activity;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.fentalia.app.honyar.R;

import java.util.List;

/**
 * The pictures picked for a feedback; the cross of a picture takes it out of the list.
 */
public class FeedbackPicAdapter extends RecyclerView.Adapter<FeedbackPicAdapter.ViewHolder> {
    private final Activity mContext;
    /**
     * The caller's list is stored, not copied, so the removals made here show up in the caller's
     * list too.
     */
    private final List<Uri> list;

    public FeedbackPicAdapter(Activity context, List<Uri> list) {
        this.mContext = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_feedback_pic, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Glide loads the Uri off the main thread and center-crops it into the row's image view.
        Glide.with(mContext).load(list.get(position)).centerCrop().into(holder.image);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        ViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.image);
            // The listener is set once per holder and reads the holder's position at click time,
            // so a recycled holder deletes the item it shows now.
            itemView.findViewById(R.id.img_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    list.remove(getLayoutPosition());
                    // A full refresh rather than notifyItemRemoved, so every remaining row is
                    // rebound with its new position.
                    notifyDataSetChanged();
                }
            });
        }
    }
}
