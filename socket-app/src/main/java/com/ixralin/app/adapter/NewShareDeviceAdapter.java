/*
 * Lists the users a device is shared with and reports taps on a row's delete area to a listener.
 * The caller registers an OnDeviceClickListener and replaces the data through notify, which
 * refreshes the list; removing the entry is left to the listener.
 */
package com.ixralin.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixralin.app.HYWifiSocket.R;
import com.ixralin.app.utility.TextSizeUtil;
import com.ixralin.bean.ShareUserBean;

import java.util.List;

public class NewShareDeviceAdapter extends BaseAdapter {
	private Context context;
	private List<ShareUserBean> list;

	public NewShareDeviceAdapter(Context context, List<ShareUserBean> list) {
		super();
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public ShareUserBean getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	final class ViewHolder {
		public TextView name_text;
		public ImageView delete_img;
		public RelativeLayout delete_layout;

	}

	/**
	 * Replaces the list reference and redraws; the caller's list object is kept as given.
	 */
	public void notify(List<ShareUserBean> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	public List<ShareUserBean> getData() {
		return list;
	}

	public interface OnDeviceClickListener {
		void onDeleteClickListener(int position);
	}

	/**
	 * May be null, in which case delete taps do nothing.
	 */
	private OnDeviceClickListener mOnDeviceClickListener;

	public void setOnDeviceClickListener(OnDeviceClickListener onDeviceClickListener) {
		this.mOnDeviceClickListener = onDeviceClickListener;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {

		ShareUserBean item = list.get(position);

		ViewHolder holder = null;
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.item_share_device, parent, false);
			holder = new ViewHolder();

			holder.name_text = (TextView) TextSizeUtil.findLayoutViewById(R.id.name_text, view);
			holder.delete_layout = (RelativeLayout) TextSizeUtil.findLayoutViewById(R.id.delete_layout, view);
			holder.delete_img = (ImageView) TextSizeUtil.findLayoutViewById(R.id.delete_img, view);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		holder.name_text.setText(item.getDestUser());

		// A new listener is set on every bind because rows are recycled, so the captured position
		// always matches the row currently shown.
		holder.delete_layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mOnDeviceClickListener != null) {
					mOnDeviceClickListener.onDeleteClickListener(position);
				}
			}
		});

		return view;
	}

}
