/*
 * Hosts one fragment in R.id.main_fragment, chosen by the "extar_string" intent extra:
 * ConnectionFragment for "connection", RadioFragment for "radio". A static IBluzDevice comes from
 * BluzDeviceFactory and is reused until the activity is destroyed. Fragment commits are deferred
 * while the activity is not resumed: initFragment parks the fragment in mComingFragment, and
 * onResumeFragments commits it once mForeground is true. onPause clears the flag, and onDestroy
 * hands the connector to a background thread that disconnects it.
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

import com.actions.ibluz.factory.BluzDeviceFactory;
import com.actions.ibluz.factory.IBluzDevice;
import com.ixralin.app.HYWifiSocket.R;
import com.ixralin.app.base.LibNewFragmentActivity;
import com.ixralin.app.bluetooth.bean.DeviceEntry;
import com.ixralin.app.bluetooth.fragment.ConnectionFragment;
import com.ixralin.app.bluetooth.fragment.RadioFragment;
import com.ixralin.device.SmartAppliance;

public class BrowserActivity extends LibNewFragmentActivity {

	private static final String TAG = "BrowserActivity";
	
	/**
	 * Fragment waiting to be committed; non-null only while a commit has been put off because the
	 * activity was not resumed.
	 */
	private Fragment mComingFragment = null;

	private String mFragmentTag;
	/**
	 * Fragment transactions are committed only while this is true, so none runs after onPause,
	 * when committing after the state is saved would throw IllegalStateException.
	 */
	private boolean mForeground = false;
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
	
	/**
	 * Static, so the connector outlives one activity instance and getBluzConnector reuses it until
	 * releseConnect clears it.
	 */
	public static IBluzDevice mBluzConnector;
	public  SmartAppliance lcappliance;
	/**
	 * Rebuilt in replaceFragment for the radio tag to wrap the device passed in the intent.
	 */
	public  DeviceEntry entry ;
	@Override
	public int getContentViewId() {
		return R.layout.fragment_bluetooth_main;
	}
	
	@Override
	protected void initView() {
		initHead();
		mContext = this;
		mBluzConnector = getBluzConnector();
		// A null connector shows the warning dialog, but setup still goes on to initFragment.
		if(mBluzConnector == null){
			showNotSupportedDialog();
		}
		// Still false because onResumeFragments has not run yet, so the initFragment below only
		// stores the fragment as pending.
		mForeground = false;
		initFragment();
	}
	private void showNotSupportedDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(R.string.dialog_title_warning);
        builder.setMessage(R.string.notice_no_bluetooth_support);
        builder.setPositiveButton(R.string.hysocket_ok, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
            	dialog.dismiss();
            	// Ends the whole process, not just this activity.
            	System.exit(0);
            }
        });
        builder.create().show();
    }

	@Override
	public void onResumeFragments() {
		super.onResumeFragments();
		Log.v(TAG, "onResumeFragments");
		mForeground = true;
		// Commits the fragment that initView stored while the activity was not yet resumed.
		if(mComingFragment != null){
			initFragment(mComingFragment, 0);
		}
	}

	
	private void initFragment() {
		// The tag is also used as the fragment tag and back stack name. Any value other than
		// "connection" or "radio" leaves mComingFragment as it was; if that is null,
		// replaceFragment does nothing.
		mFragmentTag = getIntent().getStringExtra("extar_string");
		if(mFragmentTag.equals("connection")){
			mComingFragment = new ConnectionFragment();
		}else if(mFragmentTag.equals("radio")){
			// The appliance is read only for the radio tag and later put into the fragment's
			// arguments.
			lcappliance = (SmartAppliance) getIntent().getSerializableExtra("extar_data");
			mComingFragment = new RadioFragment();
		}
		initFragment(mComingFragment, 0);
	}
	
	
	/**
	 * If resumed, commits now and empties the pending slot; otherwise keeps the fragment so
	 * onResumeFragments can commit it.
	 */
	private void initFragment(Fragment fragment,int selectedMode) {
		if(mForeground){
			replaceFragment(fragment,mFragmentTag);
			mComingFragment = null;
		}else{
			mComingFragment = fragment;
		}
	}


	private void setBluzDeviceDisconnected() {
		Log.i(TAG, "setBluzDeviceDisconnected");
		if(mUSBPlugDialog != null && mUSBPlugDialog.isShowing()){
			mUSBPlugDialog.dismiss();
		}
		initFragment();
	}


	private void releaseDevice() {
		releseConnect();
	}
	
	private void releseConnect() {
		// The static field is cleared here; the disconnect runs on a new thread, so onDestroy
		// returns before the disconnect finishes.
		final IBluzDevice connector = mBluzConnector;
		mBluzConnector = null;
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				if(connector != null){
					// disconnect is tried only when a device is connected; the listener is cleared
					// in either case.
					BluetoothDevice deviceFind = connector.getConnectedDevice();
					Log.e("gmliu======disconnect", "断开连接");
					if(deviceFind != null)
					connector.disconnect(connector.getConnectedDevice());
					connector.setOnConnectionListener(null);
				}
			}
		}).start();
	}


	public void replaceFragment(Fragment fragment,String mFragmentTag) {
		if(fragment != null){
			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
			// For the radio tag, the device and appliance reach the fragment through its
			// arguments, which are set here before the transaction attaches it.
			if(mFragmentTag.equals("radio")){
				
				// The radio tag requires "radiodata" in the intent; its name, address and bond
				// state are logged.
				BluetoothDevice device = (BluetoothDevice) getIntent().getParcelableExtra("radiodata");
				entry = new DeviceEntry();
				entry.setDevice(device);
				Log.e("gmliu=====radioConnect", device.getName()+"|"+device.getAddress()+"|"+device.getBondState());
				Bundle bundle = new Bundle();
				bundle.putSerializable("extar_data", lcappliance);
				bundle.putParcelable("radiodata", device);
				fragment.setArguments(bundle);
			}
			transaction.replace(R.id.main_fragment, fragment,mFragmentTag);
			// Each replace is also pushed on the back stack under the same tag, though
			// onBackPressed finishes the activity instead of popping it.
			transaction.addToBackStack(mFragmentTag);
			transaction.commit();
		}
	}

	@Override
	public void finish() {
		super.finish();
		Log.v(TAG, "finish");
	}
	
	@Override
	public void onPause() {
		super.onPause();
		Log.v(TAG, "onPause");
		mForeground = false;
	}

	
	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.v(TAG, "onDestroy");
		Log.i(TAG, "not isFinishing");
		// Runs whether or not the activity is finishing, so a recreate on a configuration change
		// also drops the static connector.
		releaseAll();
	}
	
	private void releaseAll() {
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
		// The factory is asked only while the static field is null, so instances in turn share one
		// connector.
		if(mBluzConnector == null){
			mBluzConnector = BluzDeviceFactory.getDevice(this);
		}
		return mBluzConnector;
	}

	@Override
	public void onBackPressed() {
		// Back finishes the activity at once rather than popping the fragment back stack.
		finish();
	}
	
	public void showDisconncetDialog(){
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(R.string.dialog_title_warning);
        builder.setMessage(getResources().getString(R.string.dialog_message_disconncect));
        builder.setPositiveButton(R.string.hysocket_ok, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
            	// Disconnects the device reported by the shared connector; the activity itself
            	// stays open.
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
