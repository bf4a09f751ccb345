/*
 * Caches the three views of one router list row so RouterManagerAdapter skips repeated lookups.
 */
package com.ixralin.app.router.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class TerminalNetworkViewHolder {

	public ImageView item_router_mgr_img;

	public TextView item_router_mgr_value;

	public LinearLayout item_router_mgr_layout;

}
