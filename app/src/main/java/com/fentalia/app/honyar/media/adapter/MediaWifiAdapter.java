/*
 * Lists the Wi-Fi networks a camera reports, one SSID per row of item_media_wifi. A tap opens
 * MediaWifiChangeActivity with the tapped WifiBean.Wifi. refreshData swaps in a new list and
 * redraws all rows.
 */
package com.fentalia.app.honyar.media.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fentalia.app.honyar.R;
import com.fentalia.app.honyar.base.BaseActivity;
import com.fentalia.app.honyar.media.activity.about.MediaWifiChangeActivity;
import com.fentalia.app.honyar.media.bean.WifiBean;

import java.util.List;

/**
 * The Wi-Fi networks a camera sees; a tap moves the camera to one.
 */
public class MediaWifiAdapter extends RecyclerView.Adapter<MediaWifiAdapter.ViewHolder> {

    /**
     * Must be a BaseActivity, since the tap handler casts it to one in order to navigate.
     */
    private final Activity mContext;
    private List<WifiBean.Wifi> list;

    public MediaWifiAdapter(Activity context, List<WifiBean.Wifi> list) {
        this.mContext = context;
        this.list = list;
    }

    public void refreshData(List<WifiBean.Wifi> list) {
        // The list is kept by reference, not copied. A null list would make getItemCount throw.
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_media_wifi, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.textSsid.setText(list.get(position).getSsid());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        final TextView textSsid;

        ViewHolder(View itemView) {
            super(itemView);
            textSsid = (TextView) itemView.findViewById(R.id.text_ssid);
            // getLayoutPosition is read at tap time, so the network matches the row's current
            // position rather than the position it was created at.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((BaseActivity) mContext).gotoActivity(MediaWifiChangeActivity.class, list.get(getLayoutPosition()));
                }
            });
        }
    }
}
