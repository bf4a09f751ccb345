/*
 * Shows a list of SmartAppliance devices, one row per device with its name, and reports taps on a
 * row's image area to an OnItemFuncClickListener. getView inflates a row layout only for new views
 * and keeps the looked-up widgets in a ViewHolder stored as the view tag. The list reference can
 * be swapped with notify, which redraws, or replaced by an empty list with clearData, which does
 * not.
 */
package com.ixralin.app.adapter;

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
import com.ixralin.app.utility.TextSizeUtil;
import com.ixralin.device.SmartAppliance;

import java.util.ArrayList;
import java.util.List;

public class ShareDeviceAdapter extends BaseAdapter {
	private LayoutInflater inflater = null;
	private List<SmartAppliance> data = null;
	private Activity mContext;
	public ShareDeviceAdapter(Activity context,List<SmartAppliance> dataorder) {
		mContext = context;
		this.data = dataorder;
		inflater = (LayoutInflater) mContext.getSystemService(mContext.LAYOUT_INFLATER_SERVICE);
	}
	/**
	 * Tap callback; pos is the zero-based row position, the same index getItem uses.
	 */
	public interface OnItemFuncClickListener {
		void OnItemFuncaddClick(int pos);
	}
	/**
	 * Stays null until setOnItemFuncClickListener is called, and the click handler uses it without
	 * a check, so it must be set before rows are tapped.
	 */
	OnItemFuncClickListener mOnItemFuncClickListener;
	public void setOnItemFuncClickListener(
			OnItemFuncClickListener mOnItemFuncClickListener) {
		this.mOnItemFuncClickListener = mOnItemFuncClickListener;
	}
	
	/**
	 * Replaces the reference with a fresh empty list; the caller's list stays as it was, and no
	 * redraw is requested here, so old rows stay on screen until notifyDataSetChanged runs.
	 */
	public void clearData() {
		data = null;
		data = new ArrayList<SmartAppliance>();
	}
	@Override
	public int getCount() {
		// A null list counts as zero rows.
		return data != null ? data.size() : 0;
	}

	@Override
	public SmartAppliance getItem(int position) {
		// Out-of-range positions throw IndexOutOfBoundsException by the List contract.
		return data.get(position);
	}
/**
 * Adopts the caller's list by reference and redraws; passing null leaves zero rows because
 * getCount tolerates null.
 */
public void notify(List<SmartAppliance> list){
	this.data = list;
	notifyDataSetChanged();
}
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View vi;
        final ViewHolder holder;
        if(convertView==null){
            vi = inflater.inflate(R.layout.item_sharedevice_list, null);
            holder=new ViewHolder();
            holder.device_img= (ImageView) TextSizeUtil.findLayoutViewById(R.id.device_img, vi);
            holder.item_device_name_text= (TextView) TextSizeUtil.findLayoutViewById(R.id.item_device_name_text, vi);
            holder.item_device_desc_text = (TextView) TextSizeUtil.findLayoutViewById(R.id.item_device_desc_text, vi);
            holder.item_device_desc_layout=(LinearLayout) TextSizeUtil.findLayoutViewById(R.id.item_device_desc_layout, vi);
            holder.item_device_layout = (LinearLayout) TextSizeUtil.findLayoutViewById(R.id.item_device_layout, vi);
            holder.device_img_layout=(RelativeLayout) TextSizeUtil.findLayoutViewById(R.id.device_img_layout, vi);
            vi.setTag(holder);
        }else{
            vi=convertView;
            holder = (ViewHolder) vi.getTag();
        }
    	
// Skips binding when the list is empty; otherwise position is in range because the list view asks
// only for positions below getCount.
if(getCount()>0){
		SmartAppliance ms =	  data.get(position);
			holder.item_device_name_text.setText(new StringBuilder().append(ms.devName).toString());
}
	// The description line is hidden on every row.
	holder.item_device_desc_text.setVisibility(View.GONE);
			// A new listener is attached on every bind so a recycled row reports its current
			// position.
			holder.device_img_layout.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					mOnItemFuncClickListener.OnItemFuncaddClick(position);
				}
			});
		return vi;
	}

	static class ViewHolder {
		ImageView device_img;
		TextView item_device_name_text;
		TextView item_device_desc_text;
		LinearLayout item_device_desc_layout;
		LinearLayout item_device_layout;
		RelativeLayout device_img_layout;
	}
}
