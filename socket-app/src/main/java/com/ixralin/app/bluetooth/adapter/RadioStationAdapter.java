/*
 * Fills a list of FM radio stations from maps whose "content" entry holds a whole-number channel
 * value, showing each row as an "FM" frequency. One shared selection flag, set through isSelect,
 * notifyDevPhoto or getListItem, shows or hides the delete icon on every row at once, and each
 * setter redraws the list through notifyDataSetChanged. Tapping a row's icon reports that row's
 * position to the listener set by setOnDeviceClickListener.
 */
package com.ixralin.app.bluetooth.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixralin.app.HYWifiSocket.R;
import com.ixralin.app.adapter.NewShareDeviceAdapter;
import com.ixralin.app.utility.TextSizeUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

public class RadioStationAdapter extends BaseAdapter {

	/**
	 * getView reads rows by index, and each map must carry a "content" key whose value is a
	 * decimal integer string; getListItem replaces the whole list.
	 */
	private ArrayList<HashMap<String, String>> data;
	private NewShareDeviceAdapter.OnDeviceClickListener mOnDeviceClickListener;
	private Context mContext;
	/**
	 * Applies to all rows together, not to one position.
	 */
	protected boolean isSelect;
	/**
	 * Keeps one fractional digit, so a scaled value of 98.1 prints as "98.1", and values below 1
	 * print with no leading zero, e.g. ".5".
	 */
	private DecimalFormat mDecimalFormat=new DecimalFormat("###.0");
	
	public RadioStationAdapter(Context context, ArrayList<HashMap<String, String>> data) {
		mContext = context;
		this.data = data;
	}
	
	/**
	 * 设置点击事件
	 * @param onDeviceClickListener
	 */
	public void setOnDeviceClickListener(NewShareDeviceAdapter.OnDeviceClickListener onDeviceClickListener){
		mOnDeviceClickListener = onDeviceClickListener;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list shows no rows instead of failing.
		return data != null ? data.size() : 0;
	}
	
	public void isSelect(boolean flag){
		isSelect = flag;
		notifyDataSetChanged();
	}


	@Override
	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * Only the flag is stored; the position argument does not change which rows show the icon,
	 * since every row reads the same flag.
	 */
	public void notifyDevPhoto(int position,boolean isSelect) {
		this.isSelect = isSelect;
		notifyDataSetChanged();
	}
	
	public void getListItem(ArrayList<HashMap<String, String>> datas,boolean isSelect) {
		this.data = datas;
		this.isSelect = isSelect;
		notifyDataSetChanged();
	}

	@Override
	public Object getItem(int position) {
		// Returns the index itself rather than the row's map, so callers that need the map must
		// read it from the list they passed in.
		return position;
	}
	/**
	 * Only the second factor is used below: a channel of 98100 times 0.001 gives 98.1, shown as
	 * "FM 98.1".
	 */
	private static final float[] mCoefficient = new float[]{0.1F, 0.001F};
	@Override
	@SuppressLint("DefaultLocale")
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_radio_view, parent, false);
			holder = new ViewHolder();
			holder.band_item_value = (TextView) TextSizeUtil.findLayoutViewById(R.id.band_item_value, convertView);
			holder.band_item_select_img = (ImageView) TextSizeUtil.findLayoutViewById(R.id.band_item_select_img, convertView);
			holder.bluetooth_band_layout = (RelativeLayout) TextSizeUtil.findLayoutViewById(R.id.bluetooth_band_layout, convertView);
			holder.bluetooth_item_layout = (RelativeLayout) TextSizeUtil.findLayoutViewById(R.id.bluetooth_item_layout, convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		if (getCount() > 0) {
			// Integer.valueOf throws NumberFormatException if the value is not a whole number, and
			// a missing key fails at toString.
			int mChannel=Integer.valueOf(data.get(position).get("content").toString());
			holder.band_item_value.setText("FM "+mDecimalFormat.format(mChannel * mCoefficient[1]));
			if (isSelect) {
				holder.band_item_select_img.setVisibility(View.VISIBLE);
			} else {
				holder.band_item_select_img.setVisibility(View.GONE);
			}
		}
		// The listener is attached on every bind, so a recycled view reports its current position
		// rather than the one it was first built for.
		holder.band_item_select_img.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (mOnDeviceClickListener!=null) {
					mOnDeviceClickListener.onDeleteClickListener(position);
				}
			}
		});
		return convertView;
	}

	final class ViewHolder {
		TextView band_item_value;
		ImageView band_item_select_img;
		RelativeLayout bluetooth_band_layout;
		RelativeLayout bluetooth_item_layout;
	}
}
