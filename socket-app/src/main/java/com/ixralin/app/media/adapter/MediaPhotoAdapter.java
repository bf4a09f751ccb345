/*
 * Binds a list of PhotoInfo entries to rows, showing each photo's local file through the Universal
 * Image Loader singleton and overlaying a selection mark. Callers can swap the whole list with
 * getListItem or flip one entry's choice flag with notifyDevPhoto. Both also set the shared
 * isSelect mode and trigger a redraw, after which getView reads the mode and each entry's flag to
 * decide whether the mark shows. The constructor initialises the loader with a default
 * configuration before any row is drawn.
 */
package com.ixralin.app.media.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixralin.app.HYWifiSocket.R;
import com.ixralin.app.media.model.PhotoInfo;
import com.ixralin.app.utility.TextSizeUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.List;

public class MediaPhotoAdapter extends BaseAdapter {

	private List<PhotoInfo> data = null; // 数据列表
	private Context mContext;
	protected ImageLoader imageLoader;
	protected DisplayImageOptions options;
	/**
	 * Selection mode shared by every row; while it is false no selection mark is shown, whatever
	 * an entry's choice flag says.
	 */
	protected boolean isSelect;

	public MediaPhotoAdapter(Context context, List<PhotoInfo> devPhoto) {
		mContext = context;
		data = devPhoto;
		imageLoader = ImageLoader.getInstance();
		// The loader has to be initialised before getView calls displayImage, so this runs in the
		// constructor ahead of any binding.
		imageLoader.init(ImageLoaderConfiguration.createDefault(context));
		options = new DisplayImageOptions.Builder()
				.imageScaleType(ImageScaleType.EXACTLY)
				.showImageOnLoading(R.drawable.icon_loader_err)
				.showImageForEmptyUri(R.drawable.icon_loader_err)
				.showImageOnFail(R.drawable.icon_loader_err)
				.cacheInMemory(false)
				.cacheOnDisk(false)
				.displayer(new FadeInBitmapDisplayer(500))
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * Returns the backing list entry itself; getItem returns only the position.
	 */
	public PhotoInfo devPhoto(int position) {
		return data.get(position);
	}
	
	/**
	 * For example, notifyDevPhoto(3, true, true) turns selection mode on and sets entry 3's flag,
	 * so after the redraw row 3 shows its mark and rows whose flag is false hide theirs.
	 */
	public void notifyDevPhoto(int position, boolean isChoice, boolean isSelect) {
		this.isSelect = isSelect;
		data.get(position).setChoice(isChoice);
		notifyDataSetChanged();
	}
	
	/**
	 * Keeps the passed list reference as the new data and redraws with the given mode.
	 */
	public void getListItem(List<PhotoInfo> deviceList, boolean isSelect) {
		this.isSelect = isSelect;
		data = deviceList;
		notifyDataSetChanged();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@SuppressLint("DefaultLocale")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A view is inflated only when none is offered for reuse, and its looked-up children are
		// cached in the tag so later binds skip the lookups.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_mediaphoto_view, parent, false);

			holder = new ViewHolder();
			holder.photo_item_img = (ImageView) TextSizeUtil.findLayoutViewById(R.id.photo_item_img, convertView);
			holder.photo_item_select_img = (ImageView) TextSizeUtil.findLayoutViewById(R.id.photo_item_select_img, convertView);
			holder.photo_item_layout = (RelativeLayout) TextSizeUtil.findLayoutViewById(R.id.photo_item_layout, convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		 
        if (getCount()>0) { 
        	PhotoInfo pInfo=data.get(position);
        	
        	// Every branch sets visibility explicitly, because a recycled view may still carry the
        	// mark from the row it showed before.
        	if(this.isSelect){
        		//可选择
        		if(pInfo.isChoice()){
        			holder.photo_item_select_img.setVisibility(View.VISIBLE);
        		}else{
        			holder.photo_item_select_img.setVisibility(View.GONE);
        		}
        	}else{
        		holder.photo_item_select_img.setVisibility(View.GONE);
        	}
        	
        	imageLoader.displayImage("file://"+pInfo.getmFile().getAbsolutePath(), holder.photo_item_img);
        	holder.photo_item_img.setScaleType(ImageView.ScaleType.FIT_XY);
        } 
		 
		 
		return convertView; 
	}

	final class ViewHolder {
		ImageView photo_item_img = null;// 图片
		ImageView photo_item_select_img = null;//是否选中
		RelativeLayout photo_item_layout;
	}
}
