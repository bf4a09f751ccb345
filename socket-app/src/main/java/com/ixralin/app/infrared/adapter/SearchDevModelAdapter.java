/*
 * Lists device models under their controller name. A model with no name falls back to its
 * controller id, so it still shows and can be searched.
 */
package com.ixralin.app.infrared.adapter;

import android.content.Context;

import com.ixralin.app.infrared.model.DevModel;

import java.util.List;

public class SearchDevModelAdapter extends SearchDevAdapter<DevModel> {

	public SearchDevModelAdapter(Context context, List<DevModel> items) {
		super(context, items);
	}

	@Override
	String name(DevModel item) {
		return item.getController_name() == null ? item.getController_id() : item.getController_name();
	}
}
