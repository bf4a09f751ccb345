/*
 * Shows InfoBean titles using the shared text-row layout. A tap opens InfoActivity through the
 * host, which is cast to BaseActivity, and passes the tapped bean.
 */
package com.fentalia.app.honyar.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fentalia.app.honyar.R;
import com.fentalia.app.honyar.base.BaseActivity;
import com.fentalia.app.honyar.bean.InfoBean;
import com.fentalia.app.honyar.ui.discovery.InfoActivity;

import java.util.List;

/**
 * Titles of info pages; a tap opens the page.
 */
public class SearchResultListAdapter extends RecyclerView.Adapter<SearchResultListAdapter.ViewHolder> {
    /**
     * Must be a BaseActivity at runtime, because the click handler casts it in order to call
     * gotoActivity.
     */
    private final Activity mContext;
    private final List<InfoBean> list;

    public SearchResultListAdapter(Activity context, List<InfoBean> list) {
        this.mContext = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_text_list, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.textTitle.setText(list.get(position).getTitle());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        final TextView textTitle;

        ViewHolder(View itemView) {
            super(itemView);
            textTitle = (TextView) itemView.findViewById(R.id.text_title);
            // Set once per holder; the row's InfoBean is looked up by its layout position at tap
            // time.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((BaseActivity) mContext).gotoActivity(InfoActivity.class, list.get(getLayoutPosition()));
                }
            });
        }
    }
}
