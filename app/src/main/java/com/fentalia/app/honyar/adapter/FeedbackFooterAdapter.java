/*
 * Wraps another RecyclerView adapter and adds one footer row after its items, with no header rows.
 * The footer inflates item_feedback_footer and wires its btn_add image to the click listener
 * passed to the constructor. With a GridLayoutManager, attaching this adapter replaces the span
 * lookup so the footer fills a whole row while wrapped items keep their original span sizes. With
 * a StaggeredGridLayoutManager, the footer's layout params are marked full-span at bind time.
 */
package com.fentalia.app.honyar.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fentalia.app.honyar.R;
import com.h6ah4i.android.widget.advrecyclerview.composedadapter.ComposedAdapter;
import com.h6ah4i.android.widget.advrecyclerview.headerfooter.AbstractHeaderFooterWrapperAdapter;

public class FeedbackFooterAdapter extends AbstractHeaderFooterWrapperAdapter<FeedbackFooterAdapter.HeaderViewHolder, FeedbackFooterAdapter.FooterViewHolder> implements View.OnClickListener {
    /**
     * Read only when a footer holder is created, so a later change affects only footers created
     * afterwards. When it is null, the button is left without a listener.
     */
    View.OnClickListener onClickListener;

    public FeedbackFooterAdapter(RecyclerView.Adapter wrappedAdapter) {
        this(wrappedAdapter, null);
    }

    public FeedbackFooterAdapter(RecyclerView.Adapter wrappedAdapter, View.OnClickListener onClickListener) {
        setAdapter(wrappedAdapter);
        this.onClickListener = onClickListener;
    }

    //header
    @Override
    public int getHeaderItemCount() {
        // With a count of zero, the wrapper asks for no header rows, so the header create and bind
        // methods below are not reached.
        return 0;
    }

    @Override
    public FeedbackFooterAdapter.HeaderViewHolder onCreateHeaderItemViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final View view = inflater.inflate(R.layout.item_feedback_footer, parent, false);
        return new FeedbackFooterAdapter.HeaderViewHolder(view);
    }

    @Override
    public void onBindHeaderItemViewHolder(FeedbackFooterAdapter.HeaderViewHolder holder, int position) {
        applyFullSpanForStaggeredGridLayoutManager(holder);
    }

    //footer
    @Override
    public int getFooterItemCount() {
        // Exactly one footer row, placed after all wrapped items.
        return 1;
    }

    @Override
    public FeedbackFooterAdapter.FooterViewHolder onCreateFooterItemViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final View view = inflater.inflate(R.layout.item_feedback_footer, parent, false);

        FeedbackFooterAdapter.FooterViewHolder holder = new FeedbackFooterAdapter.FooterViewHolder(view);

        if (onClickListener != null)
            holder.btnAdd.setOnClickListener(onClickListener);

        return holder;
    }

    @Override
    public void onBindFooterItemViewHolder(FeedbackFooterAdapter.FooterViewHolder holder, int position) {
        applyFullSpanForStaggeredGridLayoutManager(holder);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The layout manager must already be set on the RecyclerView when this adapter is
        // attached. Otherwise the check below finds no GridLayoutManager and spans stay unchanged.
        setupFullSpanForGridLayoutManager(recyclerView);
    }

    protected void setupFullSpanForGridLayoutManager(RecyclerView recyclerView) {
        final RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (!(lm instanceof GridLayoutManager)) {
            return;
        }

        final GridLayoutManager orig = (GridLayoutManager) lm;
        // The existing lookup is captured before it is replaced, so wrapped items still get their
        // original span sizes through it.
        final GridLayoutManager.SpanSizeLookup origSizeLookup = orig.getSpanSizeLookup();
        final int spanCount = orig.getSpanCount();

        orig.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The absolute position is split into a segment, which tells header, wrapped items
                // and footer apart, and an offset within that segment. For example, with span
                // count 3 and five wrapped items, position 5 is the footer and gets span 3.
                // Position 2 is segment 1 at offset 2 and uses origSizeLookup.getSpanSize(2).
                final long segmentedPosition = getSegmentedPosition(position);
                final int segment = ComposedAdapter.extractSegmentPart(segmentedPosition);
                final int offset = ComposedAdapter.extractSegmentOffsetPart(segmentedPosition);

                // segment 1 holds the wrapped adapter's items; header and footer span the full row
                if (segment == 1) {
                    return origSizeLookup.getSpanSize(offset);
                }

                return spanCount;
            }
        });
    }

    protected void applyFullSpanForStaggeredGridLayoutManager(RecyclerView.ViewHolder holder) {
        final ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        // Only staggered grids use these params; under any other layout manager the call does
        // nothing.
        if (!(lp instanceof StaggeredGridLayoutManager.LayoutParams)) {
            return;
        }

        StaggeredGridLayoutManager.LayoutParams slp = (StaggeredGridLayoutManager.LayoutParams) lp;
        slp.setFullSpan(true);
    }

    @Override
    public void onClick(View v) {

    }

    static class FooterViewHolder extends RecyclerView.ViewHolder {
        private ImageView btnAdd;

        public FooterViewHolder(View itemView) {
            super(itemView);
            btnAdd = itemView.findViewById(R.id.btn_add);
        }
    }

    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }
}
