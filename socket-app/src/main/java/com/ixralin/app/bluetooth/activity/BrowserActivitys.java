/*
 * Hosts the same intent-chosen fragment as BrowserActivity, but keeps its connector per instance
 * and adds a BluzManager. initView gets the connector from BluzDeviceFactory and registers
 * mOnConnectionListener. A connect event builds the manager, whose onReady callback sets the
 * system time, the foreground flag and a message listener that turns device requests into dialogs.
 * A disconnect event dismisses any dialog, releases the manager and rebuilds the fragment from the
 * intent. The foreground flag is pushed to the manager in onResumeFragments and onPause, and
 * finish or onDestroy release the manager before the connector.
 */
package com.ixralin.app.bluetooth.activity;

import android.app.AlertDialog;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.actions.ibluz.factory.BluzDeviceFactory;
import com.actions.ibluz.factory.IBluzDevice;
import com.actions.ibluz.manager.BluzManager;
import com.actions.ibluz.manager.BluzManagerData;
import com.actions.ibluz.manager.IBluzManager;
import com.ixralin.app.HYWifiSocket.R;
import com.ixralin.app.base.LibNewFragmentActivity;
import com.ixralin.app.bluetooth.bean.DeviceEntry;
import com.ixralin.app.bluetooth.fragment.ConnectionFragment;
import com.ixralin.app.bluetooth.fragment.RadioFragment;
import com.ixralin.device.SmartAppliance;

public class BrowserActivitys extends LibNewFragmentActivity {

	/**
	 * Same log tag as BrowserActivity, so log lines from both classes appear under one tag.
	 */
	private static final String TAG = "BrowserActivity";
	
	private BluzManager mBluzManager;
	/**
	 * Instance field here, unlike the static connector in BrowserActivity; releaseDevice releases
	 * and nulls it.
	 */
	private IBluzDevice mBluzConnector;
	private Fragment mComingFragment = null;
	
	/**
	 * -1 until the radio branch of initFragment sets it to 4; read only through getCurrentMode.
	 */
	private int mMode = -1;
	private String mFragmentTag;
	private boolean mForeground = false;
	/**
	 * Indexed by the id passed to onDialog; only indices 0 and 5 name string arrays, each read as
	 * title, positive text and negative text.
	 */
	private static final int[] mDialogRes = {
		R.array.array_dialog_normal,
		0,
		0,
		0,
		0,
		R.array.array_dialog_usbinsert,
		0,
	};
	private AlertDialog mUSBPlugDialog;
	private Context mContext;
	private long exitTime = 0;
	
	public SmartAppliance lcappliance;
	public DeviceEntry entry ;
	@Override
	public int getContentViewId() {
		return R.layout.fragment_bluetooth_main;
	}
	
	@Override
	protected void initView() {
		initHead();
		mContext = this;
		mBluzConnector = getBluzConnector();
		if(mBluzConnector == null){
			showNotSupportedDialog();
		}
		mForeground = false;
		initFragment();
		// The listener is registered after initFragment, so connection events arrive only once the
		// first fragment is committed or pending.
		if(mBluzConnector != null){
			mBluzConnector.setOnConnectionListener(mOnConnectionListener);
		}
	}
	public int getCurrentMode(){
		return mMode;
	}
	
	public IBluzManager getIBluzManager(){
		return mBluzManager;
	}
	
	private void showNotSupportedDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(R.string.dialog_title_warning);
        builder.setMessage(R.string.notice_no_bluetooth_support);
        builder.setPositiveButton(R.string.hysocket_ok, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
            	dialog.dismiss();
            	System.exit(0);
            }
        });
        builder.create().show();
    }
	/**
	 * Connection events drive the manager: a connect builds a new BluzManager, and a disconnect
	 * tears it down and rebuilds the fragment.
	 */
	private IBluzDevice.OnConnectionListener mOnConnectionListener = new IBluzDevice.OnConnectionListener() {
		
		@Override
		public void onDisconnected(android.bluetooth.BluetoothDevice device) {
			setBluzDeviceDisconnected();
		}
		
		@Override
		public void onConnected(android.bluetooth.BluetoothDevice device) {
			setBluzDeviceChanged();
		}
	};

	@Override
	public void onResumeFragments() {
		super.onResumeFragments();
		Log.v(TAG, "onResumeFragments");
		mForeground = true;
		// Tells an existing manager the activity is in front again; a manager made later gets the
		// flag in onReady.
		setBluzManagerForeground();
		if(mComingFragment != null){
			initFragment(mComingFragment, 0);
		}
	}

	public void setBluzDeviceChanged() {
		Log.e(TAG, "setBluzDeviceChanged");
		createBluzManager();
	}

	private void createBluzManager() {
		// With no connector, the manager field is cleared and nothing is built.
		if(mBluzConnector == null){
			mBluzManager = null;
			return;
		}
		Log.e(TAG, "gmliu:mBluzManager=="+"mBluzManager");
		// The manager is assigned at once, but its system time, foreground flag and message
		// listener are set only when onReady fires.
		mBluzManager = new BluzManager(mContext, mBluzConnector, new BluzManagerData.OnManagerReadyListener() {
			@Override
			public void onReady() {
				// If the field was nulled before the callback arrives, nothing is configured and
				// only a log line is written.
				if(mBluzManager == null){
					Log.e(TAG, "gmliu:mBluzManager=="+"null");
				}else{
					Log.e(TAG, "gmliu:mBluzManager=="+"entity");
					mBluzManager.setSystemTime();
					// Passes the current flag, so a manager that becomes ready while the activity
					// is paused starts in the background state.
					mBluzManager.setForeground(mForeground);
					mBluzManager.setOnMessageListener(new BluzManagerData.OnMessageListener() {
						@Override
						public void onToast(int id) {
							Toast.makeText(mContext, 0, Toast.LENGTH_LONG).show();
						}
						@Override
						public void onDialog(int id, int type, final BluzManagerData.CallbackListener listener) {
							Log.v(TAG, "onDialog show");
							// onReceive(5) goes back to the listener before the dialog is built.
							listener.onReceive(5);
							// The id picks a string array from mDialogRes, and message[0], [1] and
							// [2] become the title and the two button texts, so each array needs
							// at least three items. For example, id 5 uses array_dialog_usbinsert.
							String[] message = getResources().getStringArray(mDialogRes[id]);
							AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
							builder.setTitle(message[0]);
							builder.setPositiveButton(message[1], new DialogInterface.OnClickListener() {
								
								@Override
								public void onClick(DialogInterface dialog, int which) {
									listener.onPositive();
								}
							});
							builder.setNegativeButton(message[2], new DialogInterface.OnClickListener() {
								
								@Override
								public void onClick(DialogInterface dialog, int which) {
									listener.onNegative();
								}
							});
							// Not cancelable, so the user has to press a button unless onCancel or
							// a disconnect dismisses the dialog first.
							builder.setCancelable(false);
							// Kept in mUSBPlugDialog so that onCancel and
							// setBluzDeviceDisconnected can dismiss it.
							mUSBPlugDialog = builder.create();
							mUSBPlugDialog.show();
						}
						
						@Override
						public void onCancel() {
							Log.v(TAG, "onCancel");
							if(mUSBPlugDialog != null && mUSBPlugDialog.isShowing()){
								mUSBPlugDialog.dismiss();
							}
						}
					});
				}
				
			}
		});
	}

	
	private void initFragment() {
		mFragmentTag = getIntent().getStringExtra("extar_string");
		if(mFragmentTag.equals("connection")){
			mComingFragment = new ConnectionFragment();
		}else if(mFragmentTag.equals("radio")){
			lcappliance = (SmartAppliance) getIntent().getSerializableExtra("extar_data");
			// The device is read from the intent once here and wrapped in entry; replaceFragment
			// later takes it from entry.
			BluetoothDevice device = (BluetoothDevice) getIntent().getParcelableExtra("radiodata");
			entry = new DeviceEntry();
			entry.setDevice(device);
			mMode = 4;
			mComingFragment = new RadioFragment();
		}
		initFragment(mComingFragment, 0);
		
	}
	
	public void setMode(int mode){
		// Needs mBluzManager to have been set by createBluzManager, which happens on a connect
		// event.
		mBluzManager.setMode(mode);
	}
	
	
	private void initFragment(Fragment fragment,int selectedMode) {
		// If resumed, commits now and empties the pending slot; otherwise onResumeFragments
		// commits the stored fragment.
		if(mForeground){
			replaceFragment(fragment,mFragmentTag);
			mComingFragment = null;
		}else{
			mComingFragment = fragment;
		}
	}


	private void setBluzDeviceDisconnected() {
		Log.i(TAG, "setBluzDeviceDisconnected");
		// Order: dismiss any open dialog, release the manager, then rebuild the fragment. If the
		// activity is paused, the new fragment waits in mComingFragment.
		if(mUSBPlugDialog != null && mUSBPlugDialog.isShowing()){
			mUSBPlugDialog.dismiss();
		}
		releaseManager();
		initFragment();
	}

	private void releaseManager() {
		if(mBluzManager != null){
			// The UI listener is cleared before release, and the field is nulled after, so later
			// calls such as setBluzManagerForeground skip it.
			mBluzManager.setOnGlobalUIChangedListener(null);
			mBluzManager.release();
			mBluzManager = null;
		}
	}
	
	private void releaseDevice() {
		if(mBluzConnector != null){
			// Same pattern for the connector: listener cleared, released, then nulled, so a second
			// call does nothing.
			mBluzConnector.setOnConnectionListener(null);
			mBluzConnector.release();
			mBluzConnector = null;
		}
	}


	public void replaceFragment(Fragment fragment,String mFragmentTag) {
		if(fragment != null){
			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
			// entry must already hold the device from initFragment's radio branch; its name is
			// read and logged here.
			if(mFragmentTag.equals("radio")){
				Bundle bundle = new Bundle();
				bundle.putSerializable("extar_data", lcappliance);
				bundle.putParcelable("radiodata", entry.getDevice());
				Log.e("gmliu====radio", entry.getDevice().getName());
				fragment.setArguments(bundle);
			}
			transaction.replace(R.id.main_fragment, fragment,mFragmentTag);
			// Each replace is pushed on the back stack under its tag, though onBackPressed
			// finishes instead of popping.
			transaction.addToBackStack(mFragmentTag);
			transaction.commit();
		}
	}

	@Override
	public void finish() {
		super.finish();
		Log.v(TAG, "finish");
		// Releasing here is not repeated in onDestroy, which releases only when not finishing;
		// both release methods also null their fields, so a repeat call has no effect.
		releaseAll();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		Log.v(TAG, "onPause");
		mForeground = false;
		// Keeps the manager in step on pause. onResumeFragments pushes true back.
		setBluzManagerForeground();
	}

	private void setBluzManagerForeground() {
		if(mBluzManager != null){
			mBluzManager.setForeground(mForeground);
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.v(TAG, "onDestroy");
		// A finishing activity has already run releaseAll in finish; other destroys, such as a
		// configuration change, release here.
		if(!isFinishing()){
			Log.i(TAG, "not isFinishing");
			releaseAll();
		}
	}
	
	private void releaseAll() {
		// Manager before device, since the manager was built on top of the connector.
		releaseManager();
		releaseDevice();
	}

	private void initHead() {
		
	}

	@Override
	public void addEvent() {
	}

	@Override
	public void onClick(View v) {
		
	}

	@Override
	public void callback(int funId, int errCode, Object object) {
		
	}

	@Override
	public boolean loadScope(Bundle savedInstanceState) {
		return true;
	}
	
	
	public IBluzDevice getBluzConnector() {
		// The factory is asked only while the field is null, for example on first use or after
		// releaseDevice.
		if(mBluzConnector == null){
			mBluzConnector = BluzDeviceFactory.getDevice(this);
		}
		return mBluzConnector;
	}

	@Override
	public void onBackPressed() {
		// Back goes through finish, which also releases the manager and connector.
		finish();
	}
	
	public void showDisconncetDialog(){
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(R.string.dialog_title_warning);
        builder.setMessage(getResources().getString(R.string.dialog_message_disconncect));
        builder.setPositiveButton(R.string.hysocket_ok, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
            	// Disconnects the connected device; when the connector reports it through
            	// mOnConnectionListener, setBluzDeviceDisconnected releases the manager.
            	mBluzConnector.disconnect(mBluzConnector.getConnectedDevice());
            	dialog.dismiss();
            	
            }
        });
        builder.setNegativeButton(R.string.action_cancel, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
        builder.create().show();
	}
}
