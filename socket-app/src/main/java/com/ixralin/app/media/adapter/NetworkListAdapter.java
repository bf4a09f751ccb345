/*
 * Feeds a list of WifiWLan entries to a list view, one row per network. Each row shows the SSID, a
 * signal icon picked from an intensity of 0 to 4, and a marker when the link status is "2".
 * setListItem swaps in a new list and triggers a redraw. getItems gives typed access to entries,
 * because getItem returns null. Rows reuse a recycled convertView whose tag holds a
 * TerminalNetworkViewHolder, so each child view is looked up only once.
 */
package com.ixralin.app.media.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixralin.app.HYWifiSocket.R;
import com.ixralin.app.media.model.WifiWLan;
import com.ixralin.app.utility.TextSizeUtil;

import java.util.ArrayList;

public class NetworkListAdapter extends BaseAdapter
{
	private ArrayList<WifiWLan> wifiWLans;
	private LayoutInflater mInflater;
	
	public NetworkListAdapter(Context context,
			ArrayList<WifiWLan> wifiWLans)
	{
		mInflater = LayoutInflater.from(context);
		this.wifiWLans = wifiWLans;
	}

	/**
	 * Reads straight from the backing list, so an out-of-range position throws and a null list
	 * fails with a NullPointerException.
	 */
	public WifiWLan getItems(int position) {
		return wifiWLans.get(position);
	}
	
	/**
	 * Keeps the given list reference itself; notifyDataSetChanged makes the list view query
	 * getCount and getView again.
	 */
	public void setListItem(ArrayList<WifiWLan> listItem)
	{
		this.wifiWLans = listItem;
		notifyDataSetChanged();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public int getCount() {
		// A null list is shown as zero rows rather than failing.
		return wifiWLans != null ? wifiWLans.size() : 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		TerminalNetworkViewHolder mViewHolder = null;
		if(wifiWLans == null || wifiWLans.size() <=0){
			return null;
		}
		// A new row is inflated and its children found once; later calls get the holder back from
		// the tag.
		if (null == convertView) { 
			mViewHolder = new TerminalNetworkViewHolder();
			convertView = mInflater.inflate(R.layout.item_network_list_view, null);
			TextSizeUtil.findLayoutViewById(R.id.wfNetwork, convertView);
			mViewHolder.ivEncrypt = (ImageView) TextSizeUtil.findLayoutViewById(R.id.ivEncrypt, convertView);
			mViewHolder.ivSignal = (ImageView) TextSizeUtil.findLayoutViewById(R.id.ivSignal, convertView);
			mViewHolder.tvTitle = (TextView) TextSizeUtil.findLayoutViewById(R.id.tvTitle, convertView);
			mViewHolder.imgPitchon = (ImageView) convertView.findViewById(R.id.imgPitchon);
			convertView.setTag(mViewHolder);
		}else {
			mViewHolder = (TerminalNetworkViewHolder) convertView.getTag();  
		}
		WifiWLan wifiLwan = wifiWLans.get(position);
		// Intensity must be a decimal integer string, or parseInt throws; values outside 0 to 4
		// leave the icon as it was, which on a recycled row is the previous row's icon.
		int dblQuality = Integer.parseInt(wifiLwan.getIntensity());
		if(dblQuality == 0){
			mViewHolder.ivSignal.setImageResource(R.drawable.wifi0);
		}else if(dblQuality == 1){
			mViewHolder.ivSignal.setImageResource(R.drawable.wifi1);
		}else if(dblQuality == 2){
			mViewHolder.ivSignal.setImageResource(R.drawable.wifi2);
		}else if(dblQuality == 3){
			mViewHolder.ivSignal.setImageResource(R.drawable.wifi3);
		}else if(dblQuality == 4){
			mViewHolder.ivSignal.setImageResource(R.drawable.wifi4);
		}
		
		// Both branches set visibility, so a recycled row never keeps the marker from another
		// network.
		if(wifiLwan.getLinkStatus().equals("2")){//2为连接上哪个wifi
			mViewHolder.imgPitchon.setVisibility(View.VISIBLE);
		}else{
			mViewHolder.imgPitchon.setVisibility(View.GONE);
		}
		
		// Appending an empty string turns a null SSID into the text "null" instead of failing.
		mViewHolder.tvTitle.setText(wifiLwan.getSsid() + "");
		mViewHolder.ivSignal.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
			}
		});
		return convertView;
	}

}
