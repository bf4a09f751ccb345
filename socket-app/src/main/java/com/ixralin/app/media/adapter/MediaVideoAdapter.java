/*
 * Fills rows with the file names of VideoInfo entries and, when selection mode is on, shows an
 * edit mark whose selected state follows each entry's choice flag. The caller sets the mode with
 * setSelect and replaces the list with notify, which redraws. getView reads both on every bind. No
 * thumbnail is loaded here, and the image and its surrounding layout are hidden on every bind.
 */
package com.ixralin.app.media.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixralin.app.HYWifiSocket.R;
import com.ixralin.app.media.model.VideoInfo;
import com.ixralin.app.utility.TextSizeUtil;

import java.util.List;

public class MediaVideoAdapter extends BaseAdapter {

	private List<VideoInfo> data = null; // 数据列表
	private Activity mContext;
	/**
	 * Read only through isSelect(); setSelect does not redraw by itself, so a notify or
	 * notifyDataSetChanged call has to follow for rows to change.
	 */
	private boolean isSelect;

	public MediaVideoAdapter(Activity context, List<VideoInfo> devFile) {
		mContext = context;
		data = devFile;
	}

	public boolean isSelect() {
		return isSelect;
	}

	public void setSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	/**
	 * Stores the passed list reference as the data, so later changes to that list appear on the
	 * next redraw.
	 */
	public void notify(List<VideoInfo> devFile) {
		data = devFile;
		notifyDataSetChanged();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public VideoInfo devFile(int position) {
		return data.get(position);
	}

	@Override
	public Object getItem(int position) {
		// Returns the index, not the VideoInfo; devFile returns the entry.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_media_warm_view, parent, false);
			holder = new ViewHolder();
			holder.item_media_warm_edit_img = (ImageView) TextSizeUtil
					.findLayoutViewById(R.id.item_media_warm_edit_img,
							convertView);
			holder.item_media_warm_img = (ImageView) TextSizeUtil
					.findLayoutViewById(R.id.item_media_warm_img, convertView);
			holder.item_media_warm_value = (TextView) TextSizeUtil
					.findLayoutViewById(R.id.item_media_warm_value, convertView);
			holder.item_media_warm_display_img = (ImageView) TextSizeUtil
					.findLayoutViewById(R.id.item_media_warm_display_img,
							convertView);
			holder.item_media_warm_desc_layout = (LinearLayout) TextSizeUtil
					.findLayoutViewById(R.id.item_media_warm_desc_layout,
							convertView);
			holder.item_media_warm_layout = (LinearLayout) TextSizeUtil
					.findLayoutViewById(R.id.item_media_warm_layout,
							convertView);
			holder.item_media_warm_img_layout = (RelativeLayout) TextSizeUtil
					.findLayoutViewById(R.id.item_media_warm_img_layout,
							convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Hidden on every bind, recycled views included, so the image area never shows in this
		// list.
		holder.item_media_warm_img_layout.setVisibility(View.GONE);

		if (getCount() > 0) {

			holder.item_media_warm_img.setVisibility(View.GONE);

			// With selection on, the mark is shown and then set selected when the entry is chosen;
			// with it off, both checks hide the mark.
			if (isSelect()) {
				holder.item_media_warm_edit_img.setVisibility(View.VISIBLE);
			} else {
				holder.item_media_warm_edit_img.setVisibility(View.GONE);
			}

			VideoInfo pInfo = data.get(position);

			if (isSelect()) {
				holder.item_media_warm_edit_img.setSelected(pInfo.isChoice());
			} else {
				holder.item_media_warm_edit_img.setVisibility(View.GONE);
			}

			// The row label is the file's name only, without its directory.
			holder.item_media_warm_value.setText(pInfo.getmFile().getName());
		}

		return convertView;
	}

	static class ViewHolder {
		public ImageView item_media_warm_edit_img = null;
		public ImageView item_media_warm_img = null;
		public TextView item_media_warm_value = null;
		ImageView item_media_warm_display_img = null;
		LinearLayout item_media_warm_desc_layout = null;
		LinearLayout item_media_warm_layout = null;
		RelativeLayout item_media_warm_img_layout = null;
	}
}
