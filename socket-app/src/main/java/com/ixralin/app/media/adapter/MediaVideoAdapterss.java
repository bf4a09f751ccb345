/*
 * Shows VideoInfo file names with an edit mark whose selected state mirrors each entry's choice
 * flag, and forwards taps on that mark to a caller-supplied listener with the row position. The
 * adapter never changes the choice flags itself, so the caller updates them and calls notify to
 * redraw. Only the mark's selected state is set here, never its visibility.
 */
package com.ixralin.app.media.adapter;

import android.app.Activity;
import android.content.Context;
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

public class MediaVideoAdapterss extends BaseAdapter{

	private List<VideoInfo> data = null; // 数据列表
	/**
	 * Per instance; each construction sets it to an inflater
	 * from the activity passed in.
	 */
	private LayoutInflater inflater = null;
	private Activity mContext;
	/**
	 * Must be set through setOnItemFuncClickListener before any mark is tapped, because the click
	 * handler calls it without a null check.
	 */
	OnItemFuncClickListener mOnItemFuncClickListener;
	private boolean isSelect;

	public interface OnItemFuncClickListener {
		public void OnItemFuncblockClick(int position);
	}

	public void setOnItemFuncClickListener(
			OnItemFuncClickListener mOnItemFuncClickListener) {
		this.mOnItemFuncClickListener = mOnItemFuncClickListener;
	}
	
	public boolean isSelect() {
		return isSelect;
	}

	public void setSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}

	public MediaVideoAdapterss(Activity context,List<VideoInfo> devFile) {
		mContext=context;
		data=devFile;
		inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return data.size();
	}
	
	/**
	 * Returns the same backing entry as devFile for the same position.
	 */
	public  VideoInfo devPhoto(int position){
		return data.get(position);
	}

	public void notify(List<VideoInfo> devFile){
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
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = convertView;
		ViewHolder holder = null;
		if (convertView == null) {
			// Inflated with a null parent, so the layout parameters declared on the item root are
			// not applied against the list.
			view = inflater.inflate(R.layout.item_media_warm_view, null);
			holder = new ViewHolder();
			holder.item_media_warm_edit_img = (ImageView) TextSizeUtil
					.findLayoutViewById(R.id.item_media_warm_edit_img, view);
			holder.item_media_warm_img = (ImageView) TextSizeUtil
					.findLayoutViewById(R.id.item_media_warm_img, view);
			holder.item_media_warm_value = (TextView) TextSizeUtil
					.findLayoutViewById(R.id.item_media_warm_value, view);
			holder.item_media_warm_display_img = (ImageView) TextSizeUtil
					.findLayoutViewById(R.id.item_media_warm_display_img, view);

			holder.item_media_warm_desc_layout = (LinearLayout) TextSizeUtil
					.findLayoutViewById(R.id.item_media_warm_desc_layout, view);
			holder.item_media_warm_layout = (LinearLayout) TextSizeUtil
					.findLayoutViewById(R.id.item_media_warm_layout, view);
			holder.item_media_warm_img_layout = (RelativeLayout)TextSizeUtil
					.findLayoutViewById(R.id.item_media_warm_img_layout, view);
			
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		
		// Hidden on every bind, so the image area never appears.
		holder.item_media_warm_img_layout.setVisibility(View.GONE);

		if (getCount() > 0) {
			VideoInfo pInfo=data.get(position);
			// Set on every bind so a recycled view does not keep the previous row's selected
			// state.
			holder.item_media_warm_edit_img.setSelected(pInfo.isChoice());
			holder.item_media_warm_value.setText(pInfo.getmFile().getName());
		}
		
        // A new listener replaces the one from the row this view showed before, so the reported
        // position is always the current one; for example, a view moved from row 2 to row 9
        // reports 9.
        holder.item_media_warm_edit_img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mOnItemFuncClickListener.OnItemFuncblockClick(position);
			}
		});
		
		return view;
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
