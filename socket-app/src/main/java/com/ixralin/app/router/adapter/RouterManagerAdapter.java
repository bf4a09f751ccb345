/*
 * Renders a list of WifiManager entries as router device rows, each showing an icon and a host
 * name. The type given to the constructor fixes one icon for all rows. A row whose MAC matches the
 * phone's local MAC gets a "[自己]" prefix. setListItem swaps the backing list and triggers a
 * redraw, and getView reuses row views through a TerminalNetworkViewHolder kept in the view tag.
 */
package com.ixralin.app.router.adapter;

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
import com.ixralin.app.router.model.WifiManager;
import com.ixralin.app.utility.ManagerUtil;
import com.ixralin.app.utility.TextSizeUtil;

import java.util.List;

public class RouterManagerAdapter extends BaseAdapter {

	private LayoutInflater inflater = null;
	private Activity mContext;
	private List<WifiManager> wifiManagers;

	private LayoutInflater mInflater;

	/**
	 * "1" shows the on icon and "2" the off icon; any other value sets no icon background.
	 */
	private String type = "";

	public RouterManagerAdapter(Activity context,
			List<WifiManager> wifiManagers, String type) {
		mContext = context;
		this.type = type;
		this.wifiManagers = wifiManagers;
		inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Gives callers the row's entry, since getItem returns null. An out-of-range position throws
	 * from List.get.
	 */
	public WifiManager getItems(int position) {
		return wifiManagers.get(position);
	}

	/**
	 * The list is held by reference, not copied, so later edits to it appear on the next redraw.
	 */
	public void setListItem(List<WifiManager> wifiManagers) {
		this.wifiManagers = wifiManagers;
		notifyDataSetChanged();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows.
		return wifiManagers != null ? wifiManagers.size() : 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (null != wifiManagers && wifiManagers.size() > 0) {
			TerminalNetworkViewHolder holder;
			// Only a fresh view is inflated and searched; a recycled view brings its holder back
			// through getTag.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_router_mgr_view,
						null);
				holder = new TerminalNetworkViewHolder();

				holder.item_router_mgr_img = (ImageView) TextSizeUtil
						.findLayoutViewById(R.id.item_router_mgr_img,
								convertView);
				holder.item_router_mgr_value = (TextView) TextSizeUtil
						.findLayoutViewById(R.id.item_router_mgr_value,
								convertView);
				holder.item_router_mgr_layout = (LinearLayout) convertView
						.findViewById(R.id.item_router_mgr_layout);

				convertView.setTag(holder);
			} else {
				holder = (TerminalNetworkViewHolder) convertView.getTag();
			}

			WifiManager wifiManager = wifiManagers.get(position);

			if (type.equals("1")) {
				holder.item_router_mgr_img
						.setBackgroundResource(R.drawable.router_wirelessdev_on);
			} else if (type.equals("2")) {
				holder.item_router_mgr_img
						.setBackgroundResource(R.drawable.router_wirelessdev_off);
			}

			// Read once per row. A row whose MAC string equals this value is marked as this
			// phone's own entry.
			String localMac = ManagerUtil.getLocalMacAddress(mContext);
			if (localMac.equals(wifiManager.getMacaddr())) {
				holder.item_router_mgr_value.setText("[自己]"
						+ wifiManager.getHostname());
			} else {
				// Appending "" turns a null host name into the text "null" rather than failing.
				holder.item_router_mgr_value.setText(wifiManager.getHostname()
						+ "");
			}

		} else {
			return null;
		}
		return convertView;
	}

}
