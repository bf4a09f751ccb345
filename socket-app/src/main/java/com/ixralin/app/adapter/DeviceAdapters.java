/*
 * Shows a list of string-keyed maps as rows built from the item_mineinfo_list layout. getView
 * inflates a row only when none is recycled, keeps its views in a ViewHolder stored as the view's
 * tag, and fills the image and two texts from the map at that position. clearData swaps in an
 * empty list but does not notify the list view.
 */
package com.ixralin.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixralin.app.HYWifiSocket.R;
import com.ixralin.app.utility.TextSizeUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 设备的adapter
 * 
 * 
 */
public class DeviceAdapters extends BaseAdapter {

	private Activity mContext = null;
	/**
	 * The constructor replaces this initial list with the one passed in.
	 */
	private List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
	private LayoutInflater inflater = null;

	/**
	 * The caller's list is kept by reference, not copied. A null list gives zero rows.
	 */
	public DeviceAdapters(Activity context,
			List<Map<String, Object>> dataorder) {
		mContext = context;
		data = dataorder;
		inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Swaps in a new empty list. The list passed to the constructor is no longer referenced.
	 */
	public void clearData() {
		data = null;
		data = new ArrayList<Map<String, Object>>();
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows.
		return data != null ? data.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position rather than the row map.
		return position;
	}

	@Override
	public long getItemId(int position) {
		// The id equals the position, so a row's id changes when rows before it are added or
		// removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		View newView = convertView;
		ViewHolder holder;
		// Views are looked up only for a newly inflated row. A recycled row reuses the holder from
		// its tag.
		if (null == convertView) {
			holder = new ViewHolder();
			newView = inflater.inflate(R.layout.item_mineinfo_list, null);
			holder.device_img = (ImageView) TextSizeUtil.findLayoutViewById(
					R.id.device_img, newView);
			holder.item_device_name_text = (TextView) TextSizeUtil
					.findLayoutViewById(R.id.item_device_name_text, newView);
			holder.item_device_desc_text = (TextView) TextSizeUtil
					.findLayoutViewById(R.id.item_device_desc_text, newView);
			holder.item_device_desc_layout = (LinearLayout) TextSizeUtil
					.findLayoutViewById(R.id.item_device_desc_layout, newView);
			holder.item_device_layout = (LinearLayout) TextSizeUtil
					.findLayoutViewById(R.id.item_device_layout, newView);
			newView.setTag(holder);
		} else {
			holder = (ViewHolder) newView.getTag();
		}

		// Each row map may hold "imgId" as an Integer drawable resource id, plus "deviceName" and
		// "devicedesc". The two text values are shown through toString.
		if (this.data != null && data.get(position)!=null ) {
			// Without an "imgId" key, the image is left unchanged, so a recycled row keeps the
			// image it showed before.
			if(data.get(position).containsKey("imgId")){
				holder.device_img
						.setImageDrawable(mContext.getResources().getDrawable((Integer)data.get(position).get("imgId")));
			}
			if(data.get(position).containsKey("deviceName")){
				holder.item_device_name_text.setText(data.get(position).get("deviceName").toString());
			}else{
				// Setting empty text clears any name left over from a recycled row.
				holder.item_device_name_text.setText("");
			}
			if(data.get(position).containsKey("devicedesc")){
				holder.item_device_desc_text.setText(data.get(position).get("devicedesc").toString());
			}else{
				holder.item_device_desc_text.setText("");
			}
		}
		return newView;
	}

	static class ViewHolder {
		ImageView device_img = null;
		TextView item_device_name_text = null;
		TextView item_device_desc_text = null;
		LinearLayout item_device_desc_layout = null;
		LinearLayout item_device_layout = null;
	}

}
