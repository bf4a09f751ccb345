/*
 * Lists device brands by their brand name, which is the text the shared notify in SearchDevAdapter
 * matches against.
 */
package com.ixralin.app.infrared.adapter;

import android.content.Context;

import com.ixralin.app.infrared.model.DevBrand;

import java.util.List;

public class SearchDevBrandAdapter extends SearchDevAdapter<DevBrand> {

	public SearchDevBrandAdapter(Context context, List<DevBrand> items) {
		super(context, items);
	}

	@Override
	String name(DevBrand item) {
		return item.getDevBrandName();
	}
}
