/*
 * Shows a LinkedList of Records by record id, with an edit mark that appears only in selection
 * mode and then reflects each record's choice flag. Taps on the mark go to a caller-supplied
 * listener with the row position. The caller sets the mode with setSelect and hands in new lists
 * through notify, which redraws. getCount treats a null list as empty, so rows can be requested
 * before any data arrives. The constructor also initialises the shared Universal Image Loader
 * instance and builds display options.
 */
package com.ixralin.app.media.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixralin.app.HYWifiSocket.R;
import com.ixralin.app.media.model.Records;
import com.ixralin.app.utility.TextSizeUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.LinkedList;

public class MediaWarmAdapter extends BaseAdapter {

	private LinkedList<Records> data = null; // 数据列表
	private LayoutInflater inflater = null;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;
	private Activity mContext;
	OnItemFuncClickListener mOnItemFuncClickListener;
	/**
	 * Read through isSelect() on every bind; setSelect does not redraw by itself, so a redraw has
	 * to follow for the change to show.
	 */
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

	public MediaWarmAdapter(Activity context,LinkedList<Records> rdlist) {
		mContext=context;
		data=rdlist;
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(ImageLoaderConfiguration.createDefault(context));
		options = new DisplayImageOptions.Builder()
				.imageScaleType(ImageScaleType.EXACTLY)
				.showImageOnLoading(R.drawable.icon_loader_err)
				.showImageForEmptyUri(R.drawable.icon_loader_err)
				.showImageOnFail(R.drawable.icon_loader_err).cacheInMemory(false)
				.cacheOnDisk(false)
				.displayer(new FadeInBitmapDisplayer(500))
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	public Records records(int position) {
		return data.get(position);
	}

	/**
	 * Leaves an empty list but does not redraw; notify or notifyDataSetChanged has to follow for
	 * the rows to disappear.
	 */
	public void clearData(){
		data = null;
		data = new LinkedList<Records>();
	}

	@Override
	public int getCount() {
		// 未获取到列表时为0
		if (data == null || data.size() == 0) {
			// A zero count means the list view requests no rows, so getView is not reached while
			// data is null.
			return 0;
		} else {
			return data.size();
		}
	}

	/**
	 * Unlike the other adapters here, returns the Records entry itself; a null list or an
	 * out-of-range position throws from data.get.
	 */
	@Override
	public Records getItem(int position) {
		return data.get(position);
	}

	/**
	 * Keeps the passed list reference; LinkedList.get walks from an end of the list, so each
	 * lookup costs time that grows with the distance to that end.
	 */
	public void notify(LinkedList<Records> rdlist){
		data = rdlist;
		notifyDataSetChanged();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = convertView;
		ViewHolder holder = null;
		if (convertView == null) {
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
		
		holder.item_media_warm_img_layout.setVisibility(View.GONE);

		if (getCount() > 0) { 
			
			Records records=data.get(position);
			
			// With selection off the mark stays hidden whatever the record's flag; with it on, the
			// second check shows it and sets selected from isChoice.
			if(isSelect()){
				holder.item_media_warm_edit_img.setVisibility(View.VISIBLE);
			}else{
				holder.item_media_warm_edit_img.setVisibility(View.GONE);
			}
			holder.item_media_warm_value.setText(records.getRecordId());
			if(isSelect()){
				holder.item_media_warm_edit_img.setVisibility(View.VISIBLE);
				holder.item_media_warm_edit_img.setSelected(records.isChoice());
			}else{
				holder.item_media_warm_edit_img.setVisibility(View.GONE);
			}
			
		}
		
        // Replaced on every bind so a recycled view reports its current position;
        // setOnItemFuncClickListener must be called before any tap, since the listener is invoked
        // without a null check.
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
