package com.fentalia.app.honyar.adapter.dragExpandable;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * The "add" row under the device groups of the device tab.
 */
public class MainGroupFooterAdapter extends FooterAdapter {

    public MainGroupFooterAdapter(RecyclerView.Adapter wrappedAdapter, View.OnClickListener onClickListener) {
        super(wrappedAdapter, onClickListener);
    }
}
