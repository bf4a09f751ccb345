/*
 * Fills one list row per SmartAppliance with an icon and its name. getView reuses recycled rows
 * through a ViewHolder kept in the view tag, and picks the icon from brand, type, subtype and
 * online state.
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
import com.ixralin.device.SmartAppliance;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备的adapter
 * 
 * 
 */
public class DeviceAdapter extends BaseAdapter {

	private Activity mContext = null;
	private LayoutInflater inflater = null;
	List<SmartAppliance> data = null;

	public DeviceAdapter(Activity context, List<SmartAppliance> dataorder) {
		mContext = context;
		data = dataorder;
		inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Swaps in a new empty list without calling notifyDataSetChanged, so the list view changes
	 * only when it is next refreshed.
	 */
	public void clearData() {
		data = null;
		data = new ArrayList<SmartAppliance>();
	}

	@Override
	public int getCount() {
		return data != null ? data.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	public SmartAppliance getItems(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		View newView = convertView;
		ViewHolder holder;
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

		// Guard for an empty list; the description text below is hidden in every case.
		if (this.getCount() > 0) {
			SmartAppliance ms = data.get(position);
			// 插座
			if (ms.devBrand.equals("4141") && ms.devType == 107) {
				if (ms.devSubType == 0 || ms.devSubType == 1) {
					if (ms.onLine == 1) {
						holder.device_img
								.setBackgroundResource(R.drawable.icon_socket_2);
					} else {
						holder.device_img
								.setBackgroundResource(R.drawable.icon_socket_2_off);
					}
				} else if (ms.devSubType == 17) {
					if (ms.onLine == 1) {
						holder.device_img
								.setBackgroundResource(R.drawable.icon_socket);
					} else {
						holder.device_img
								.setBackgroundResource(R.drawable.icon_socket_off);
					}
				} else {
					holder.device_img
							.setBackgroundResource(R.drawable.about_problem);
				}

			} else {
				holder.device_img
						.setBackgroundResource(R.drawable.about_problem);
			}
			// Appending an empty string turns a null devName into the text "null" instead of
			// passing null to setText.
			holder.item_device_name_text.setText(ms.devName + "");
		}
		holder.item_device_desc_text.setVisibility(View.GONE);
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
