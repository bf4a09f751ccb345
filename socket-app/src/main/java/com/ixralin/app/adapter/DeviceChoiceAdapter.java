/*
 * Binds a list of device rows, each a map that may carry "imgId" (a drawable resource id whose
 * string form parses as an int) and "deviceName". The constructor keeps the caller's list by
 * reference. getView inflates item_mineinfo_list only when no recycled view is supplied, caches
 * its child views in a ViewHolder stored as the view's tag, and then rebinds name, image and
 * description visibility on every call.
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
 * 
 * 功能：设备列表适配器
 */
public class DeviceChoiceAdapter extends BaseAdapter {
	private Activity mContext;//上下文
	
	private LayoutInflater inflater = null;//布局填充器
	private List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();//设备数据
	
	/**
	 * 构造方法
	 * @param context   上下文
	 * @param dataorder 设备数据
	 */
	public DeviceChoiceAdapter(Activity context, List<Map<String, Object>> dataorder) {
		mContext = context;
		data = dataorder;
		inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	/**
	 * 清空数据
	 */
	public void clearData() {
		// Swaps in a new empty list, so the list passed to the constructor is no longer referenced
		// and getCount reports 0 from now on.
		data = null;
		data = new ArrayList<Map<String, Object>>();
	}
	
	/**
	 * 获取数据大小
	 */
	public int getCount() {
		// The null guard returns 0 rows rather than throwing.
		return data != null ? data.size() : 0;
	}
	
	/**
	 * 根据索引值返回对应视图的数据对象
	 */
	public Object getItem(int position) {
		// Returns the boxed position, not the row map, so callers that need the map index the data
		// themselves.
		return position;
	}
	
	/**
	 * 根据索引值返回对应视图的Id值
	 */
	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * 获取列表项视图
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// The first use of a row view inflates it and builds the holder. Recycled views skip the
		// lookups and reuse the holder from the tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_mineinfo_list, null);
			holder = new ViewHolder();
			holder.device_img = (ImageView) TextSizeUtil.findLayoutViewById(R.id.device_img, convertView);
			holder.item_device_name_text = (TextView) TextSizeUtil.findLayoutViewById(R.id.item_device_name_text, convertView);//设备名称
			holder.item_device_desc_text = (TextView) TextSizeUtil.findLayoutViewById(R.id.item_device_desc_text, convertView);//设备描述
			holder.item_device_desc_layout = (LinearLayout) TextSizeUtil.findLayoutViewById(R.id.item_device_desc_layout, convertView);//设备描述布局
			holder.item_device_layout = (LinearLayout) TextSizeUtil.findLayoutViewById(R.id.item_device_layout, convertView);//设备布局
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		if(data!=null && data.get(position)!=null){
			if(data.get(position).containsKey("imgId")){//设备图片
				// The value is parsed through toString, so both an Integer and a numeric String
				// work. Any other text throws NumberFormatException.
				holder.device_img.setBackgroundResource(Integer.parseInt(data.get(position).get("imgId").toString()));
			}
			if(data.get(position).containsKey("deviceName")){//设备名称
				holder.item_device_name_text.setText(data.get(position).get("deviceName").toString());
			}else{
				// Setting an empty name clears the text a recycled view may still show from an
				// earlier row.
				holder.item_device_name_text.setText("");
			}
			// The description line is hidden for every row.
			holder.item_device_desc_text.setVisibility(View.GONE);
		}
		return convertView;
	}
	
	/**
	 * 列表项视图缓存
	 */
	static class ViewHolder {
		ImageView device_img = null;
		TextView item_device_name_text = null;//设备名称
		TextView item_device_desc_text = null;//设备描述
		LinearLayout item_device_desc_layout = null;//设备描述布局
		LinearLayout item_device_layout = null;//设备布局
	}
}
