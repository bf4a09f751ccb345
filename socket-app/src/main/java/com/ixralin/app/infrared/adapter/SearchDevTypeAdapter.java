/*
 * Lists device types by their type name, which is the text the shared notify in SearchDevAdapter
 * matches against.
 */
package com.ixralin.app.infrared.adapter;

import android.content.Context;

import com.ixralin.app.infrared.model.DevType;

import java.util.List;

public class SearchDevTypeAdapter extends SearchDevAdapter<DevType> {

	public SearchDevTypeAdapter(Context context, List<DevType> items) {
		super(context, items);
	}

	@Override
	String name(DevType item) {
		return item.getDevTypeName();
	}
}
