/*
 * Backs a searchable list. Each subclass supplies name(), and notify rebuilds the adapter's own
 * copy of the items from a source list, keeping those whose name contains the text, then refreshes
 * the view.
 */
package com.ixralin.app.infrared.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** A list of the infrared store's entries by name; notify(list, text) shows those whose name holds the text. */
abstract class SearchDevAdapter<T> extends BaseAdapter {
	private final Context context;
	/**
	 * Filled by copying, so later changes to the caller's list show only after a notify call.
	 */
	private final List<T> items = new ArrayList<T>();

	SearchDevAdapter(Context context, List<T> items) {
		this.context = context;
		this.items.addAll(items);
	}

	abstract String name(T item);

	public void notify(List<T> list) {
		// An empty text keeps every item, since any string contains "".
		notify(list, "");
	}

	public void notify(List<T> list, String text) {
		items.clear();
		for (T item : list) {
			// Plain contains, so matching is case-sensitive: "ab" does not match "AB".
			if (name(item).contains(text)) {
				items.add(item);
			}
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public T getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// The built-in simple_list_item_1 layout has a TextView as its root, which the cast
			// below relies on.
			convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
		}
		((TextView) convertView).setText(name(items.get(position)));
		return convertView;
	}
}
