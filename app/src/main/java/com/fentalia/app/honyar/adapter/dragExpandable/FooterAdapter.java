/*
 * Wraps another adapter and adds exactly one footer row and no header. The footer's add button
 * runs the listener passed to the constructor. All other rows are delegated to the wrapped
 * adapter.
 */
package com.fentalia.app.honyar.adapter.dragExpandable;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fentalia.app.honyar.R;
import com.h6ah4i.android.widget.advrecyclerview.headerfooter.AbstractHeaderFooterWrapperAdapter;

/**
 * Wraps a list and adds one "add" row at its end; a tap on the row goes to the given listener.
 */
public class FooterAdapter extends AbstractHeaderFooterWrapperAdapter<RecyclerView.ViewHolder, RecyclerView.ViewHolder> {

    private final View.OnClickListener onClickListener;

    public FooterAdapter(RecyclerView.Adapter wrappedAdapter, View.OnClickListener onClickListener) {
        // The wrapped adapter supplies every non-footer row.
        setAdapter(wrappedAdapter);
        this.onClickListener = onClickListener;
    }

    @Override
    public int getHeaderItemCount() {
        // With zero headers, the header create and bind methods are never called, so returning
        // null there is harmless.
        return 0;
    }

    @Override
    public int getFooterItemCount() {
        // Always one footer row, after the wrapped adapter's rows.
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderItemViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateFooterItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_footer, parent, false);
        // The listener is attached when the row is created, so a recycled footer keeps it and the
        // bind method has nothing to do.
        view.findViewById(R.id.btn_add).setOnClickListener(onClickListener);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the footer
        // view.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindHeaderItemViewHolder(RecyclerView.ViewHolder holder, int localPosition) {
    }

    @Override
    public void onBindFooterItemViewHolder(RecyclerView.ViewHolder holder, int localPosition) {
    }
}
