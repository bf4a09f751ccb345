package com.ixralin.app.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The pager of the device screens, declared in their layouts.
 */
public class DLViewPager extends ViewPager {
	public DLViewPager(Context context) {
		super(context);
	}

	public DLViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
