/*
 * Binds a list of HYTimer entries to list rows, one row per timer. Each row shows a one-based
 * index, the timer name, seven weekday flags, a start and an end time with their action labels, a
 * repeat icon and an enabled toggle. getView inflates the row layout only for a new view, caches
 * its widgets in a ViewHolder kept as the view tag, and reuses them when the list hands back a
 * recycled view. The adapter holds the caller's list by reference, so clearData and any outside
 * change act on the same list; outside changes need notifyDataSetChanged before they show. Tapping
 * the enabled icon flips its state at once and reports the row position to the registered
 * OnItemFuncClickListener.
 */
package com.ixralin.app.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixralin.protocol.honyar.HYTimer;
import com.ixralin.app.HYWifiSocket.R;
import com.ixralin.app.utility.DateUtil;
import com.ixralin.app.utility.TextSizeUtil;

import java.util.ArrayList;

public class SQTaskTimingAdapter extends BaseAdapter {
	private Activity mContext;
	private LayoutInflater inflater = null;
	private ArrayList<HYTimer> timers;
	/**
	 * Callback for taps on a row's enabled icon; pos is the zero-based row position, which is also
	 * the index into the timer list.
	 */
	public interface OnItemFuncClickListener {
		void OnItemFuncblockClick(int pos);
	}
	/**
	 * Stays null until setOnItemFuncClickListener is called; the click handler in getView
	 * dereferences it without a check, so it must be set before a row can be tapped.
	 */
	OnItemFuncClickListener mOnItemFuncClickListener;
	public void setOnItemFuncClickListener(
			OnItemFuncClickListener mOnItemFuncClickListener) {
		this.mOnItemFuncClickListener = mOnItemFuncClickListener;
	}
	/**
	 * Keeps the given list itself, not a copy, so later changes the caller makes to that list are
	 * what getCount and getView see.
	 */
	public SQTaskTimingAdapter(Activity context, ArrayList<HYTimer> timers) {
		mContext = context;
		this.timers = timers;
		inflater = (LayoutInflater) mContext.getSystemService(mContext.LAYOUT_INFLATER_SERVICE);
	}
	/**
	 * Empties the same list object the caller passed in, then asks attached views to redraw; a
	 * null list here would throw, although getCount tolerates null.
	 */
	public void clearData() {
		timers.clear();
		notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		// A null list counts as empty, so the list view draws no rows instead of failing.
		return timers != null ? timers.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, boxed as an Integer, not the HYTimer; callers needing the
		// timer must index the list they passed in.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View vi=convertView;
        final ViewHolder holder;
        // Only a fresh row pays for inflation and the view lookups; because no parent is passed to
        // inflate, the root's layout parameters from the XML are not applied.
        if(convertView==null){
        	holder=new ViewHolder();
            vi = inflater.inflate(R.layout.item_sqtask_timing_list, null);
            holder.task_timing_item_all_layout=(LinearLayout) TextSizeUtil.findLayoutViewById(R.id.task_timing_item_all_layout, vi);
             holder.task_timing_item_left_layout=(LinearLayout) TextSizeUtil.findLayoutViewById(R.id.task_timing_item_left_layout, vi);
            holder.task_use_img=(ImageView) TextSizeUtil.findLayoutViewById(R.id.task_use_img, vi);
            holder.task_timing_item_right_layout=(RelativeLayout) TextSizeUtil.findLayoutViewById(R.id.task_timing_item_right_layout, vi);
            		holder.task_timing_item_layout=(RelativeLayout) TextSizeUtil.findLayoutViewById(R.id.task_timing_item_layout, vi);
            				holder.task_timing_sort_btm = (TextView) TextSizeUtil
            						.findLayoutViewById(R.id.task_timing_sort_btm, vi);
            				holder.task_timing_item_name = (TextView) TextSizeUtil
            						.findLayoutViewById(R.id.task_timing_item_name, vi);
            	holder.task_timing_power_layout= (RelativeLayout) TextSizeUtil.findLayoutViewById(R.id.task_timing_power_layout, vi);
            			 	holder.task_timing_continuepower_layout = (LinearLayout) TextSizeUtil
            	            					.findLayoutViewById(R.id.task_timing_continuepower_layout, vi);
            	            				holder.task_timing_continuepower_value = (TextView) TextSizeUtil
            	            						.findLayoutViewById(R.id.task_timing_continuepower_value, vi);
            	            				holder.task_timing_continuepower_desc = (TextView) TextSizeUtil
            	            						.findLayoutViewById(R.id.task_timing_continuepower_desc, vi);
            	            				holder.task_timing_continuepower_more = (TextView) TextSizeUtil
            	            						.findLayoutViewById(R.id.task_timing_continuepower_more, vi);

            	            				holder.task_timing_breakpower_layout = (LinearLayout) TextSizeUtil
            	            						.findLayoutViewById(R.id.task_timing_breakpower_layout, vi);
            	            				holder.task_timing_breakpower_desc = (TextView) TextSizeUtil
            	            						.findLayoutViewById(R.id.task_timing_breakpower_desc, vi);
            	            				holder.task_timing_breakpower_value = (TextView) TextSizeUtil
            	            						.findLayoutViewById(R.id.task_timing_breakpower_value, vi);
            	           holder.task_timing_week_layout = (LinearLayout) TextSizeUtil
            	            							.findLayoutViewById(R.id.task_timing_week_layout, vi);
            	            				holder.task_timing_circulation_img = (ImageView) TextSizeUtil
            	    							.findLayoutViewById(R.id.task_timing_circulation_img, vi);
            	    					holder.task_timing_mon_value = (TextView) TextSizeUtil
            	    							.findLayoutViewById(R.id.task_timing_mon_value, vi);
            	    					holder.task_timing_tues_value = (TextView) TextSizeUtil
            	    							.findLayoutViewById(R.id.task_timing_tues_value, vi);
            	    					holder.task_timing_wednes_value = (TextView) TextSizeUtil
            	    							.findLayoutViewById(R.id.task_timing_wednes_value, vi);
            	    					holder.task_timing_thurs_value = (TextView) TextSizeUtil
            	    							.findLayoutViewById(R.id.task_timing_thurs_value, vi);
            	    					holder.task_timing_fri_value = (TextView) TextSizeUtil
            	    							.findLayoutViewById(R.id.task_timing_fri_value, vi);
            	    					holder.task_timing_satur_value = (TextView) TextSizeUtil
            	    							.findLayoutViewById(R.id.task_timing_satur_value, vi);
            	    					holder.task_timing_sun_value = (TextView) TextSizeUtil
            	    							.findLayoutViewById(R.id.task_timing_sun_value, vi);
            // Storing the holder as the tag is what lets the else branch recover the cached
            // widgets from a recycled view.
            vi.setTag(holder);
        }else{
            holder = (ViewHolder) vi.getTag();
        }
		// Indexes the list directly, so position must be below getCount; a null entry skips all
		// binding below and the recycled row keeps whatever the previous row showed.
		HYTimer schedule = timers.get(position);
		if(schedule != null){
			// Concatenation runs left to right, so position 0 gives 0 + 1 = 1 and then "1": rows
			// are numbered from one.
			holder.task_timing_sort_btm.setText(position + 1+"");
			holder.task_timing_sort_btm.setText(position + 1+"");
			// Builds a String from schedule.name and trims it; trim drops every leading and
			// trailing char up to a space, which includes any zero padding characters.
			holder.task_timing_item_name.setText(new String(schedule.name).trim());
			 // Each weekday label is marked selected exactly when that day's flag is set, and is
			 // set on every bind so recycled rows never keep stale flags.
			 holder.task_timing_mon_value.setSelected(schedule.monday);
			 holder.task_timing_tues_value.setSelected(schedule.tuesday);
			 holder.task_timing_wednes_value.setSelected(schedule.wedensay);
			 holder.task_timing_thurs_value.setSelected(schedule.thirday);
			 holder.task_timing_fri_value.setSelected(schedule.friday);
			 holder.task_timing_satur_value.setSelected(schedule.saturday);
			 holder.task_timing_sun_value.setSelected(schedule.sunday);
			 // An enabled start picks its label from startAction; a disabled start shows the
			 // [--:--] placeholder with the same label the startAction true branch uses.
			 if(schedule.startEnable){
				 if(schedule.startAction){
					 holder.task_timing_continuepower_desc.setText("通电");
				 }else{
					 holder.task_timing_continuepower_desc.setText("断电");
				 }
					// The hour has 8 added and is passed as a decimal string to
					// DateUtil.getUtcTime, whose int result is padded; e.g. startHour 3 sends
					// "11", and a returned 9 with startMintue 5 prints [09:05].
					holder.task_timing_continuepower_value.setText("["+pare(DateUtil.getUtcTime(schedule.startHour+8+""))+":"+pare(schedule.startMintue)+"]");
			 }else{
				 holder.task_timing_continuepower_value.setText("[--:--]");
				 holder.task_timing_continuepower_desc.setText("通电");
			 }
			 // The end time mirrors the start logic, except that a disabled end falls back to the
			 // label the startAction false branch uses.
			 if(schedule.endEnable){
				 holder.task_timing_breakpower_value.setText("["+pare(DateUtil.getUtcTime(schedule.endHour+8+""))+":"+pare(schedule.endMintue)+"]");
				 if(schedule.endAction){
					 holder.task_timing_breakpower_desc.setText("通电");
				 }else{
					 holder.task_timing_breakpower_desc.setText("断电");
				 }
			 }else{
				 holder.task_timing_breakpower_value.setText("[--:--]");
				 holder.task_timing_breakpower_desc.setText("断电");
			 }
			 // Control values 1 and 3 show the highlighted repeat icon; every other value,
			 // including 0 and 2, shows the plain one.
			 if(schedule.control == 1||schedule.control == 3) {
					holder.task_timing_circulation_img
							.setImageResource(R.drawable.task_circulation_img_true); 
				} else {
					holder.task_timing_circulation_img
							.setImageResource(R.drawable.task_circulation_img);
				}
			// Set on every bind from timerEnable, which also undoes any local flip made by an
			// earlier tap on this recycled view.
			if(schedule.timerEnable) 				{
				holder.task_use_img.setSelected(true);
		
			}else{
				holder.task_use_img.setSelected(false);
	
			}
			// Logs the name and the seven weekday flags under the tag "hw" each time a row is
			// bound.
			Log.d("hw",new String(schedule.name)+schedule.monday+":"+":"+schedule.tuesday+":"+schedule.wedensay+":"+schedule.thirday+":"+schedule.friday+":"+schedule.saturday+":"+schedule.sunday);
		}
	    final ViewHolder holder1=holder;
		// A new listener is attached on every bind so a recycled view reports its current
		// position, not the one it was first created for.
		holder.task_use_img.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Flips the icon before the callback so the row shows the new state at once;
				// timerEnable is not changed here, so the next bind shows whatever the timer holds
				// by then.
				holder1.task_use_img.setSelected(!holder1.task_use_img.isSelected());
				mOnItemFuncClickListener.OnItemFuncblockClick(
						position);
			}
		});
		
		return vi;
	}
	 /**
	  * Pads to two digits: 7 gives "07", 12 gives "12"; values of 100 or more come back unchanged,
	  * e.g. "100".
	  */
	 private String pare(int i){  
		    return i<10?"0"+i:""+i;  
	    }  
	/**
	 * Caches widget references per row view so getView need not search the view tree again on
	 * reuse; only fields filled in getView hold views.
	 */
	static class ViewHolder {
		TextView task_timing_sort_btm = null;
		TextView task_timing_item_name = null;
		ImageView sqtask_timing_delete_img;
		ImageView task_use_img;
		
		TextView 		task_timing_mon_value;TextView 	task_timing_tues_value;TextView 	task_timing_wednes_value;
		TextView 		task_timing_thurs_value;TextView 	task_timing_fri_value;TextView 	task_timing_satur_value;
		TextView		task_timing_sun_value;
		LinearLayout task_timing_item_all_layout,task_timing_item_left_layout;
		RelativeLayout task_timing_item_right_layout;
		RelativeLayout task_timing_item_layout;
		RelativeLayout task_timing_power_layout;
		LinearLayout task_timing_continuepower_layout;
		TextView task_timing_continuepower_value;
		TextView task_timing_continuepower_desc;
		TextView task_timing_continuepower_more;
		LinearLayout task_timing_breakpower_layout;
		TextView task_timing_breakpower_desc;
		TextView task_timing_breakpower_value;
		LinearLayout task_timing_week_layout;
		
		ImageView task_timing_circulation_img;
		
	}


	
}
