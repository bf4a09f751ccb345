/*
 * Holds the row views NetworkListAdapter finds once and keeps in each row's tag.
 */
package com.ixralin.app.media.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class TerminalNetworkViewHolder {
	public ImageView ivEncrypt;
	public ImageView ivSignal;
	public TextView tvTitle; 
	public ImageView imgPitchon;
}
