package com.chad.library.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Stand-in for BRVAH 2.x (not the maker's code): a RecyclerView adapter over a list, each item
 * bound by convert() on a view inflated from the layout given; an empty view while the list is
 * empty; and load-more: when the footer row comes into view, the RequestLoadMoreListener is asked
 * for the next page, until loadMoreComplete() (more may follow) or loadMoreEnd() (no more).
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_EMPTY = 0x555;
    private static final int TYPE_LOAD_MORE = 0x222;

    protected List<T> mData;
    protected int mLayoutResId;
    private View emptyView;
    private RequestLoadMoreListener loadMoreListener;
    private boolean loadMoreEnable;
    private boolean loading;
    private boolean loadMoreEnd;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mLayoutResId = layoutResId;
        mData = data == null ? new ArrayList<T>() : data;
    }

    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    /** Binds one item to its row. */
    protected abstract void convert(K helper, T item);

    /** Makes the holder of a row; subclasses with their own holder type override it. */
    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        return (K) new BaseViewHolder(view);
    }

    public List<T> getData() {
        return mData;
    }

    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        loading = false;
        loadMoreEnd = false;
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> newData) {
        mData.addAll(newData);
        notifyDataSetChanged();
    }

    public void setEmptyView(int layoutResId, ViewGroup parent) {
        emptyView = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        notifyDataSetChanged();
    }

    public void setEnableLoadMore(boolean enable) {
        loadMoreEnable = enable;
        notifyDataSetChanged();
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener) {
        loadMoreListener = listener;
        notifyDataSetChanged();
    }

    /** The page asked for has come: the next may be asked for. */
    public void loadMoreComplete() {
        loading = false;
        notifyDataSetChanged();
    }

    /** There are no more pages. */
    public void loadMoreEnd() {
        loading = false;
        loadMoreEnd = true;
        notifyDataSetChanged();
    }

    private boolean showFooter() {
        return loadMoreEnable && loadMoreListener != null && !mData.isEmpty();
    }

    @Override
    public int getItemCount() {
        if (mData.isEmpty()) {
            return emptyView != null ? 1 : 0;
        }
        return mData.size() + (showFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (mData.isEmpty()) {
            return TYPE_EMPTY;
        }
        return position < mData.size() ? TYPE_ITEM : TYPE_LOAD_MORE;
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            return createBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(mLayoutResId, parent, false));
        }
        if (viewType == TYPE_EMPTY) {
            FrameLayout holder = new FrameLayout(parent.getContext());
            holder.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return createBaseViewHolder(holder);
        }
        TextView footer = new TextView(parent.getContext());
        footer.setGravity(Gravity.CENTER);
        int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
        footer.setPadding(padding, padding, padding, padding);
        footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return createBaseViewHolder(footer);
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        switch (holder.getItemViewType()) {
            case TYPE_ITEM:
                convert(holder, mData.get(position));
                break;
            case TYPE_EMPTY:
                FrameLayout frame = (FrameLayout) holder.itemView;
                if (emptyView.getParent() != frame) {
                    if (emptyView.getParent() != null) {
                        ((ViewGroup) emptyView.getParent()).removeView(emptyView);
                    }
                    frame.removeAllViews();
                    frame.addView(emptyView);
                }
                break;
            default:
                ((TextView) holder.itemView).setText(loadMoreEnd ? "没有更多数据" : "加载中...");
                if (!loading && !loadMoreEnd) {
                    loading = true;
                    // asked after this layout pass, so the listener may change the data
                    holder.itemView.post(new Runnable() {
                        @Override
                        public void run() {
                            if (loadMoreListener != null) {
                                loadMoreListener.onLoadMoreRequested();
                            }
                        }
                    });
                }
                break;
        }
    }
}
