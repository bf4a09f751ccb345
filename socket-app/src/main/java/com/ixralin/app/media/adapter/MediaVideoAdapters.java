/*
 * Shows a list of video File objects, each row with its lower-cased path and a thumbnail decoded
 * off the UI thread. Every bind starts a new background thread that builds the thumbnail through
 * getVideoThumbnail, waits one second and posts the bitmap to the activity's UI thread. Because
 * row views are recycled, the holder records which file it was last bound to, and a late bitmap is
 * applied only while that file still matches. createVideoThumbnail is a separate static helper
 * that reads a frame from a Uri through MediaMetadataRetriever reached by reflection; getView does
 * not call it.
 */
package com.ixralin.app.media.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixralin.app.HYWifiSocket.R;
import com.ixralin.app.media.activity.MediaVideoWallActivity;
import com.ixralin.app.utility.TextSizeUtil;

import java.io.File;
import java.lang.reflect.Method;
import java.util.List;

public class MediaVideoAdapters extends BaseAdapter {
	/**
	 * Replaced as a whole by notify or getListItem, which both store the passed reference and
	 * redraw.
	 */
	private List<File> data = null; // 数据列表
	private MediaVideoWallActivity mContext;
	private boolean isSelect;

	public MediaVideoAdapters(MediaVideoWallActivity context,
			List<File> devPhoto) {
		mContext = context;
		data = devPhoto;
	}

	public boolean isSelect() {
		return isSelect;
	}

	public void setSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	public void notify(List<File> devPhoto) {
		data = devPhoto;
		notifyDataSetChanged();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public File devPhoto(int position) {
		return data.get(position);
	}

	public void getListItem(List<File> deviceList) {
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
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_mediavideo_view, parent, false);

			holder = new ViewHolder();
			holder.photo_item_img = (ImageView) TextSizeUtil.findLayoutViewById(R.id.photo_item_img, convertView);
			holder.photo_item_select_img = (ImageView) TextSizeUtil.findLayoutViewById(R.id.photo_item_select_img, convertView);
			holder.photo_item_play_img = (ImageView) TextSizeUtil.findLayoutViewById(R.id.photo_item_play_img, convertView);
			holder.photo_item_play_value = (TextView) TextSizeUtil.findLayoutViewById(R.id.photo_item_play_value, convertView);
			holder.photo_item_layout = (RelativeLayout) TextSizeUtil.findLayoutViewById(R.id.photo_item_layout, convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		if (getCount() > 0) {
			final File pInfo=data.get(position);
			
				try {
					
					// The holder is copied into a final local so the anonymous thread can capture
					// it; boundFile is set here on the UI thread before the thread starts.
					final ViewHolder holder1 = holder;
					holder1.boundFile = pInfo;
					new Thread(){
						@Override
						public void run() {
							// Runs on the worker thread so decoding does not block scrolling; 200
							// by 200 is the size of the scaled result.
							Bitmap bit=getVideoThumbnail(pInfo.getAbsolutePath(),200, 200,2);
							try {
								// Delays posting by one second after decoding; an interrupt only
								// prints its trace and posting still goes ahead.
								Thread.sleep(1000);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							
							final Bitmap bitmap=bit;
							mContext.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									// If the view was rebound while the thread ran, boundFile no
									// longer equals pInfo and the stale bitmap is dropped. For
									// example, a view bound to x.mp4 and then reused for y.mp4
									// ignores x's result. A null bitmap leaves the current image
									// in place.
									if(bitmap!=null && pInfo.equals(holder1.boundFile)){
										holder1.photo_item_img.setImageBitmap(bitmap);
									}
								}
							});
						}
					}.start();
				} catch (Exception e) {
				}
			
			// The DefaultLocale lint suppression on getView covers this toLowerCase call, which
			// uses the default locale.
			holder.photo_item_play_value.setText(pInfo.getAbsolutePath().toLowerCase());
			
		}

		return convertView;
	}


	
    /** 
     * 获取视频缩略图 
     * 
     * @param filePath 视频的路径 
     * @param width 指定输出视频缩略图的宽度 
     * @param height 指定输出视频缩略图的高度度 
     * @param kind 缩略图类型 
     * @return 指定大小的视频缩略图 
     */  
    public static Bitmap getVideoThumbnail(String filePath, int width,  
            int height, int kind) {  
        Bitmap bitmap = null;  
        // 获取视频的缩略图  
        try {
        	// kind is passed straight to ThumbnailUtils.createVideoThumbnail, which decodes a
        	// frame of the video at filePath.
        	bitmap = ThumbnailUtils.createVideoThumbnail(filePath, kind);
        	// Scales and crops the frame to width by height; OPTIONS_RECYCLE_INPUT lets it recycle
        	// the full-size frame, so only the returned bitmap is usable afterwards.
        	bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height,  
        	        ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
		} catch (Exception e) {
			// On any exception the trace is printed and whatever was last assigned to bitmap is
			// returned, possibly null.
			e.printStackTrace();
		}
        return bitmap==null?null:bitmap;
    }  
    
    
    
    /** 
     * 方法说明：从视频获取位图。 
     *  
     * @param context 
     * @param uri :视频的地址 
     */  
    public static Bitmap createVideoThumbnail(Context context, Uri uri) {  
        Bitmap bitmap = null;  
        String className = "android.media.MediaMetadataRetriever";  
        Object objectMediaMetadataRetriever = null;  
        boolean useRelease = false;  
        Method release = null;  
        try {  
            // 通过反射调用 MediaMetadataRetriever  
            objectMediaMetadataRetriever = Class.forName(className).newInstance();  
            release = Class.forName(className).getMethod("release");  
            // Becomes true only once both the instance and its release method exist, so the
            // finally block calls release only when it can. For example, if setDataSource throws,
            // release still runs.
            useRelease = true;  
            Method setDataSourceMethod = Class.forName(className)  
                    .getMethod("setDataSource", Context.class, Uri.class);  
            setDataSourceMethod.invoke(objectMediaMetadataRetriever, context, uri);  
            Method getFrameAtTimeMethod = Class.forName(className).getMethod("getFrameAtTime");  
            // Calls the no-argument getFrameAtTime and casts its result to Bitmap; any failure
            // leaves bitmap null.
            bitmap = (Bitmap) getFrameAtTimeMethod.invoke(objectMediaMetadataRetriever);  
        } catch (Exception e) {  
            e.printStackTrace();  
        } finally {  
            if (useRelease) {  
                try {  
                    release.invoke(objectMediaMetadataRetriever);  
                } catch (Exception e) {  
                    e.printStackTrace();  
                }  
            }  
        }  
        return bitmap;  
    }  

	final class ViewHolder {
		ImageView photo_item_img;// 缩略图
		ImageView photo_item_select_img;// 是否选中
		ImageView photo_item_play_img;
		TextView photo_item_play_value;
		RelativeLayout photo_item_layout;
		/**
		 * File this holder's view was last bound to; the worker callback compares it before
		 * applying a thumbnail.
		 */
		File boundFile;
	}
}
