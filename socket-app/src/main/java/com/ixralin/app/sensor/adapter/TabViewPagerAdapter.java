/*
 * Serves a fixed list of ready-made views to a ViewPager. Each page's key object is the view
 * itself, so instantiateItem adds it to the container and destroyItem removes that same view.
 */
package com.ixralin.app.sensor.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/** The sensor screens' tab pages: one view each. */
public class TabViewPagerAdapter extends PagerAdapter {
	private final ArrayList<View> views;

	public TabViewPagerAdapter(Context context, ArrayList<View> views) {
		this.views = views;
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// A view can have only one parent, so the pager must remove it in destroyItem before it is
		// added again.
		container.addView(views.get(position));
		return views.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
