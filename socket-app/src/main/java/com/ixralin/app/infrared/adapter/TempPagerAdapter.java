/*
 * A ViewPager adapter that shows each string of an array as one page, inflated from a single
 * layout resource, and styles each page's text by its distance from a selected index. Pages made
 * in instantiateItem are cached by position and dropped in destroyItem. This lets setIndex and
 * notifyData restyle the pages still on screen through the overridden notifyDataSetChanged. choice
 * picks a dark or a white color ramp, and type 1 appends a Celsius sign to each value.
 */
package com.ixralin.app.infrared.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixralin.app.HYWifiSocket.R;
import com.ixralin.app.utility.TextSizeUtil;

public class TempPagerAdapter extends PagerAdapter {
	Context mContext;
	/**
	 * Selected position; it starts at 0, so the first page is highlighted until setIndex is
	 * called.
	 */
	private int index = 0;
	private int choice = 0;
	private int type = 0;
	LayoutInflater inflater;
	int resource;
	String[] data;
	/**
	 * Pages currently attached to the pager, keyed by position, so they can be restyled in place.
	 */
	SparseArray<View> views;

	public TempPagerAdapter(Context context, LayoutInflater inflater,
			int resource, String[] data, int choice, int type) {
		this.mContext = context;
		this.choice = choice;
		this.type = type;
		this.inflater = inflater;
		this.resource = resource;
		this.data = data;
		views = new SparseArray<View>();
	}

	public void setIndex(int index) {
		this.index = index;
		notifyDataSetChanged();
	}

	public void notifyData(String[] data) {
		this.data = data;
		notifyDataSetChanged();
	}

	/**
	 * The base adapter keeps pages it already holds, so cached views are updated here before super
	 * runs; otherwise a new index or new data would not show on visible pages.
	 */
	@Override
	public void notifyDataSetChanged() {
		for (int i = 0; i < views.size(); i++) {
			int key = views.keyAt(i);
			View v = views.get(key);
			setView(key, v);
		}
		super.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return data.length;
	}

	public String getItem(int pos) {
		return data[pos];
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	/**
	 * The selected page gets 18sp text and all others 16sp. The color steps with distance from
	 * index: with index 5, page 5 gets the strongest color, pages 4 and 6 the middle one, and
	 * every other page the faintest.
	 */
	private void setView(int position, View v) {
		String item = data[position];
		TextView temp_txt = (TextView) TextSizeUtil.findLayoutViewById(
				R.id.temp_txt, v);

		if (index == position) {
			temp_txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		} else {
			temp_txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		}
		// choice 1 uses the grey-to-black ramp; any other value uses the white ramp.
		if (choice == 1) {
			if (position == index - 2)
				temp_txt.setTextColor(mContext.getResources().getColor(
						R.color.greyc));
			else if (position == index - 1)
				temp_txt.setTextColor(mContext.getResources().getColor(
						R.color.gray));
			else if (position == index)
				temp_txt.setTextColor(mContext.getResources().getColor(
						R.color.black));
			else if (position == index + 1)
				temp_txt.setTextColor(mContext.getResources().getColor(
						R.color.gray));
			else
				temp_txt.setTextColor(mContext.getResources().getColor(
						R.color.greyc));
		} else {
			if (position == index - 2)
				temp_txt.setTextColor(mContext.getResources().getColor(
						R.color.white_last));
			else if (position == index - 1)
				temp_txt.setTextColor(mContext.getResources().getColor(
						R.color.white_next));
			else if (position == index)
				temp_txt.setTextColor(mContext.getResources().getColor(
						R.color.white));
			else if (position == index + 1)
				temp_txt.setTextColor(mContext.getResources().getColor(
						R.color.white_next));
			else
				temp_txt.setTextColor(mContext.getResources().getColor(
						R.color.white_last));
		}
		if (type == 1)
			temp_txt.setText(item + "℃");
		else
			temp_txt.setText(item);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Inflated with no parent, then added to the pager by hand below.
		View v = inflater.inflate(resource, null);
		setView(position, v);
		((ViewPager) container).addView(v);
		// Recorded so later index or data changes reach this page.
		views.put(position, v);
		return v;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
		views.remove(position);
	}
}
