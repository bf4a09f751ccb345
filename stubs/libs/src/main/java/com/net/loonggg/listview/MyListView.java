package com.net.loonggg.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * Stand-in for the loonggg pull-to-refresh ListView (not the maker's code): a ListView with a
 * refresh header as its first row (so item positions count from 1); pulling the list down at
 * its top and letting go calls the OnRefreshListener, and onRefreshComplete() closes the header.
 */
public class MyListView extends ListView {
    public interface OnRefreshListener {
        void onRefresh();
    }

    private final PullHeader header;
    private OnRefreshListener refreshListener;

    public MyListView(Context context) {
        this(context, null);
    }

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        header = new PullHeader(context);
        header.view.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, 0));
        addHeaderView(header.view, null, false);
    }

    public void setonRefreshListener(OnRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void onRefreshComplete() {
        header.complete();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                header.down(ev.getY(), getFirstVisiblePosition() == 0
                        && (getChildCount() == 0 || getChildAt(0).getTop() >= getPaddingTop()));
                break;
            case MotionEvent.ACTION_MOVE:
                if (header.move(ev.getY())) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (header.up() && refreshListener != null) {
                    refreshListener.onRefresh();
                }
                break;
        }
        return super.onTouchEvent(ev);
    }
}
