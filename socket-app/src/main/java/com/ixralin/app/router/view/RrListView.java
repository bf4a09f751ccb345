package com.ixralin.app.router.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/** The list of the router's terminals (online or offline) on the user management screen. */
public class RrListView extends ListView {

	public RrListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
