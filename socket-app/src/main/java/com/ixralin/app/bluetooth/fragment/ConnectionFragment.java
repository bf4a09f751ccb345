/*
 * Lists nearby Bluetooth devices for the BrowserActivity host as discovery finds them. Tapping a
 * row opens BrowserActivity again with "radio" and the chosen device. onCreateView fills the list
 * from devices already found, attaches a discovery listener and starts discovery if the host has a
 * connector. onDestroyView removes that listener and cancels discovery.
 */
package com.ixralin.app.bluetooth.fragment;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.actions.ibluz.factory.IBluzDevice;
import com.ixralin.app.bluetooth.activity.BrowserActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The speakers nearby: lists the Bluetooth devices that discovery finds; a tap opens the radio of
 * that speaker (BrowserActivity "radio" with the device as "radiodata").
 */
public class ConnectionFragment extends BaseBlueToothFragment {
	/**
	 * Kept in step with the adapter: every entry is added to both at once, so a list position
	 * indexes this list directly.
	 */
	private final List<BluetoothDevice> devices = new ArrayList<BluetoothDevice>();
	private ArrayAdapter<String> adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ListView list = new ListView(getActivity());
		// The adapter is rebuilt from devices each time the view is created, so a device found
		// before the view was destroyed is shown again.
		adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1);
		for (BluetoothDevice device : devices) {
			// A device that reports no name is shown by its address.
			adapter.add(device.getName() == null ? device.getAddress() : device.getName());
		}
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(getActivity(), BrowserActivity.class);
				intent.putExtra("extar_string", "radio");
				// BluetoothDevice is Parcelable, so the device itself goes in the extra.
				intent.putExtra("radiodata", devices.get(position));
				startActivity(intent);
			}
		});
		// The host must be a BrowserActivity or this cast throws; with no connector the list stays
		// as it is and no discovery starts.
		IBluzDevice connector = ((BrowserActivity) getActivity()).getBluzConnector();
		if (connector != null) {
			connector.setOnDiscoveryListener(new IBluzDevice.OnDiscoveryListener() {
				@Override
				public void onFound(BluetoothDevice device) {
					// A device reported again during the same discovery is skipped, so each device
					// appears only once.
					if (!devices.contains(device)) {
						devices.add(device);
						adapter.add(device.getName() == null ? device.getAddress() : device.getName());
					}
				}

				@Override
				public void onDiscoveryStarted() {
				}

				@Override
				public void onDiscoveryFinished() {
				}

				@Override
				public void onConnectionStateChanged(BluetoothDevice device, int state) {
				}
			});
			// Bluetooth is switched on before discovery starts.
			if (!connector.isEnabled()) {
				connector.enable();
			}
			connector.startDiscovery();
		}
		return list;
	}

	@Override
	public void onDestroyView() {
		IBluzDevice connector = ((BrowserActivity) getActivity()).getBluzConnector();
		if (connector != null) {
			// Removing the listener stops onFound from adding to an adapter whose list is gone.
			connector.setOnDiscoveryListener(null);
			connector.cancelDiscovery();
		}
		super.onDestroyView();
	}
}
