/*
 * Drives a Bluetooth radio screen: it finds the device passed in the fragment arguments, connects
 * to it, then builds a BluzManager and its radio manager to tune, step, seek and store channels.
 * Control runs from initView through discovery and connection callbacks to createBluzManager,
 * initRadio and init, after which radio callbacks update the frequency label, band range and
 * lists. Channel values are integers shown as value × 0.001 MHz, so 87500 reads "87.5MHz". Saved
 * stations live in preferences per band and are mirrored in mStoreChannelArrayList for the grid.
 * Scanned stations live in the static, sorted mChannelSearchedList that drives next/previous.
 */
package com.ixralin.app.bluetooth.fragment;

import android.bluetooth.BluetoothDevice;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.actions.ibluz.factory.IBluzDevice;
import com.actions.ibluz.manager.BluzManager;
import com.actions.ibluz.manager.BluzManagerData;
import com.actions.ibluz.manager.IBluzManager;
import com.actions.ibluz.manager.IRadioManager;
import com.ixralin.app.HYWifiSocket.R;
import com.ixralin.app.bluetooth.activity.BrowserActivity;
import com.ixralin.app.bluetooth.adapter.RadioStationAdapter;
import com.ixralin.app.bluetooth.util.Preferences;
import com.tencent.mm.sdk.platformtools.Log;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

public class RadioFragment extends FinalBlueToothFragment {
	
	
	static final String TAG = "RadioFragment";
	/**
	 * Created in init, so any path that calls notifyDataChanged or notifyDataSetChanged needs init
	 * to have run first.
	 */
	RadioStationAdapter rsAdapter;
	
	/** 系统主界面控制句柄 */
	private BrowserActivity mActivity;
	@ViewInject(id = R.id.txt_bluetooth_value)
	private TextView txt_bluetooth_value; // 波段产生值
	@ViewInject(id = R.id.re_save_station)
	private RelativeLayout re_save_station; // 保存电台背景
	@ViewInject(id = R.id.bluetooth_seekbar_music)
	private TextView bluetooth_seekbar_music; // 页面最下方跳转波段
	@ViewInject(id = R.id.bluetooth_power_gridview)
	private GridView bluetooth_power_gridview; // 电台存储的显示
	@ViewInject(id = R.id.img_kugou)
	private ImageView img_kugou;
	@ViewInject(id = R.id.img_qq)
	private ImageView img_qq;
	@ViewInject(id = R.id.img_wangyi)
	private ImageView img_wangyi;
	@ViewInject(id = R.id.img_lizi)
	private ImageView img_lizi;
	@ViewInject(id = R.id.btn_save_station, click = "onClick")
	private Button btn_save_station; // 保存电台按钮
	@ViewInject(id = R.id.btn_auto_station, click = "onClick")
	private Button btn_auto_station; // 自动搜台按钮
	@ViewInject(id = R.id.img_music_up, click = "onClick")
	private ImageView img_music_up; // 音乐上一首
	@ViewInject(id = R.id.img_music_next, click = "onClick")
	private ImageView img_music_next; // 音乐下一首
	@ViewInject(id = R.id.img_reduce, click = "onClick")
	private ImageView img_reduce; // 电台波段减
	@ViewInject(id = R.id.img_add, click = "onClick")
	private ImageView img_add; // 电台波段加
	@ViewInject(id = R.id.img_music_voice)
	private ImageView img_music_voice;
	@ViewInject(id = R.id.img_music_play, click = "onClick")
	private ImageView img_music_play; // 播放图标
	@ViewInject(id = R.id.txt_music_sound)
	private TextView txt_music_sound; // 音量/频率 切换按钮
	@ViewInject(id = R.id.txt_music_fm)
	private TextView txt_music_fm; // fm广播显示栏
	@ViewInject(id = R.id.lin_music_titile)
	private LinearLayout lin_music_titile; // 音乐显示区
	@ViewInject(id = R.id.re_music_play)
	private RelativeLayout re_music_play; // 播放区
	@ViewInject(id = R.id.bluetooth_top_layout)
	private LinearLayout bluetooth_top_layout; // 波段显示区
	@ViewInject(id = R.id.bluetooth_search_layout)
	private LinearLayout bluetooth_search_layout; // 波段搜索区
	@ViewInject(id = R.id.txt_bluetooth_show)
	private TextView txt_bluetooth_show; // 波段 电台
	@ViewInject(id = R.id.txt_bluetooth_music)
	private TextView txt_bluetooth_music; // 波段 音乐
	@ViewInject(id = R.id.img_music_title)
	private ImageView img_music_title; // 音乐图片
	@ViewInject(id = R.id.bluetooth_search_icon)
	private ImageView bluetooth_search_icon; // 搜索图标
	@ViewInject(id = R.id.bluetooth_search_edit)
	private EditText bluetooth_search_edit; // 搜索内容
	@ViewInject(id = com.ixralin.FentaLiaSDK.R.id.head_layout)
	private RelativeLayout head_layout;
	
	@ViewInject(id = com.ixralin.FentaLiaSDK.R.id.left_text, click = "onClick")
	private TextView left_text;

	@ViewInject(id = com.ixralin.FentaLiaSDK.R.id.title_text)
	private TextView title_text;

	@ViewInject(id = com.ixralin.FentaLiaSDK.R.id.right_text, click = "onClick")
	private TextView right_text;
	
	
	private ActionMode mActionMode = null;
	private BluzManager mBluzManager; // 远程蓝牙管理类
	private IRadioManager mRadioManager; // 远程收音机管理类
	/**
	 * Holds the value in the same integer units the radio manager reports; the label divides by
	 * 1000 to show MHz.
	 */
	private int mCurrentChannelNum; // 当前电台频率
	private String[] mBand; // 波段名称
	public DecimalFormat mDecimalFormat = new DecimalFormat("###.0");
	// 当前波段的频率范围及步长
	private int mStartSet, mEndSet, mStep;
	/**
	 * Passed to the manager once it reports ready; nothing shown here changes it from true.
	 */
	private boolean mForeground = true;
	/**
	 * Indexes mPreFix and builds the "channelNum_band_" preference keys, so it must stay within
	 * 0..2.
	 */
	private int mBandnum = 0;
	/**
	 * Records the enabled state last set by onStateChanged, so leaving grid selection mode
	 * restores that state rather than forcing the controls on.
	 */
	private boolean mViewEnable = true;
	private boolean mScan = false;


	private boolean isblueToothConnect;

	/**
	 * Null until discovery reports the target address; onDiscoveryFinished uses null to show that
	 * the device was not found.
	 */
	private BluetoothDevice deviceFind;
	/**
	 * Target device read from the "radiodata" argument; the discovery callbacks dereference it, so
	 * the fragment relies on that argument being present.
	 */
	private BluetoothDevice deviceNow;
	private IBluzDevice mBluzConnector;

	@Override
	public void onClick(View v) {
		// Views injected with click="onClick" but not listed here fall through and do nothing;
		// init installs their own listeners.
		switch (v.getId()) {
		case com.ixralin.FentaLiaSDK.R.id.left_text:// 左边返回按钮
			mActivity.finish();

			break;
		case com.ixralin.FentaLiaSDK.R.id.right_text://完成
			// The text "取消" is only set by the grid's long-click, so this branch only leaves
			// selection mode.
			if (right_text.getText().equals("取消")) {
				rsAdapter.isSelect(false);
				right_text.setText("");
				setWidgetVisiable(mViewEnable);
			}
			break;
		}

	}


	protected int getReSourceViewId() {

		return R.layout.activity_bluetooth_info;
	}

	protected void initView() {
		// initHead must run first because it assigns mActivity, which initeData uses to get the
		// connector.
		initHead();
		initeData();
	}

	private void initeData() {
		deviceFind = null;
		isblueToothConnect = false;
		mBluzConnector = mActivity.getBluzConnector();
		mBluzConnector.setOnDiscoveryListener(mOnDiscoveryListener);
		mBluzConnector.setOnConnectionListener(mOnConnectionListener);
		// Both branches of refresh start discovery; a disabled adapter is enabled first.
		refresh(false);
	}


	/**
	 * Returns null before a connection and again after releaseManager.
	 */
	public IBluzManager getIBluzManager() {
		return mBluzManager;
	}

	public void onDestroyView() {
		super.onDestroyView();
		Log.v(TAG, "onDestroyView");
	}

	public void onDestroy() {
		super.onDestroy();
		Log.v(TAG, "onDestroy");
		// The connector comes from the activity, so its listeners are cleared here to stop its
		// callbacks from reaching this destroyed fragment.
		releaseManager();
		if (mBluzConnector != null) {
			mBluzConnector.setOnDiscoveryListener(null);
			mBluzConnector.setOnConnectionListener(null);
		}
	}

	public void onPause() {
		super.onPause();

	}

	public void refresh(boolean resetNearby) {

		if (mBluzConnector.isEnabled()) {
			startDiscovery();
		} else {
			mBluzConnector.enable();
			startDiscovery();
		}
	}

	private void startDiscovery() {
		mBluzConnector.startDiscovery();
	}

	public void initConnect() {
		showMsg("蓝牙设备连接中…");
		mBluzConnector.connect(deviceFind);
	}

	private IBluzDevice.OnConnectionListener mOnConnectionListener = new IBluzDevice.OnConnectionListener() {

		@Override
		public void onConnected(BluetoothDevice device) {
			setBluzDeviceChanged();
		}

		@Override
		public void onDisconnected(BluetoothDevice arg0) {
			setBluzDeviceDisconnected();

		}

	};
	private IBluzDevice.OnDiscoveryListener mOnDiscoveryListener = new IBluzDevice.OnDiscoveryListener() {

		@Override
		public void onConnectionStateChanged(BluetoothDevice device, int state) {
			// Only events for the target address are handled; a match also records the device as
			// found.
			if (device != null
					&& device.getAddress().equals(deviceNow.getAddress())) {
				deviceFind = device;
				Toast.makeText(mActivity, state + "", Toast.LENGTH_SHORT)
						.show();
				// 连接失败的状态
				if (state == 14 || state == 4 || state == 5) {
					mActivity.cancelProgressDialog();
					Toast.makeText(mActivity, R.string.connection_connect_fail,
							Toast.LENGTH_SHORT).show();
				}
			}

		}

		@Override
		public void onDiscoveryStarted() {
			Log.e("gmliu=====radioFrament", isblueToothConnect
					+ "onDiscoveryStarted()");
			mActivity
					.showProgressDialog("蓝牙设备连接中…");

		}

		@Override
		public void onDiscoveryFinished() {

			Log.e("gmliu=====radioFrament", isblueToothConnect
					+ "onDiscoveryFinished()");
			if (deviceFind == null) {
				showMsg("当前设备不存在!");
				mActivity.cancelProgressDialog();
			}
		}

		@Override
		public void onFound(BluetoothDevice device) {
			// Matching is by hardware address, so a device is connected as soon as discovery
			// reports it.
			if (device.getAddress().equals(deviceNow.getAddress())) {
				deviceFind = device;
				initConnect();
			}

		}
	};

	private void setBluzDeviceDisconnected() {
		Log.i(TAG, "setBluzDeviceDisconnected");
		mActivity.cancelProgressDialog();
		showMsg("连接设备失败!");

		// Dropping the manager means a later reconnect goes through createBluzManager again to
		// build a fresh one.
		releaseManager();

	}

	/**
	 * 连接设备变化
	 * 
	 */
	public void setBluzDeviceChanged() {
		Log.e(TAG, "setBluzDeviceChanged");
		mActivity.cancelProgressDialog();
		showMsg("连接设备成功!");
		createBluzManager();

	}

	/**
	 * 创建BluzManager对象
	 */
	private void createBluzManager() {

		// With no connector the manager stays null, and initRadio is not called.
		if (mBluzConnector == null) {
			mBluzManager = null;

		} else {
			Log.e(TAG, "gmliu:mBluzManager==mBluzManager");
			mBluzManager = new BluzManager(mActivity, mBluzConnector,
					new BluzManagerData.OnManagerReadyListener() {

						@Override
						public void onReady() {
							if (mBluzManager == null) {
								Log.e(TAG, "gmliu:mBluzManager==null");

							} else {
								mBluzManager.setSystemTime();
								mBluzManager.setForeground(mForeground);
							}
						}

					});
			// Runs right after construction without waiting for onReady, so initRadio sees a
			// non-null mBluzManager at once.
			initRadio();
		}
	}

	/**
	 * The null check makes repeated calls, from a disconnect and then onDestroy, harmless.
	 */
	private void releaseManager() {
		if (mBluzManager != null) {
			mBluzManager.setOnGlobalUIChangedListener(null);
			mBluzManager.release();
			mBluzManager = null;
		}
	}

	/**
	 * 初始化收音机管理器
	 * 
	 */
	public void initRadio() {
		if (mBluzManager != null) {
			// The ready callback rebuilds the scanned list, attaches the UI and scan listeners and
			// enables the controls; init below runs straight away, using the manager returned
			// here.
			mRadioManager = mBluzManager
					.getRadioManager(new BluzManagerData.OnManagerReadyListener() {
						@Override
						public void onReady() {
							reinstallChannelSearchedList();
							mRadioManager
									.setOnRadioUIChangedListener(mRadioUIChangedListener);
							mRadioManager
									.setOnScanCompletionListener(mScanCompletionListener);
							setWidgetVisiable(true);
						}

					});
			init();
		}
	}

	/**
	 * Despite the name, this toggles enabled state: false blocks playback, saving, grid taps and
	 * stepping while selection mode or a radio state requires it.
	 */
	private void setWidgetVisiable(boolean donotChange) {
		img_music_play.setEnabled(donotChange);
		btn_save_station.setEnabled(donotChange);
		bluetooth_power_gridview.setEnabled(donotChange);
		img_music_up.setEnabled(donotChange);
		img_reduce.setEnabled(donotChange);
		img_add.setEnabled(donotChange);
		img_music_next.setEnabled(donotChange);
		txt_bluetooth_value.setEnabled(donotChange);
	}

	/**
	 * 代表3个波段
	 * **/
	private static final String[] mPreFix = { "bd0_", "bd1_", "bd2_" };

	/**
	 * 频率显示的换算系数
	 * **/

	private static final float[] mCoefficient = { 0.1f, 0.001f };
	/**
	 * Index 0 gives one decimal for bands with a 100 step, and index 1 gives two decimals for the
	 * 50 step, so 87550 shows as "87.55".
	 */
	public static final DecimalFormat[] mDF = { new DecimalFormat("###.0"),
			new DecimalFormat("###.00") };

	/**
	 * 界面的初始化
	 * **/
	public void init() {

		mStoreChannelArrayList = new ArrayList<HashMap<String, String>>();
		mBand = new String[] {
				getResources().getString(R.string.radio_band_china_usa),
				getResources().getString(R.string.radio_band_japan),
				getResources().getString(R.string.radio_band_europe) };
		ImageButtonClickListener imagebuttonclicklistener = new ImageButtonClickListener();
		img_reduce.setOnClickListener(imagebuttonclicklistener);
		img_add.setOnClickListener(imagebuttonclicklistener);
		img_music_up.setOnClickListener(imagebuttonclicklistener);
		img_music_next.setOnClickListener(imagebuttonclicklistener);
		btn_save_station.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				List<String> mlist = new ArrayList<String>();
				// Save appends the current channel as entry sum+1 only if no stored entry for this
				// band has the same value. Example: with 88000 and 95000 stored and 101000
				// current, it writes bd0_channel_3 = 101000 and channelNum_band_0 = 3.
				int sum = getPerferenceTotalChannelNumber(mBandnum);
				if (sum > 0) {
					for (int i = 1; i <= sum; i++) {
						String mkey = Integer.toString(Preferences
								.getPreferences(getActivity(), mPreFix[mBandnum]
										+ "channel_" + i, 0));
						mlist.add(mkey);
					}
				}
				if (!mlist.contains(Integer.toString(mCurrentChannelNum))) {
					Preferences.setPreferences(mActivity, mPreFix[mBandnum]
							+ "channel_" + (sum + 1), mCurrentChannelNum);
					Preferences.setPreferences(mActivity, "channelNum_band_"
							+ mBandnum, sum + 1);
				}
				/** 实时加载可选 **/
				HashMap<String, String> m = new HashMap<String, String>();
				m.put("content", String.valueOf(mCurrentChannelNum));
				m.put("flag", "false");
				// HashMap equality compares both entries, so the same channel with "flag" "false"
				// is not added to the grid twice.
				if (!mStoreChannelArrayList.contains(m)) {

					mStoreChannelArrayList.add(m);
					notifyDataChanged();
				}
			}

		});
		mCurrentChannelNum = mRadioManager.getCurrentChannel();
		// Out-of-range channels snap to the band start, but only once a band has set mEndSet.
		if (mEndSet > 0 && (mCurrentChannelNum < mStartSet
				|| mCurrentChannelNum > mEndSet)) {
			mCurrentChannelNum = mStartSet;
		}
		txt_bluetooth_value.setText(String.valueOf(mDecimalFormat
				.format(mCurrentChannelNum * mCoefficient[1]))
				+ "MHz");
		img_music_play.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mRadioManager.switchMute();
			}
		});

		initListItemData();
		rsAdapter = new RadioStationAdapter(getActivity(), mStoreChannelArrayList);
		bluetooth_power_gridview.setAdapter(rsAdapter);

		// A long press switches the adapter into selection mode and disables the controls until
		// the header's "取消" is tapped.
		bluetooth_power_gridview
				.setOnLongClickListener(new View.OnLongClickListener() {

					@Override
					public boolean onLongClick(View v) {
						rsAdapter.isSelect(true);
						right_text.setText("取消");

						setWidgetVisiable(false);
						return false;
					}
				});
		bluetooth_power_gridview
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// 获取当前选中的存储电台
						mCurrentChannelNum = Integer
								.valueOf((mStoreChannelArrayList.get(position)
										.get("content")).toString());
						mRadioManager.select(mCurrentChannelNum);
					}
				});

	}

	private ArrayList<HashMap<String, String>> mStoreChannelArrayList;

	/**
	 * 初始化存储的电台频率存储
	 * **/
	public void initListItemData() {
		// Rebuilds the grid data from preferences keys bdN_channel_1..count, in save order; a
		// missing key reads as 0.
		mStoreChannelArrayList.clear();
		int mTotalChannelNumber = getPerferenceTotalChannelNumber(mBandnum);
		if (mTotalChannelNumber > 0) {
			for (int i = 1; i <= mTotalChannelNumber; i++) {
				HashMap<String, String> hMap = new HashMap<String, String>();
				String m = Integer.toString(Preferences
						.getPreferences(getActivity(), mPreFix[mBandnum]
								+ "channel_" + i, 0));
				hMap.put("content", m);
				hMap.put("flag", "false");
				mStoreChannelArrayList.add(hMap);
			}
		}
	}

	/**
	 * 获得当前波段总共存储的频率数
	 * **/
	private int getPerferenceTotalChannelNumber(int bandNum) {
		return Preferences.getPreferences(getActivity(),
				"channelNum_band_" + String.valueOf(bandNum), 0);
	}

	/**
	 * 电台波段 点击事件
	 * */
	class ImageButtonClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) { // 图标响应事件
			// Each press starts from the channel the radio reports, not from the cached field.
			mCurrentChannelNum = mRadioManager.getCurrentChannel();
			int max = mChannelSearchedList.size();
			switch (v.getId()) {
			case R.id.img_reduce: // 频率减一步

				// Stepping stops at mStartSet or mEndSet, and a step never goes past them.
				if (mCurrentChannelNum > mStartSet) {
					// Example on band 0: from 87550, subtracting 100 gives 87450, which is clamped
					// to 87500.
					mCurrentChannelNum = Math.max(mCurrentChannelNum - mStep, mStartSet);
					setChannelChanged();
				}

				break;

			case R.id.img_add: // 频率加一步
				if (mCurrentChannelNum < mEndSet) {
					mCurrentChannelNum = Math.min(mCurrentChannelNum + mStep, mEndSet);
					setChannelChanged();
				}

				break;

			case R.id.img_music_next: // 下一个搜索到的电台
				if (mChannelSearchedList.size() == 0) {

				} else if (mCurrentChannelNum > mChannelSearchedList
						.get(mChannelSearchedList.size() - 1)) {
					// Wraps around: above the last scanned station, next goes to the first one.
					mCurrentChannelNum = mChannelSearchedList.get(0);
					setChannelChanged();

				} else {

					// The list is sorted and free of duplicates, so indexOf gives the loop
					// position. Trace with [88000, 95000, 101000] and 96000: at position 0 no test
					// matches, and at position 1, 95000 ≤ 96000 < 101000 selects 101000. The
					// earlier checks catch "equal to last" and "below first" on the first pass, so
					// crtpos+1 is never read past the end.
					for (Integer ins : mChannelSearchedList) {
						int crtpos = mChannelSearchedList.indexOf(ins);
						if (mCurrentChannelNum == mChannelSearchedList
								.get(max - 1)) { // 在最大值的情况下
							mCurrentChannelNum = mChannelSearchedList.get(0);
							setChannelChanged();
							break;
						} else if (mCurrentChannelNum < mChannelSearchedList
								.get(0)) { // 小于第一个值的情况下
							mCurrentChannelNum = mChannelSearchedList.get(0);
							setChannelChanged();
							break;
						} else if (mCurrentChannelNum == ins
								&& crtpos != 0) { // 表中存在
							mCurrentChannelNum = mChannelSearchedList
									.get(crtpos + 1);
							setChannelChanged();
							break;
						}
						/** 当前频率位于两个电台之间 **/
						if (mCurrentChannelNum < mChannelSearchedList
								.get(crtpos + 1)
								&& mCurrentChannelNum >= ins) {
							mCurrentChannelNum = mChannelSearchedList
									.get(crtpos + 1);
							setChannelChanged();
							break;
						}
					}
				}

				break;

			case R.id.img_music_up: // 上一个搜索到的电台
				if (mChannelSearchedList.size() == 0) {

				} else if (mCurrentChannelNum < mChannelSearchedList.get(0)) {
					// Wraps around: below the first scanned station, previous goes to the last
					// one.
					mCurrentChannelNum = mChannelSearchedList.get(max - 1);
					setChannelChanged();
				} else {
					// Same trace list with 96000: position 0 matches nothing, and at position 1,
					// 95000 ≤ 96000 < 101000 selects 95000. An exact match at position p selects
					// p−1, and being above the last station is checked before crtpos+1 is read.
					for (Integer ins : mChannelSearchedList) {
						int crtpos = mChannelSearchedList.indexOf(ins);
						if (mCurrentChannelNum == mChannelSearchedList.get(0)) {
							mCurrentChannelNum = mChannelSearchedList
									.get(max - 1);
							setChannelChanged();
							break;
						}
						if (mCurrentChannelNum == ins && crtpos != 0) {
							mCurrentChannelNum = mChannelSearchedList
									.get(crtpos - 1);
							setChannelChanged();
							break;
						}
						if (mCurrentChannelNum > mChannelSearchedList
								.get(max - 1)) {
							mCurrentChannelNum = mChannelSearchedList
									.get(max - 1);
							setChannelChanged();
							break;
						}
						/** 当前频率位于两个电台之间 **/
						if (mCurrentChannelNum < mChannelSearchedList
								.get(crtpos + 1)
								&& mCurrentChannelNum >= ins) {
							mCurrentChannelNum = ins;
							setChannelChanged();
							break;
						}
					}
				}
				break;
			}
		}
	}

	/** 设置电台变化 **/
	private void setChannelChanged() {
		// Only sends the request; the label is rewritten when the radio calls onChannelChanged.
		mRadioManager.select(mCurrentChannelNum);
	}

	/** 一个存储可用频率列表 **/
	private static List<Integer> mChannelSearchedList = new ArrayList<Integer>();

	/** 再次安装频率列表 **/
	private void reinstallChannelSearchedList() {
		// Deduplicating and sorting here are what the next/previous loops rely on.
		mChannelSearchedList.clear();
		for (BluzManagerData.RadioEntry re : mRadioManager.getList()) {
			if (!mChannelSearchedList.contains(re.channel)) {
				mChannelSearchedList.add(re.channel);
			}
		}
		Collections.sort(mChannelSearchedList);
		notifyDataChanged();

	}

	private BluzManagerData.OnRadioUIChangedListener mRadioUIChangedListener = new BluzManagerData.OnRadioUIChangedListener() {
		@Override
		public void onStateChanged(int state) {
			// State 1 shows the off-style icon and enables the controls, state 2 shows the
			// on-style icon, disables them and closes the progress dialog, and state 3 opens the
			// scan progress dialog; other values change nothing.
			switch (state) {
			case 1:
				img_music_play.setImageResource(R.drawable.selector_switchoff_button);
				mViewEnable = true;
				setWidgetVisiable(mViewEnable);
				break;
			case 2:
				img_music_play.setImageResource(R.drawable.selector_switchon_button);
				mViewEnable = false;
				setWidgetVisiable(mViewEnable);
				mScan = false;
				mActivity.cancelProgressDialog();
				break;

			case 3:
				mScan = true;
				mActivity.showProgressDialog("搜台中...");
				break;
			}
		}

		public void onChannelChanged(int channel) {
			// 判定频道
			mCurrentChannelNum = channel;
			txt_bluetooth_value.setText(String.valueOf(mDecimalFormat
					.format(channel * mCoefficient[1]))
					+ "MHz");
		}

		public void onBandChanged(int band) {
			// The band is also saved under "radio_band_sign". A value outside 0..2 keeps the
			// previous range, step and format.
			mBandnum = band;

			Preferences.setPreferences(mActivity, "radio_band_sign", band); // 保存波段
			switch (band) {
			case 0:
				mStartSet = 87500;
				mEndSet = 108000;
				mStep = 100;
				mDecimalFormat = mDF[0];
				break;
			case 1:
				mStartSet = 76000;
				mEndSet = 90000;
				mStep = 100;
				mDecimalFormat = mDF[0];
				break;
			case 2:
				mStartSet = 87500;
				mEndSet = 108000;
				mStep = 50;
				mDecimalFormat = mDF[1];
				break;
			}
			// The scanned list and the stored grid list are both reloaded so they match the new
			// band's prefix and range.
			reinstallChannelSearchedList();
			initListItemData();
			rsAdapter.notifyDataSetChanged();
		}

	};

	/*** 搜台完成后更新频率列表 **/
	private BluzManagerData.OnScanCompletionListener mScanCompletionListener = new BluzManagerData.OnScanCompletionListener() {
		@Override
		public void onCompletion(List<BluzManagerData.RadioEntry> list) {
			// Rebuilt from the scan result with the same dedup-and-sort rules as
			// reinstallChannelSearchedList, but the grid adapter is not refreshed here.
			mChannelSearchedList.clear();
			for (BluzManagerData.RadioEntry re : list) {
				if (!mChannelSearchedList.contains(re.channel)) {
					mChannelSearchedList.add(re.channel);
				}
			}
			Collections.sort(mChannelSearchedList);
		}
	};

	private void initHead() {
		// 设置标题
		title_text.setText(R.string.bluetooth_title);
		title_text.setTextColor(getResources().getColor(R.color.white));

		left_text.setBackgroundResource(R.drawable.nav_return_2);

		// 设置头部右边完成的按钮
		right_text.setText(R.string.hysocket_complete);
		right_text.setTextColor(getResources().getColor(R.color.white));
		// Assigned here, so mActivity is only usable after initHead has run.
		mActivity = (BrowserActivity) getActivity();
		Log.e(TAG, "gmliu=====mBluzManager,asfdsafsdf");
		Bundle b = getArguments();
		if (b != null) {
			deviceNow = b.getParcelable("radiodata");
			title_text.setText(deviceNow.getName());
		}

	}

	private void notifyDataChanged() {
		// Refreshes the grid of stored stations, which reads mStoreChannelArrayList.
		rsAdapter.notifyDataSetChanged();

	}

}
