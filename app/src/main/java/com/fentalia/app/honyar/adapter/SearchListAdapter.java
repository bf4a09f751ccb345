/*
 * ListView adapter that shows the name of each DevBrandBean, reusing the infrared brand-select row
 * layout. The item id is the row position, and recycled row views are reused.
 */
package com.fentalia.app.honyar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fentalia.app.honyar.R;
import com.fentalia.app.honyar.ui.device.infrared.DevBrandBean;

import java.util.ArrayList;

/**
 * The infrared brands found by a search, one name a row.
 */
public class SearchListAdapter extends BaseAdapter {
    private final Context mContext;
    private final ArrayList<DevBrandBean> list;

    public SearchListAdapter(Context context, ArrayList<DevBrandBean> list) {
        this.mContext = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public DevBrandBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions stand in as ids, so ids are not stable across changes to the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflate only when no recycled view is offered. A recycled view already has the alpha
        // header hidden.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_infrare_select_brand, parent, false);
            // The shared brand row has an alpha (letter) header that search results do not use, so
            // it is hidden once when the view is created.
            convertView.findViewById(R.id.alpha).setVisibility(View.GONE);
        }
        ((TextView) convertView.findViewById(R.id.name)).setText(list.get(position).getName());
        return convertView;
    }
}
