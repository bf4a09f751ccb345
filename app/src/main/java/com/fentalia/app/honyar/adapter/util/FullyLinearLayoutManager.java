package com.fentalia.app.honyar.adapter.util;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * A vertical list laid out in full, for a list inside a ScrollView: it measures all its rows and
 * leaves scrolling to the ScrollView.
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
        setAutoMeasureEnabled(true);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
