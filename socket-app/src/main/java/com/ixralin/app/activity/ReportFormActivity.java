/*
 * Shows a device's electricity use as a line chart for the current year, month, week or day, with
 * the total for that period. initView draws an empty chart and builds a DiscoverTask around the
 * SDK and this activity's handler. onStart and each period button then call getDevicePowerList,
 * which clears powerList and passes it to the task. The handler then calls fillView, which turns
 * powerList into axis labels, data slots and a total. The selected state of the four period
 * buttons is the only record of which period is shown; the handler, the clear dialog and onStart
 * all read it.
 */
package com.ixralin.app.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.Time;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixralin.base.FentaLiaSDK;
import com.ixralin.app.HYWifiSocket.R;
import com.ixralin.app.base.LibApplication;
import com.ixralin.app.base.LibNewActivity;
import com.ixralin.app.entity.PowerBean;
import com.ixralin.app.listener.DialogListener;
import com.ixralin.app.task.DiscoverTask;
import com.ixralin.app.view.LineChart;
import com.ixralin.device.SmartAppliance;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 用电统计列表
 */
public class ReportFormActivity extends LibNewActivity {

    /**
     * log tag
     **/
    static final String tag = "ReportFormActivity";

    /**
     * SDK instance taken from the LibApplication in initView and handed to the DiscoverTask.
     */
    public FentaLiaSDK sdk;

    /**
     * Static, so it is shared by every instance of this activity; initView overwrites it with the
     * value passed in. When null, getDevicePowerList only redraws and shows "设备无效".
     */
    public static SmartAppliance appliance = null;

    @ViewInject(id = R.id.head_layout)
    private RelativeLayout head_layout;
    @ViewInject(id = R.id.elec_total_layout)
    private RelativeLayout elec_total_layout;
    @ViewInject(click = "onClick", id = R.id.left_text)
    private TextView left_text;
    @ViewInject(id = R.id.title_text)
    private TextView title_text;
    @ViewInject(id = R.id.re_total_all_layout)
    private LinearLayout re_total_all_layout;
    @ViewInject(id = R.id.elect_total_middle_layout)
    private LinearLayout elect_total_middle_layout;
    @ViewInject(id = R.id.re_lineChar)
    private LinearLayout re_lineChar;
    @ViewInject(id = R.id.elec_total_clear_layout)
    private LinearLayout elec_total_clear_layout;
    @ViewInject(id = R.id.elec_total_all_title)
    private ImageView elec_total_all_title;
    @ViewInject(id = R.id.elec_total_all_value)
    private TextView elec_total_all_value;
    @ViewInject(id = R.id.elec_total_value)
    private TextView elec_total_value;
    @ViewInject(id = R.id.elec_total_time_value)
    private TextView elec_total_time_value;
    @ViewInject(click = "onClick", id = R.id.btn_year)
    private Button btn_year;
    @ViewInject(click = "onClick", id = R.id.btn_month)
    private Button btn_month;
    @ViewInject(click = "onClick", id = R.id.btn_week)
    private Button btn_week;
    @ViewInject(click = "onClick", id = R.id.btn_day)
    private Button btn_day;
    HashMap<String, Object> map = new HashMap<>();
    @ViewInject(click = "onClick", id = R.id.elec_total_clear_btn)
    private Button elec_total_clear_btn;
    @ViewInject(id = R.id.relect_total_middle_btn_layout)
    private LinearLayout relect_total_middle_btn_layout;
    /**
     * Created in initView; getDevicePowerList dereferences it whenever appliance is non-null.
     */
    private DiscoverTask task;

    // 功能码标识
    public static final int YEAR_TYPE = 10100;
    public static final int MONTH_TYPE = 10101;
    public static final int WEEK_TYPE = 10102;
    public static final int DAY_TYPE = 10103;
    /**
     * Not a period of its own: fillView receives one of the four period codes instead, chosen from
     * whichever button is selected. Each period code pairs with a device queryType: YEAR 4, MONTH
     * 3, WEEK 2, DAY 1.
     */
    public static final int NULL_TYPE = 10104;

    /**
     * Receives results through the DiscoverTask built in initView.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // what 0 redraws the chart, with arg1 matched against the period codes; any other what
            // closes the progress dialog and is forwarded through sendMessage with 37.
            switch (msg.what) {
                case 0:
                    switch (msg.arg1) {
                        case YEAR_TYPE:
                            fillView(YEAR_TYPE);
                            break;
                        case MONTH_TYPE:
                            fillView(MONTH_TYPE);
                            break;
                        case WEEK_TYPE:
                            fillView(WEEK_TYPE);
                            break;
                        case DAY_TYPE:
                            fillView(DAY_TYPE);
                            break;
                        // Reached after the clear dialog's request; the period to draw comes from
                        // the selected button, and nothing is drawn if none is selected.
                        case NULL_TYPE:
                            if (btn_year.isSelected()) {
                                fillView(YEAR_TYPE);
                            } else if (btn_month.isSelected()) {
                                fillView(MONTH_TYPE);
                            } else if (btn_week.isSelected()) {
                                fillView(WEEK_TYPE);
                            } else if (btn_day.isSelected()) {
                                fillView(DAY_TYPE);
                            }
                            break;

                        default:
                            break;
                    }

                    break;
                default:
                    cancelProgressDialog();
                    ReportFormActivity.this.sendMessage(37, msg.what, null);
                    break;
            }
        }
    };
    /**
     * 功率集合
     */
    private List<PowerBean> powerList = new ArrayList<>();

    /**
     * Captured once by setToNow in initeData; every period heading and the week range use this
     * snapshot.
     */
    Time mTime = new Time();
    String[] yLable = null;// y坐标轴刻度标签
    String[] xYearLable = null;// x坐标轴刻度标签
    String[] xMonthLable = null;// x坐标轴刻度标签
    String[] xWeekLable = null;// x坐标轴刻度标签
    String[] xDayLable = null;// x坐标轴刻度标签
    String[] datas = null;// 数据
    /**
     * Replaced by one of the four label arrays in fillView before each chart is drawn.
     */
    String[] XLable = new String[2];
    /**
     * Reset to 0 at the start of fillView and summed from every entry in powerList.
     */
    private float totolpower = 0;// 累计功率

    @Override
    public boolean loadScope(Bundle savedInstanceState) {
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_year:
                // Tapping the period already shown does nothing; otherwise all four buttons are
                // deselected first, so only one stays selected.
                if (!btn_year.isSelected()) {
                    initModel();
                    btn_year.setSelected(true);
                    getDevicePowerList(YEAR_TYPE, 4);
                }
                break;
            case R.id.btn_month:
                if (!btn_month.isSelected()) {
                    initModel();
                    btn_month.setSelected(true);
                    getDevicePowerList(MONTH_TYPE, 3);
                }
                break;
            case R.id.btn_week:
                if (!btn_week.isSelected()) {
                    initModel();
                    btn_week.setSelected(true);
                    getDevicePowerList(WEEK_TYPE, 2);
                }
                break;
            case R.id.btn_day:
                if (!btn_day.isSelected()) {
                    initModel();
                    btn_day.setSelected(true);
                    getDevicePowerList(DAY_TYPE, 1);
                }
                break;
            case R.id.elec_total_clear_btn:
                // 显示对话框
                showDeleteTimerDialog(
                        "数据一旦清零将无法恢复!", "提示信息", new DialogListener() {
                            public void onClickOk() {
                                // After clearing, the handler redraws the selected period.
                                int queryType = 1;//1-一天 2-一周 3-一月 4-一年
                                if (btn_year.isSelected()) {
                                    queryType = 4;
                                } else if (btn_month.isSelected()) {
                                    queryType = 3;
                                } else if (btn_week.isSelected()) {
                                    queryType = 2;
                                } else if (btn_day.isSelected()) {
                                    queryType = 1;
                                }
                                // Uses NULL_TYPE so that the handler picks the period from the
                                // button state when the result arrives.
                                getDevicePowerList(NULL_TYPE, queryType);
                            }

                            public void onClickCancel() {
                            }
                        }
                );
                break;
            case R.id.left_text:
                finish();
                break;
            default:
                break;
        }

    }

    public void cearPower() {
    }

    /**
     * Must run before selecting a new button, because the handler, onStart and the clear dialog
     * take the first selected button in year, month, week, day order.
     */
    public void initModel() {
        btn_year.setSelected(false);
        btn_month.setSelected(false);
        btn_week.setSelected(false);
        btn_day.setSelected(false);
    }

    /**
     * 根据功能 码 queryType  向设备发送请求
     */
    public void getDevicePowerList(int funId, int queryType) {
        // Without a device the chart is still redrawn from whatever powerList already holds.
        if (appliance == null) {
            fillView(funId);
            showMsg("设备无效");
        } else {
            // Query string built from the device's parent and serial, e.g. devSN=P&subSN=S.
            String params = String.format("devSN=%s&subSN=%s", appliance.devParent, appliance.devSerial);
            showProgressDialog("数据加载中…");
            // Cleared here so fillView never mixes entries from an earlier period; the task
            // receives this same list to fill.
            powerList.clear();
            //queryType//1-一天 2-一周 3-一月 4-一年
            task.getDataTasks(funId, params, appliance.devType, appliance.devBrand, appliance.devSerial, queryType, powerList);
        }
    }


    @Override
    public int getContentViewId() {
        return R.layout.activity_reportform;
    }

    @Override
    protected void initView() {
        initHead();
        sdk = ((LibApplication) getApplication()).getSdk();
        // Must be set before onStart runs, because onStart only requests data when appliance is
        // non-null.
        appliance = (SmartAppliance) getInActivitySerValue();
        task = new DiscoverTask(sdk, handler);
    }

    /**
     * 根据天数偏移获取日期
     */
    @SuppressLint("SimpleDateFormat")
    public String getDate(int value) {
        // Returns the day that is value days away from the mTime snapshot, formatted as
        // yyyy-MM-dd.
        Calendar ca = Calendar.getInstance();//得到一个Calendar的实例
        ca.set(mTime.year, mTime.month, mTime.monthDay);//月份是从0开始的，所以11表示12月
        // Calendar.add rolls over month and year ends, so a negative offset early in a month lands
        // in the previous month.
        ca.add(Calendar.DAY_OF_YEAR, value);//日期偏移value天
        Date lastMonth = ca.getTime(); //结果
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        return sf.format(lastMonth);
    }

    /**
     * 为图表填充内容
     */
    public void fillView(int funId) {
        // Closes the progress dialog opened by getDevicePowerList, because every successful result
        // ends here.
        totolpower = 0;
        cancelProgressDialog();

        /* 根据不同的时间段生成不同的x轴标题 */
        if (funId == YEAR_TYPE) {
            // A funId outside the four periods (such as NULL_TYPE when no device is set) matches
            // no branch and keeps the previous labels and heading.
            XLable = xYearLable;
            elec_total_time_value.setText("统计时段" + mTime.year);
        } else if (funId == MONTH_TYPE) {
            XLable = xMonthLable;
            elec_total_time_value.setText("统计时段" + mTime.year + "." + (mTime.month + 1));
        } else if (funId == WEEK_TYPE) {
            XLable = xWeekLable;
            // Time.weekDay counts from 0 on Sunday, so the range runs from this week's Sunday to
            // its Saturday; on a Wednesday (weekDay 3) the offsets are -3 and +3.
            elec_total_time_value.setText("统计时段" + getDate(-mTime.weekDay).replace("-", ".") + "-" + getDate(6 - mTime.weekDay).replace("-", "."));
        } else if (funId == DAY_TYPE) {
            XLable = xDayLable;
            elec_total_time_value.setText("统计时段" + mTime.year + "." + (mTime.month + 1) + "." + mTime.monthDay);
        }
        // 初始化表的内容
        datas = new String[XLable.length + 1];
        // The container is emptied so that only one chart is shown. The datas array just built has
        // one slot more than there are labels.
        re_lineChar.removeAllViews();
        double xTimesMax = 0;
        String yTimess = "";
        // Each entry's time string is turned into a 1-based slot, and its power is stored at index
        // slot-1.
        if (powerList.size() > 0) {
            for (int i = 0; i < powerList.size(); i++) {
                String xTimes = powerList.get(i).getTime().toString();
                if (funId == WEEK_TYPE) {
                    // Week: the last digit d of the time (1 Monday to 7 Sunday) goes to slot d+1,
                    // under its label (1 to 周一, 6 to 周六). Sunday's 8 wraps to 1, under 周日.
                    xTimes = xTimes.substring(xTimes.length() - 1,
                            xTimes.length());
                    xTimes = (Integer.parseInt(xTimes) + 1) + "";
                    if (Integer.parseInt(xTimes) == 8) {
                        xTimes = "1";
                    }
                    Log.d("eeeeee", xTimes);
                } else if (funId == DAY_TYPE) {
                    // Day: the last two digits are the hour, shifted by one, so "07" becomes slot
                    // 8, index 7, under label "7".
                    xTimes = xTimes.substring(xTimes.length() - 2,
                            xTimes.length());
                    xTimes = (Integer.parseInt(xTimes) + 1) + "";
                } else {
                    // Year and month use the last two digits directly: "05" becomes slot 5, index
                    // 4, under label "5".
                    xTimes = xTimes.substring(xTimes.length() - 2,
                            xTimes.length());
                }
                // A slot of "0" is moved to 1 so that the array index cannot become -1.
                if (xTimes.equals("0")) {
                    xTimes = "1";
                }
                // Two entries with the same slot overwrite each other in the chart, but both are
                // still added to the total.
                datas[Integer.parseInt(xTimes) - 1] = powerList.get(i)
                        .getPower();
                // Throws NumberFormatException if a power string is not numeric.
                totolpower += Float.valueOf(powerList.get(i).getPower());
                if (Double.valueOf(datas[Integer.parseInt(xTimes) - 1]) > xTimesMax) {
                    xTimesMax = Double.valueOf(datas[Integer.parseInt(xTimes) - 1]);
                }
            }
        } else {

            // With no entries the chart gets empty data and the default scale from 0 to 150, which
            // also discards labels rescaled by an earlier call.
            datas = new String[XLable.length];
            yLable = new String[]{"0", "30", "60", "90", "120", "150"};

        }
        /* 绘制y轴刻度 */
        if (xTimesMax > 0) {
            // Five equal steps up to the largest value. For a max of 2.5, yTimes is 500, and the
            // six labels are i*500*0.001: 0.000000, 0.500000 … 2.500000.
            double yTimes = xTimesMax * 1000 / 5;
            Log.d("hw", "y軸值:" + yTimes);
            for (int i = 0; i < 6; i++) {
                Log.d("hw", i + "刻度:=====" + yTimess);
                DecimalFormat df = new DecimalFormat("0.000000");
                yTimess = df.format(i * yTimes * 0.001);
                // Writes into the existing yLable array, which holds six entries from initeData or
                // the empty-data branch.
                yLable[i] = yTimess;
            }
        }

        String powerValue;
        // The total is cut, not rounded, to three decimals: 1.23456 gives "1.234", while 2.5 stays
        // "2.5".
        int indexs = String.valueOf(totolpower).indexOf(".");
        if (indexs > 0) {
            String yTime = String.valueOf(totolpower).substring(indexs + 1, String.valueOf(totolpower).length());
            if (yTime.length() > 3) {
                powerValue = String.valueOf(totolpower).substring(0, String.valueOf(totolpower).indexOf(".") + 4);
            } else {
                powerValue = String.valueOf(totolpower) + "";
            }
        } else {
            powerValue = String.valueOf(totolpower) + "";
        }
        if (powerValue.equals("")) {
            powerValue = "0.000";
        }
            /* 将选中的添加到图表总功率上面 */
        elec_total_all_value.setText("所选统计时段累计用电：" + powerValue + "度");
        /* 填充图表内容*/
        LineChart lc = new LineChart(ReportFormActivity.this, re_lineChar.getLayoutParams().width, re_lineChar.getLayoutParams().height, XLable, yLable, datas);
        // The chart size comes from the container's layout params, not from its measured size.
        re_lineChar.addView(lc);
    }


    /**
     * The year button is selected first, so onStart requests the year when no other period has
     * been chosen.
     */
    private void initHead() {
        title_text.setText(R.string.elec_total_title);
        btn_year.setSelected(true);
        initeData();
    }

    @Override
    public void callback(int funId, int errCode, Object object) {

    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads the selected period every time the activity starts, including on return from
        // another screen.
        if (appliance != null) {
            int queryType = 1;
            int funId = DAY_TYPE;
            if (btn_year.isSelected()) {
                queryType = 4;
                funId = YEAR_TYPE;
            } else if (btn_month.isSelected()) {
                queryType = 3;
                funId = MONTH_TYPE;
            } else if (btn_week.isSelected()) {
                queryType = 2;
                funId = WEEK_TYPE;
            } else if (btn_day.isSelected()) {
                queryType = 1;
                funId = DAY_TYPE;
            }
            getDevicePowerList(funId, queryType);
        }
    }

    /**
     * 初始化并填充图表内容
     */
    public void initeData() {
        // The chart drawn here is a placeholder; the first fillView call replaces it.
        mTime.setToNow(); // 取得系统时间
        elec_total_time_value.setText("统计时段" + mTime.year);

        yLable = new String[]{"0", "30", "60", "90", "120", "150"};
        xYearLable = new String[]{"1", "2", "3", "4", "5", "6", "7",
                "8", "9", "10", "11", "12"};
        xMonthLable = new String[]{"1", "2", "3", "4", "5", "6", "7",
                "8", "9", "10", "11", "12", "13", "14", "15", "16", "17",
                "18", "19", "20", "21", "22", "23", "24", "25", "26", "27",
                "28", "29", "30", "31"};
        xWeekLable = new String[]{"周日", "周一", "周二", "周三", "周四",
                "周五", "周六"};
        xDayLable = new String[]{"0", "1", "2", "3", "4", "5", "6",
                "7", "8", "9", "10", "11", "12", "13", "14", "15", "16",
                "17", "18", "19", "20", "21", "22", "23"};

        datas = new String[xMonthLable.length];

        // Uses the year labels because the year button is the one selected at start.
        LineChart lc = new LineChart(ReportFormActivity.this, re_lineChar.getLayoutParams().width, re_lineChar.getLayoutParams().height, xYearLable, yLable, datas);

        re_lineChar.addView(lc);

    }

    @Override
    public void addEvent() {

    }

}
