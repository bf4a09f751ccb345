package com.net.loonggg.listview;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Stand-in for the loonggg pull-to-refresh layout (not the maker's code): adds a refresh header
 * at the top of the outer layout; pulling the content layout down at its top and letting go calls
 * the PullToRefreshListener, and setRefreshingCompleted() closes the header.
 */
public class LayoutAdder {
    public interface PullToRefreshListener {
        void onPullToRefreshing();
    }

    private final PullHeader header;
    private PullToRefreshListener listener;

    public LayoutAdder(LinearLayout outer, final LinearLayout content, Context context) {
        header = new PullHeader(context);
        outer.addView(header.view, 0, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        content.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent ev) {
                switch (ev.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        // content scrolled inside a ScrollView is at its top when the parent is
                        View parent = (View) content.getParent();
                        header.down(ev.getRawY(), parent == null || parent.getScrollY() == 0);
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        return header.move(ev.getRawY());
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        if (header.up() && listener != null) {
                            listener.onPullToRefreshing();
                        }
                        return true;
                }
                return false;
            }
        });
    }

    public void setOnPullToRefreshListener(PullToRefreshListener listener) {
        this.listener = listener;
    }

    public void setRefreshingCompleted() {
        header.complete();
    }
}
