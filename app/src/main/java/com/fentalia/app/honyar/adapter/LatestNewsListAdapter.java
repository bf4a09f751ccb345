/*
 * Lists news items as rows of an image, a title and a summary. Rows are inflated from
 * item_latest_news_list and their views found through the annotated fields. Each row is filled
 * from the InfoBean at its position, with Glide loading the picture, and tapping a row opens
 * InfoActivity with that row's InfoBean.
 */
package com.fentalia.app.honyar.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.fentalia.app.honyar.R;
import com.fentalia.app.honyar.base.BaseActivity;
import com.fentalia.app.honyar.bean.InfoBean;
import com.fentalia.app.honyar.ui.discovery.InfoActivity;

import java.io.Serializable;
import java.util.List;

public class LatestNewsListAdapter extends RecyclerView.Adapter<LatestNewsListAdapter.ViewHolder> {
    private List<InfoBean> list;
    private Context mContext;

    public LatestNewsListAdapter(Context context, List<InfoBean> list) {
        this.mContext = context;
        this.list = list;
    }

    /**
     * Clears the held list before copying in the new one, so passing the held list itself leaves
     * it empty.
     */
    public void refreshData(List<InfoBean> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_latest_news_list, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        InfoBean infoBean = list.get(position);
        // A failed load shows mipmap p2, and the image is cropped to fill the view.
        Glide.with(mContext)
                .load(infoBean.getImgUrl())
                .error(R.mipmap.p2)
                .centerCrop()
                .into(holder.image);
        holder.textTitle.setText(infoBean.getTitle());
        holder.textSummary.setText(infoBean.getSummary());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.text_title)
        TextView textTitle;
        @BindView(R.id.text_summary)
        TextView textSummary;

        ViewHolder(View itemView) {
            super(itemView);
            // Fills the three annotated fields and wires the root_layout click through
            // LatestNewsListAdapter$ViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }

        /**
         * The row's InfoBean is cast to Serializable before it is passed to gotoActivity, so
         * InfoBean must implement it. mContext must also be a BaseActivity.
         */
        @OnClick(R.id.root_layout)
        public void onClick(View view) {
            ((BaseActivity) mContext).gotoActivity(InfoActivity.class, (Serializable) list.get(getLayoutPosition()));
        }
    }
}
