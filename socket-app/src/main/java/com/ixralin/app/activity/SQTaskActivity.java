/*
 * Shows the timers of the shared socket taken from DeviceInfotActivity and lets the user toggle,
 * delete, add or edit them. Which timers appear depends on DeviceInfotActivity.curallIndex. Each
 * request stores a sub-command on the socket, packs bytes from it and sends them through
 * sdk.devStateControl. The reply goes to socket.parseData, and on success the request code is
 * posted to the handler, which rebuilds the filtered list through initData. Toggle and delete
 * change the shared timer before sending and undo that change in failure. The static updateIndex
 * holds the socket.timers index chosen before TimingSetActivity opens, or -1 from the add button.
 */
package com.ixralin.app.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.ixralin.listener.ResponseMethod;
import com.ixralin.listener.ResponseObject;
import com.ixralin.protocol.honyar.HYSmartSocket;
import com.ixralin.protocol.honyar.HYTimer;
import com.ixralin.app.HYWifiSocket.R;
import com.ixralin.app.adapter.SQTaskTimingAdapter;
import com.ixralin.app.base.LibNewActivity;
import com.ixralin.app.listener.DialogListener;
import com.ixralin.device.SmartAppliance;
import com.net.loonggg.listview.MyListView;

import java.util.ArrayList;
import java.util.Arrays;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 定时任务
 */
public class SQTaskActivity extends LibNewActivity {
	static final String tag = SQTaskActivity.class.getSimpleName();

	@ViewInject(id = R.id.head_layout)
	private RelativeLayout head_layout;

	@ViewInject(id = R.id.timinglistview)
	private SwipeMenuListView timinglistview;

	@ViewInject(click = "onClick", id = R.id.left_text)
	private TextView left_text;

	@ViewInject(click = "onClick", id = R.id.right_text)
	private TextView right_text;

	@ViewInject(id = R.id.title_text)
	private TextView title_text;

	@ViewInject(id = R.id.line1)
	private View line1;

	@ViewInject(id = R.id.task_left_layout)
	private LinearLayout task_left_layout;

	/**
	 * Each code is posted back as the handler's message what after a successful reply. Message 4
	 * only ends the refresh indicator, so a new code must not reuse 4.
	 */
	private static final int QUERY_SQ_LIST = 0;
	private static final int UPDATE_SQ_LIST = 1;
	private static final int DELETE_SQ_LIST = 2;
	private static final int QUERY_DEVICE_STATUS = 5;

	private SQTaskTimingAdapter opAdapter;

	private SmartAppliance appliance;

	// 定时列表
	public ArrayList<HYTimer> timers;
	// 控制设备实例
	public static HYSmartSocket socket;
	// 操作的定时器下标
	public static int updateIndex = -1;
	// Index in socket.timers changed by the pending toggle or delete, and its previous used flag
	private int pendingIndex = -1;
	private boolean pendingUsed;

	/**
	 * Stays -1 until initView sets it to 0, and becomes 1 once initData has built the adapter.
	 * While it is 0, every onResume queries the device, so a first query that keeps failing is
	 * retried on each resume.
	 */
	public int isFirst = -1;

	@Override
	public int getContentViewId() {
		return R.layout.activity_sq_task;
	}

	@Override
	protected void initView() {
		title_text.setText("定时列表");
		right_text.setText("添加");
		// Entries added to timers are the socket's own objects, so edits through either list
		// change the same timer.
		socket = DeviceInfotActivity.socket;
		timers = new ArrayList<HYTimer>();
		appliance = (SmartAppliance) getInActivitySerValue();
		isFirst = 0;
	}

	/**
	 * Filters socket.timers by page: page 0 keeps control 0 or 1, and any other page keeps control
	 * 2 or 3. For controls [0, 2, 3, 1] on page 0, the first and fourth timers are kept, in that
	 * order. Only the first call builds the adapter; later callers call notifyDataSetChanged
	 * themselves.
	 */
	public void initData() {
		Log.e("initData", socket.timers.size() + "");
		// The adapter was handed this same list object, so it is cleared and refilled rather than
		// replaced.
		timers.clear();
		int pageIndex = DeviceInfotActivity.curallIndex;
		for (HYTimer hyTimer : socket.timers) {
			if (pageIndex == 0) {
				if (hyTimer.control == 0 || hyTimer.control == 1) {
					timers.add(hyTimer);
				}
			} else {
				if (hyTimer.control == 2 || hyTimer.control == 3) {
					timers.add(hyTimer);
				}
			}

		}
		if (isFirst == 0) {
			isFirst = 1;
			updateTimerView(timers);
		}
	}

	/**
	 * 更新定时器列表
	 */
	public void updateTimerView(ArrayList<HYTimer> datas) {
		// Called once, from the first initData, to create the adapter and attach the click,
		// swipe-menu, toggle, delete and refresh listeners.
		opAdapter = new SQTaskTimingAdapter(this, datas);
		timinglistview.setAdapter(opAdapter);
		SwipeMenuCreator creator = new SwipeMenuCreator() {

			@Override
			public void create(SwipeMenu menu) {
				// create "delete" item
				SwipeMenuItem deleteItem = new SwipeMenuItem(
						getApplicationContext());
				// set item background
				deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F,
						0x25)));
				// set item width
				deleteItem.setWidth(dp2px(80));
				deleteItem.setTitle("删除");
				deleteItem.setTitleColor(getResources().getColor(R.color.white));
				deleteItem.setTitleSize(20);
				menu.addMenuItem(deleteItem);
			}
		};
		timinglistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The list's click position is taken as one past the timers index, so position 1
				// selects timers.get(0). That timer is then mapped to its index in the full
				// socket.timers list.
				updateIndex = getIndexTimer(timers.get(position - 1));
				goActicity(TimingSetActivity.class, appliance);
			}
		});
		timinglistview.setMenuCreator(creator);
		opAdapter.setOnItemFuncClickListener(new SQTaskTimingAdapter.OnItemFuncClickListener() {

			@Override
			public void OnItemFuncblockClick(int position) {
				updateTimer(position);
			}
		});

		timinglistview.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(final int position, SwipeMenu menu,
					int index) {
				// Deletion runs only after the user confirms. Here the swipe-menu position is used
				// directly as the timers index.
				showDeleteTimerDialog("删除后将无法恢复", "确认删除任务?", new DialogListener() {
					@Override
					public void onClickOk() {
						updateIndex = position;
						deleteTimer(updateIndex);
					}

					@Override
					public void onClickCancel() {
					}
				});
				return true;
			}
		});

		// Pull-to-refresh sends a fresh query. The indicator is closed by handler message
		// QUERY_SQ_LIST on success or 4 otherwise.
		timinglistview
				.setonRefreshListener(new MyListView.OnRefreshListener() {

					@Override
					public void onRefresh() {
						queryTimerList();
					}

					protected void onPostExecute(Void result) {
						timinglistview.onRefreshComplete();
					}
				});
	}

	/**
	 * 单位转换dp2px
	 */
	private int dp2px(int dp) {
		// Converts using the screen density; for example, 80dp at density 3.0 gives 240px, with
		// any fraction truncated by the cast.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				getResources().getDisplayMetrics());
	}

	/**
	 * 获取定时器下标
	 * 
	 * @param timer
	 */
	private int getIndexTimer(HYTimer timer) {
		// Linear scan with equals that returns the first matching position, or -1 when no entry of
		// socket.timers matches.
		int index = -1;
		int tmep = -1;
		for (HYTimer hyTimer : socket.timers) {
			tmep++;
			if (hyTimer.equals(timer)) {
				index = tmep;
				break;
			}
		}
		return index;
	}

	/**
	 * 请求定时列表
	 */
	private void queryTimerList() {
		// 命令字-定时
		socket.subMsgType = HYSmartSocket.emSubCmd.SubCmd_TimerSet.getIntVlue();
		byte[] data = socket.packageQueryData();
		sendFunction(QUERY_SQ_LIST, data);
	}

	/**
	 * 更新定时器列表
	 * 
	 * @param position
	 */
	private void updateTimer(int position) {
		// 修改定时器
		socket.timerIndex = timers.get(position).id;
		// The flag is flipped on the shared timer before packing, so the control data carries the
		// new state, and failure flips it back.
		int index = getIndexTimer(timers.get(position));
		pendingIndex = index;
		if (socket.timers.get(index).timerEnable) {
			socket.timers.get(index).timerEnable = false;
		} else {
			socket.timers.get(index).timerEnable = true;
		}
		// 命令字-定时
		socket.subMsgType = HYSmartSocket.emSubCmd.SubCmd_TimerSet.getIntVlue();
		byte[] data = socket.packageControlData();
		sendFunction(UPDATE_SQ_LIST, data);
	}

	/**
	 * 删除定时器列表
	 * 
	 * @param position
	 */
	private void deleteTimer(int position) {
		// 修改定时器
		socket.timerIndex = timers.get(position).id;
		int index = getIndexTimer(timers.get(position));
		pendingIndex = index;
		// Keeps the old used flag so failure can restore it; clearing used is the change sent to
		// the device.
		pendingUsed = socket.timers.get(index).used;
		socket.timers.get(index).used = false;
		// 命令字-定时
		socket.subMsgType = HYSmartSocket.emSubCmd.SubCmd_TimerSet.getIntVlue();
		byte[] data = socket.packageControlData();
		sendFunction(DELETE_SQ_LIST, data);
	}

	/**
	 * 查询控制的状态和定时列表
	 */
	private void queryDeviceStatusAndSQ() {
		// 命令字-控制设备
		socket.subMsgType = HYSmartSocket.emSubCmd.SubCmd_ControlSet.getIntVlue();
		byte[] data = socket.packageQueryData();
		sendFunction(QUERY_DEVICE_STATUS, data);
	}

	/**
	 * sendFunction 请求
	 * 
	 * @param type
	 * @param data
	 */
	private void sendFunction(final int type, byte[] data) {
		// With no appliance, nothing is sent and no progress dialog is shown.
		if (appliance == null) {
			showMsg("设备无效");
			return;
		}
		// For example, devParent "A1" and devSerial "B2" give "devSN=A1&subSN=B2".
		String params = String.format("devSN=%s&subSN=%s",
				appliance.devParent, appliance.devSerial);
		showProgressDialog("数据加载中…");
		Log.e("liwenming==sendData", Arrays.toString(data));
		sdk.devStateControl(appliance.devParent, appliance.devSerial, params, data, (ResponseMethod)
				new ResponseMethod<ResponseObject>() {
					@Override
					public void success(int retCode, ResponseObject retObject) {
						cancelProgressDialog();
						// 发送成功
						Log.e("liwenming==response", Arrays
								.toString(retObject.retData));
						int result = socket.parseData(retObject.retData);
						Log.e("liwenming==timers", socket.timers.size() + "");
						// The request's handler message is posted only when parseData returns 0. On
						// any other result message 4 ends the refresh indicator.
						if (result == 0) {
							handler.sendEmptyMessage(type);
						} else {
							handler.sendEmptyMessage(4);
						}
					}

					@Override
					public void failure(int retCode) {
						cancelProgressDialog();
						// Undoes the change made before sending: a toggle is flipped again, and a
						// delete gets its saved used flag back.
						if (type == UPDATE_SQ_LIST && pendingIndex >= 0) {
							socket.timers.get(pendingIndex).timerEnable = !socket.timers.get(pendingIndex).timerEnable;
						} else if (type == DELETE_SQ_LIST && pendingIndex >= 0) {
							socket.timers.get(pendingIndex).used = pendingUsed;
						}
						handler.sendEmptyMessage(4);
						sendMessage(26,
								retCode, null);
					}
				});
	}

	// 加载数据
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 4:
				timinglistview.onRefreshComplete();
				break;
			// On the first successful query, initData also builds the adapter, because isFirst is
			// still 0.
			case QUERY_SQ_LIST:
				timinglistview.onRefreshComplete();
				initData();
				break;
			case UPDATE_SQ_LIST:
				initData();
				if (opAdapter != null) {
					opAdapter.notifyDataSetChanged();
				}
				break;
			case DELETE_SQ_LIST:
				initData();
				if (opAdapter != null) {
					opAdapter.notifyDataSetChanged();
				}
				break;
			}
		}

	};

	@Override
	public void addEvent() {

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Later resumes, such as returning from TimingSetActivity, re-filter the socket's current
		// timers without a network request.
		if (isFirst == 0) {
			// 请求定时列表
			queryTimerList();
		} else {
			initData();
			if (opAdapter != null) {
				opAdapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void callback(int funId, int errCode, Object object) {

	}

	@Override
	public boolean loadScope(Bundle savedInstanceState) {
		return true;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_text:
			finish();
			break;
		case R.id.right_text:
			// -1 marks that TimingSetActivity is opened to add a timer rather than edit one.
			updateIndex = -1;
			goActicity(TimingSetActivity.class, appliance);
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
