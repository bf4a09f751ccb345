package com.net.loonggg.listview;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Part of the stand-in for the loonggg pull-to-refresh widgets (not the maker's code): the header
 * that a downward pull opens, and the pull's states. Built in code; a pull past the threshold and
 * let go starts a refresh, which lasts until the owner calls complete().
 */
class PullHeader {
    private static final int IDLE = 0, PULLING = 1, RELEASE_TO_REFRESH = 2, REFRESHING = 3;
    final TextView view;
    private final int threshold;
    private final int refreshingHeight;
    private int state = IDLE;
    private float startY = -1;

    PullHeader(Context context) {
        view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        float density = context.getResources().getDisplayMetrics().density;
        threshold = (int) (60 * density);
        refreshingHeight = (int) (48 * density);
    }

    /** DOWN where a pull may start (the content is at its top). */
    void down(float y, boolean atTop) {
        startY = atTop && state != REFRESHING ? y : -1;
    }

    /** MOVE; returns true while the pull is under way. */
    boolean move(float y) {
        if (startY < 0 || state == REFRESHING) {
            return false;
        }
        int pulled = (int) ((y - startY) / 2);
        if (pulled <= 0) {
            setHeight(0);
            state = IDLE;
            return false;
        }
        state = pulled >= threshold ? RELEASE_TO_REFRESH : PULLING;
        view.setText(state == RELEASE_TO_REFRESH ? "松开刷新" : "下拉刷新");
        setHeight(pulled);
        return true;
    }

    /** UP or CANCEL; returns true when the pull starts a refresh. */
    boolean up() {
        startY = -1;
        if (state == RELEASE_TO_REFRESH) {
            state = REFRESHING;
            view.setText("正在刷新...");
            setHeight(refreshingHeight);
            return true;
        }
        if (state != REFRESHING) {
            complete();
        }
        return false;
    }

    void complete() {
        state = IDLE;
        setHeight(0);
    }

    private void setHeight(int height) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null) {
            lp.height = height;
            view.setLayoutParams(lp);
        }
    }
}
