/*
 * Shows one smart socket: one or two pager pages, each with a switch image, a power label and a
 * name. It also links to the timing, report and more-settings screens. Each status query or switch
 * command goes through sendFunction to the SDK. The reply is parsed into the shared static socket
 * object, then posted to the handler, which redraws through updateView or shows the disconnected
 * images. The device comes in through initHead. initView must set socket and isSocket before
 * show() inflates the pages, and before addEvent wires their click listeners.
 */
package com.ixralin.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixralin.listener.ResponseMethod;
import com.ixralin.listener.ResponseObject;
import com.ixralin.protocol.CommonCode;
import com.ixralin.protocol.honyar.HYSmartSocket;
import com.ixralin.app.HYWifiSocket.R;
import com.ixralin.app.base.LibApplication;
import com.ixralin.app.base.LibNewActivity;
import com.ixralin.app.utility.TextSizeUtil;
import com.ixralin.app.view.DLViewPager;
import com.ixralin.device.SmartAppliance;
import com.net.loonggg.listview.LayoutAdder;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

public class DeviceInfotActivity extends LibNewActivity {

    static final String tag = "DeviceInfotActivity";

    @ViewInject(id = R.id.head_layout)
    private RelativeLayout head_layout;// head

    @ViewInject(click = "onClick", id = R.id.left_text)
    private TextView left_text;// 左边Text

    @ViewInject(id = R.id.title_text)
    private TextView title_text;// 中间Text

    @ViewInject(click = "onClick", id = R.id.right_text)
    private TextView right_text;// 右边Text

    @ViewInject(id = R.id.deviceInfo_set_layout)
    private LinearLayout deviceInfo_set_layout;

    @ViewInject(click = "onClick", id = R.id.deviceInfo_set_timing_layout)
    private LinearLayout deviceInfo_set_timing_layout;// 定时

    @ViewInject(id = R.id.img_timing)
    private ImageView img_timing;// 定时

    @ViewInject(id = R.id.txt_timing)
    private TextView txt_timing;// 定时

    @ViewInject(click = "onClick", id = R.id.deviceInfo_set_back_layout)
    private LinearLayout deviceInfo_set_back_layout;// 定时返回

    @ViewInject(id = R.id.deviceInfo_set_back_img)
    private ImageView deviceInfo_set_back_img;// 定时返回

    @ViewInject(id = R.id.deviceInfo_set_back_desc)
    private TextView deviceInfo_set_back_desc;// 定时返回

    @ViewInject(id = R.id.deviceInfo_all_layout)
    private LinearLayout deviceInfo_all_layout;

    @ViewInject(id = R.id.deviceInfo_layout)
    private RelativeLayout deviceInfo_layout;// 图片

    private RelativeLayout deviceInfo_socekt_layout;// 图片

    private ImageView deviceInfo_socekt_bg_img;// 图片

    private ImageView deviceInfo_socekt_value_img;// 插座

    private LinearLayout deviceInfo_socekt_unit_layout;// 插座单位

    private TextView deviceInfo_socekt_unit_value;// 插座单位value

    private TextView deviceInfo_socekt_name_value;// 插座name

    @ViewInject(id = R.id.deviceInfo_imgquanquan)
    private LinearLayout deviceInfo_imgquanquan;// 圈圈

    private RelativeLayout deviceInfo_usb_layout;// 图片

    private ImageView deviceInfo_usb_bg_img;// 图片

    private ImageView deviceInfo_usb_value_img;// 插座

    private LinearLayout deviceInfo_usb_unit_layout;// 插座单位

    private TextView deviceInfo_usb_unit_value;// 插座单位value

    private TextView deviceInfo_usb_name_value;// 插座name

    @ViewInject(id = R.id.deviceInfo_starttime_layout)
    private LinearLayout deviceInfo_starttime_layout;// 启动开始

    @ViewInject(id = R.id.deviceInfo_starttime_left_layout)
    private LinearLayout deviceInfo_starttime_left_layout;// 启动开始left

    @ViewInject(id = R.id.deviceInfo_starttime_left_top_desc)
    private TextView deviceInfo_starttime_left_top_desc;// 启动开始left,desc

    @ViewInject(id = R.id.deviceInfo_starttime_left_top_layout)
    private LinearLayout deviceInfo_starttime_left_top_layout;// 启动开始left,unit

    @ViewInject(id = R.id.deviceInfo_starttime_left_top_value)
    private TextView deviceInfo_starttime_left_top_value;// 启动开始left

    @ViewInject(id = R.id.deviceInfo_starttime_left_bottom_value)
    private TextView deviceInfo_starttime_left_bottom_value;// 启动开始left

    @ViewInject(click = "onClick", id = R.id.deviceInfo_starttime_right_img)
    private ImageView deviceInfo_starttime_right_img;// 启动开始right

    @ViewInject(id = R.id.deviceInfo_bottom_layout)
    private LinearLayout deviceInfo_bottom_layout;// 距离底部

    private LayoutAdder layoutAdder;

    /**
     * Static, so it is shared by every instance of this screen. initHead reassigns it from the
     * incoming value each time the screen is built.
     */
    public static SmartAppliance appliance;

    /**
     * Index of the pager page now showing: 0 is the socket page and 1 is the second (USB) page. It
     * picks which page's state updateView draws and which action deviceSwitch changes.
     */
    public int curIndex = 0;

    /**
     * Static and shared, like appliance. initView replaces it with a new object, and each
     * successful reply overwrites its fields through parseData.
     */
    public static HYSmartSocket socket;

    /**
     * True when the device has a second page, meaning devSubType is not 0x11. Every use of the
     * deviceInfo_usb_* views is guarded by it, because those views are only inflated when it is
     * true.
     */
    private boolean isSocket = false;

    /**
     * Request code for the more-settings screen; onActivityResult only acts on results carrying
     * this code.
     */
    public int updateRepeatCode = 1088;
    /**
     * Static, so the page index stored before opening the timing screens can be read from outside
     * this instance.
     */
    public static int curallIndex = 0;// 保存跳往定时界面前显示哪个界面

    /* 插座控制 发送消息类型 */
    private static final int QUERY_DEVICE_STATUS = 0x00;
    /**
     * These values are used both as msg.what and as msg.arg1. A parse result of 0 equals
     * QUERY_DEVICE_STATUS, so every successful reply lands in the first outer case, and arg1 then
     * tells a query from a switch.
     */
    private static final int DEVICE_SWITCH = 0x01;

    /**
     * Reply callbacks post here instead of touching views directly. what 0 means parsed
     * successfully and what 2 means the request failed. Any other value is ignored.
     */
    private Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            switch (msg.what)
            {

                case QUERY_DEVICE_STATUS:// 查询插座状态
                    switch (msg.arg1)
                    {
                        case QUERY_DEVICE_STATUS:// 刷新
                            // A reply to a query may come from pull-to-refresh, so the refresh
                            // indicator is closed before redrawing. A switch reply
                            // (arg1 DEVICE_SWITCH) only redraws.
                            layoutAdder.setRefreshingCompleted();
                            updateView();
                            break;
                        case DEVICE_SWITCH:// 开关控制
                            updateView();
                            break;
                    }
                    break;
                case 2:// 返回失败
                    // A failed request may also come from pull-to-refresh, so the indicator is
                    // closed before the switch images are reset.
                    layoutAdder.setRefreshingCompleted();
                    deviceDisconn();
                    break;
            }
        }
    };

    /* 顶部导航pagerview */
    @ViewInject(id = R.id.deviceInfo_viewpager)
    private DLViewPager deviceInfo_viewpager;

    /**
     * Pages handed to the pager adapter: view1 always, and view2 only when isSocket is true.
     */
    private List<View> ttvViewList;

    private View view1, view2;

    private TextView view01, view02;


    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.deviceInfo_starttime_right_img:
                boolean isSelect = deviceInfo_starttime_right_img.isSelected();
                deviceInfo_starttime_right_img.setSelected(!isSelect);
                break;
            case R.id.deviceInfo_set_timing_layout:// 定时
                // Stores the visible page in the static field before leaving for the timing
                // screen.
                DeviceInfotActivity.curallIndex = deviceInfo_viewpager.getCurrentItem();// 保存跳往定时界面前显示哪个界面
                goActicity(SQTaskActivity.class, appliance);
                break;
            case R.id.deviceInfo_set_back_layout:// 定时返回
                DeviceInfotActivity.curallIndex = deviceInfo_viewpager.getCurrentItem();// 保存跳往定时界面前显示哪个界面
                goActicity(TimingBackActivity.class, appliance);
                break;
            case R.id.deviceInfo_socekt_value_img:// 插座开关
                // Only actions 3 and 4 trigger a command. 3 sends 1 and 4 sends 2; any other state
                // makes the tap do nothing. The target is chosen by curIndex, not by which image
                // was tapped.
                if (socket.socketAction == 3)
                {
                    deviceSwitch(curIndex, 1);
                } else if (socket.socketAction == 4)
                {
                    deviceSwitch(curIndex, 2);
                }
                break;
            case R.id.deviceInfo_socekt_unit_layout:// 统计功能界面
                // Relies on the exact "--W" text that updateView writes when devSubType is 0. Real
                // readings are written with a lowercase "w", so they never match.
                if (deviceInfo_socekt_unit_value.getText().toString().equals("--W"))
                    showMsg("当前插座无此功能");
                else
                    goActicity(ReportFormActivity.class, appliance);
                break;
            case R.id.deviceInfo_usb_value_img:// USB开关
                if (socket.usbAction == 3)
                {
                    deviceSwitch(curIndex, 1);
                } else if (socket.usbAction == 4)
                {
                    deviceSwitch(curIndex, 2);
                }
                break;
            case R.id.deviceInfo_usb_unit_layout:// 统计功能界面
                if (deviceInfo_usb_unit_value.getText().toString().equals("--W"))
                    showMsg("当前插座无此功能");
                else
                    goActicity(ReportFormActivity.class, appliance);
                break;
            case R.id.left_text:
                finish();
                break;
            case R.id.right_text:// 更多设置
                // Waits for a result under updateRepeatCode so a renamed socket can update the
                // title on return.
                goActicity(DeviceAboutActivity.class, null, appliance, updateRepeatCode);
                break;

        }
    }

    /**
     * 处理界面之间传递的信息
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Without the data check, a result with no Intent would fail on getStringExtra.
        if (requestCode == updateRepeatCode && data != null)
        {
            String socketName = data.getStringExtra("socketName");
            title_text.setText(socketName);
        }
    }

    @Override
    public void callback(int funId, int errCode, Object object)
    {

    }

    @Override
    public void onStart()
    {
        super.onStart();

        // Queries on every return to the foreground, so the view is refreshed after the timing or
        // settings screens close.
        if (appliance != null)
            queryDeviceStatusAndSQ();
    }

    @Override
    public int getContentViewId()
    {
        return R.layout.activity_device_info;
    }

    /**
     * 查询设备状态数据
     */
    private void queryDeviceStatusAndSQ()
    {

        // The same sub-command is set for both query and control, so packaging depends only on
        // which package method is called.
        socket.subMsgType = HYSmartSocket.emSubCmd.SubCmd_ControlSet.getIntVlue();

        byte[] data = socket.packageQueryData();

        sendFunction(QUERY_DEVICE_STATUS, data);
    }


    /**
     * <pre>
     * 插座或USB开关控制
     * 开关状态
     * </pre>
     *
     * @param curIndexs
     * @param action
     */
    private void deviceSwitch(int curIndexs, int action)
    {
        // Index 1 changes the USB fields and any other index changes the socket fields. The
        // keep-seconds value is set to -1 alongside every manual switch.
        if (curIndexs == 1)
        {
            socket.usbAction = action;
            socket.usbKeepSeconds = -1;
        } else
        {
            socket.socketAction = action;
            socket.socketKeepSeconds = -1;
        }
        socket.subMsgType = HYSmartSocket.emSubCmd.SubCmd_ControlSet.getIntVlue();

        byte[] data = socket.packageControlData();
        sendFunction(DEVICE_SWITCH, data);
    }

    /**
     * 发送数据到设备并解析返回结果
     *
     * @param code
     * @param data
     */
    private void sendFunction(final int code, byte[] data)
    {
        // With no device nothing is sent, and neither handler path runs.
        if (appliance == null)
        {
            showMsg("设备无效");
            return;
        }

        // Example: devParent "A" and devSerial "B" give "devSN=A&subSN=B".
        String params = String.format("devSN=%s&subSN=%s",
                appliance.devParent, appliance.devSerial);

        // The progress dialog is closed in both success and failure, so it never outlives a
        // request that gets an answer.
        showProgressDialog("数据查询中…");

        sdk.devStateControl(appliance.devParent, appliance.devSerial, params, data, (ResponseMethod)
                new ResponseMethod<ResponseObject>()
                {

                    @Override
                    public void success(int retCode, ResponseObject retObject)
                    {
                        cancelProgressDialog();
                        // parseData fills socket's fields from the reply bytes and returns a
                        // status code. Only 0 leads to a redraw.
                        int rect = socket.parseData(retObject.retData);

                        // for debug
                        String state = "状态信息:";
                        char[] tmp = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8',
                                '9', 'A', 'B', 'C', 'D', 'E', 'F'};
                        // Builds four hex digits from the low 16 bits of rect, for the log only.
                        // For example, rect 0x01A3 logs "01A3" and rect 0 logs "0000".
                        state += tmp[(rect & 0xF000) >> 12];
                        state += tmp[(rect & 0x0F00) >> 8];
                        state += tmp[(rect & 0x00F0) >> 4];
                        state += tmp[rect & 0x000F];
                        Log.d("hw", state);

                        int[] buf = CommonCode
                                .byteArray2IntArray(retObject.retData);
                        String str = "";
                        // Logs each value with its index, for example "(0)5 (1)12 ", followed by
                        // the total count.
                        for (int i = 0; i < buf.length; i++)
                        {
                            str += "(" + i + ")";
                            str += buf[i] + " ";
                        }
                        Log.e("hw", str + "长度:" + buf.length);

                        // A non-zero parse result posts nothing, so the view and any
                        // pull-to-refresh indicator stay as they were.
                        if (rect == 0)
                        {// 解析成功
                            Message msg = new Message();
                            msg.what = rect;
                            // arg1 carries the request type so the handler can decide whether to
                            // close the refresh indicator.
                            msg.arg1 = code;
                            handler.sendMessage(msg);
                        }

                    }

                    @Override
                    public void failure(int retCode)
                    {
                        cancelProgressDialog();
                        Message msg = new Message();
                        msg.what = 2;
                        handler.sendMessage(msg);

                        // Also reports the failure code through the base class's message path,
                        // separately from the local handler.
                        sendMessage(26, retCode,
                                null);

                    }
                });
    }

    /**
     * 更新View显示
     */
    private void updateView()
    {
        // Temperature is checked before the switch state: 85 or above shows the alarm, 75 to 84
        // shows image 3, and 65 to 74 shows image 2. For example, 80 shows image 3 whatever the
        // action. Below 65, action 3 shows image 4 and action 4 shows image 1, and any other
        // action leaves the image unchanged.
        if (curIndex == 0)
        {
            int sockAction = socket.socketAction;
            if (socket.temprature >= 85)
            {
                deviceInfo_socekt_value_img.setBackgroundResource(R.drawable.alarm);
            } else if (socket.temprature >= 75 && socket.temprature < 85)
            {
                deviceInfo_socekt_value_img.setBackgroundResource(R.drawable.socket_3);
            } else if (socket.temprature >= 65 && socket.temprature < 75)
            {
                deviceInfo_socekt_value_img.setBackgroundResource(R.drawable.socket_2);
            } else if (sockAction == 3)
            {
                deviceInfo_socekt_value_img.setBackgroundResource(R.drawable.socket_4);
            } else if (sockAction == 4)
            {
                deviceInfo_socekt_value_img.setBackgroundResource(R.drawable.socket_1);
            }
        } else
        {
            int sockAction = socket.usbAction;
            if (socket.temprature >= 85)
            {
                deviceInfo_usb_value_img.setBackgroundResource(R.drawable.alarm);
            } else if (socket.temprature >= 75 && socket.temprature < 85)
            {
                deviceInfo_usb_value_img.setBackgroundResource(R.drawable.usb_3);
            } else if (socket.temprature >= 65 && socket.temprature < 75)
            {
                deviceInfo_usb_value_img.setBackgroundResource(R.drawable.usb_2);
            } else if (sockAction == 3)
            {
                deviceInfo_usb_value_img.setBackgroundResource(R.drawable.usb_4);
            } else if (sockAction == 4)
            {
                deviceInfo_usb_value_img.setBackgroundResource(R.drawable.usb_1);
            }
        }

        // devSubType 0 shows "--W", which onClick treats as having no statistics. Otherwise the
        // same power value is shown on both pages, for example power 35 shows "35w".
        if (appliance.devSubType == 0)
        {
            deviceInfo_socekt_unit_value.setText("--W");
            if (isSocket)
                deviceInfo_usb_unit_value.setText("--W");
        } else
        {
            deviceInfo_socekt_unit_value.setText(socket.power + "w");
            if (isSocket)
                deviceInfo_usb_unit_value.setText(socket.power + "w");
        }
    }

    /**
     * 设备断网
     */
    private void deviceDisconn()
    {
        // Uses the same image as switch action 3. Only the socket and USB images change; the power
        // labels keep their last text.
        deviceInfo_socekt_value_img.setBackgroundResource(R.drawable.socket_4);
        if (isSocket)
            deviceInfo_usb_value_img.setBackgroundResource(R.drawable.usb_4);
    }

    @Override
    protected void initView()
    {
        initHead();
        // Creates a new state object before any query is sent, since sendFunction's reply handler
        // and the package methods use it.
        socket = new HYSmartSocket();
        // Subtype 0x11 gets a single page with no indicator dots. Every other subtype gets two
        // dots and a second page. isSocket must be set here because show() reads it next.
        if (appliance.devSubType != 0x11)
        {
            addQuanQuan();
            isSocket = true;
        } else
            isSocket = false;

        show();
        img_timing.setSelected(true);
        deviceInfo_set_back_img.setSelected(true);
        getControl();
    }

    private void getControl()
    {
        // Pull-to-refresh sends the same status query. The handler closes the indicator when a
        // query reply or a failure arrives.
        layoutAdder = new LayoutAdder(deviceInfo_all_layout,
                scrollview_container, this);
        layoutAdder
                .setOnPullToRefreshListener(new LayoutAdder.PullToRefreshListener()
                {

                    @Override
                    public void onPullToRefreshing()
                    {
                        queryDeviceStatusAndSQ();
                    }
                });
    }

    @ViewInject(id = R.id.scrollview_container)
    private LinearLayout scrollview_container;

    /**
     * Assigns the page views found inside the inflated layouts; until this runs they are null. The
     * second layout is inflated only when isSocket is true.
     */
    public void show()
    {
        ttvViewList = new ArrayList<View>();
        LayoutInflater mInflater = getLayoutInflater();
        view1 = mInflater.inflate(R.layout.item_left_view, null);

        deviceInfo_socekt_layout = (RelativeLayout) TextSizeUtil
                .findLayoutViewById(R.id.deviceInfo_socekt_layout, view1);// 图片
        deviceInfo_socekt_bg_img = (ImageView) TextSizeUtil
                .findLayoutViewById(R.id.deviceInfo_socekt_bg_img, view1);// 图片
        deviceInfo_socekt_value_img = (ImageView) TextSizeUtil
                .findLayoutViewById(R.id.deviceInfo_socekt_value_img, view1);// 插座
        deviceInfo_socekt_unit_layout = (LinearLayout) TextSizeUtil
                .findLayoutViewById(R.id.deviceInfo_socekt_unit_layout, view1);// 插座单位
        deviceInfo_socekt_unit_value = (TextView) TextSizeUtil
                .findLayoutViewById(R.id.deviceInfo_socekt_unit_value, view1);// 插座单位value
        deviceInfo_socekt_name_value = (TextView) TextSizeUtil
                .findLayoutViewById(R.id.deviceInfo_socekt_name_value, view1);// 插座name
        ttvViewList.add(view1);

        if (isSocket)
        {
            view2 = mInflater.inflate(R.layout.item_right_view, null);
            deviceInfo_usb_layout = (RelativeLayout) TextSizeUtil
                    .findLayoutViewById(R.id.deviceInfo_usb_layout, view2);// 图片
            deviceInfo_usb_bg_img = (ImageView) TextSizeUtil
                    .findLayoutViewById(R.id.deviceInfo_usb_bg_img, view2);// 图片
            deviceInfo_usb_value_img = (ImageView) TextSizeUtil
                    .findLayoutViewById(R.id.deviceInfo_usb_value_img, view2);// 二次开关
            deviceInfo_usb_unit_layout = (LinearLayout) TextSizeUtil
                    .findLayoutViewById(R.id.deviceInfo_usb_unit_layout, view2);// 二次开关单位
            deviceInfo_usb_unit_value = (TextView) TextSizeUtil
                    .findLayoutViewById(R.id.deviceInfo_usb_unit_value, view2);// 二次开关单位value
            deviceInfo_usb_name_value = (TextView) TextSizeUtil
                    .findLayoutViewById(R.id.deviceInfo_usb_name_value, view2);// 二次开关name
            ttvViewList.add(view2);
        }

        // Page changes update curIndex and trigger a new query through myOnPageChangeListener.
        deviceInfo_viewpager.setAdapter(new GuidePageAdapter(ttvViewList));
        deviceInfo_viewpager.setOnPageChangeListener(new myOnPageChangeListener());
        deviceInfo_viewpager.setCurrentItem(0);
    }

    private void addQuanQuan()
    {
        // Adds exactly two 30×30-pixel dots, one per page, each with a 10-pixel left padding.
        for (int i = 0; i < 2; i++)
        {
            ImageView oImageView = new ImageView(getApplicationContext());
            oImageView.setLayoutParams(new ViewGroup.LayoutParams(30, 30));
            oImageView.setPadding(10, 0, 0, 0);
            oImageView.setImageResource(R.drawable.pic_phito_default);
            deviceInfo_imgquanquan.addView(oImageView);
        }
        // Highlights the first dot, which also sends a status query.
        tabQuanQuan(0);
    }

    /**
     * 切换圈圈选中状态并重新查询设备状态
     *
     * @param index
     */
    private void tabQuanQuan(int index)
    {
        // With no dots (the single-page subtype), highlighting is skipped but the query is still
        // sent. index must be less than the child count, which holds for the two pages and two
        // dots.
        if (deviceInfo_imgquanquan.getChildCount() > 0)
        {
            for (int i = 0; i < deviceInfo_imgquanquan.getChildCount(); i++)
            {
                ((ImageView) deviceInfo_imgquanquan.getChildAt(i)).setImageResource(R.drawable.pic_phito_default);
            }

            ((ImageView) deviceInfo_imgquanquan.getChildAt(index)).setImageResource(R.drawable.pic_phito_select);
        }
        queryDeviceStatusAndSQ();
    }

    private void initHead()
    {
        // Reads the device passed in by the previous screen. Every later use of appliance and sdk
        // depends on this running first.
        appliance = (SmartAppliance) getInActivitySerValue();
        title_text.setText(appliance.devName);
        right_text.setBackgroundResource(R.drawable.nav_more);
        sdk = ((LibApplication) getApplication()).getSdk();
    }

    @Override
    public void addEvent()
    {
        // Relies on show() having assigned these views. The USB listeners are added only when that
        // page exists.
        deviceInfo_socekt_value_img.setOnClickListener(this);
        deviceInfo_socekt_unit_layout.setOnClickListener(this);
        if (isSocket)
        {
            deviceInfo_usb_value_img.setOnClickListener(this);
            deviceInfo_usb_unit_layout.setOnClickListener(this);
        }
    }

    @Override
    public boolean loadScope(Bundle savedInstanceState)
    {
        return true;
    }

    /**
     * The page views are built once in show() and kept in the list, so the same instances are
     * added and removed as the pager moves.
     */
    class GuidePageAdapter extends PagerAdapter
    {

        private List<View> mListViews;

        public GuidePageAdapter(List<View> mListViews)
        {
            this.mListViews = mListViews;
        }

        @Override
        public int getCount()
        {
            return mListViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object)
        {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object)
        {
            return super.getItemPosition(object);
        }

        @Override
        public void destroyItem(View container, int position, Object object)
        {
            ((DLViewPager) container).removeView(mListViews.get(position));
        }

        @Override
        public Object instantiateItem(View container, int position)
        {
            ((DLViewPager) container).addView(mListViews.get(position), 0);
            return mListViews.get(position);
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader)
        {
        }

        @Override
        public Parcelable saveState()
        {
            return null;
        }

        @Override
        public void startUpdate(View container)
        {
        }

        @Override
        public void finishUpdate(View container)
        {
        }
    }

    private class myOnPageChangeListener implements ViewPager.OnPageChangeListener
    {
        @Override
        public void onPageScrollStateChanged(int state)
        {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
        {
        }

        @Override
        public void onPageSelected(int position)
        {
            // Switching pages changes which state updateView draws and sends a new status query.
            curIndex = position;
            tabQuanQuan(curIndex);
        }
    }
}
