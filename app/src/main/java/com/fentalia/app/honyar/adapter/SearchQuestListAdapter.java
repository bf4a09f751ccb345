/*
 * Lists HelpBean titles from a search. refreshData replaces the contents of the adapter's own list
 * and redraws. A tap opens String2WebActivity with the tapped bean and its title.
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
import com.fentalia.app.honyar.bean.HelpBean;
import com.fentalia.app.honyar.ui.service.String2WebActivity;

import java.util.List;

/**
 * The help articles found by a search; a tap opens the article.
 */
public class SearchQuestListAdapter extends RecyclerView.Adapter<SearchQuestListAdapter.ViewHolder> {
    /**
     * Held as a plain Activity but cast to BaseActivity on click, so the host must be a
     * BaseActivity or the tap throws ClassCastException.
     */
    private final Activity mContext;
    private final List<HelpBean> list;

    public SearchQuestListAdapter(Activity context, List<HelpBean> list) {
        this.mContext = context;
        this.list = list;
    }

    /**
     * Copies the new results into the list held since construction, rather than swapping the
     * reference, and then redraws every row.
     */
    public void refreshData(List<HelpBean> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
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
            // The position is read when the tap happens, so a holder that was rebound after
            // refreshData opens the bean it shows now.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HelpBean helpBean = list.get(getLayoutPosition());
                    ((BaseActivity) mContext).gotoActivity(String2WebActivity.class, helpBean, helpBean.getTitle());
                }
            });
        }
    }
}
