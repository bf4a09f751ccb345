/*
 * Lets the user pick an hour and a minute on two wheels and hands them back to the calling
 * activity as zero-padded strings. initView sets up the title bar and calls initWheel, which
 * installs a numeric adapter on each wheel. Tapping the right bar text reads each wheel's current
 * item text, stores it under HOUR and MINUTE, sets RESULT_OK and finishes. The left image finishes
 * without setting a result. SceneSetActivity later parses these strings and converts them to
 * seconds.
 */
package com.fentalia.app.honyar.ui.device.scene;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fentalia.app.honyar.R;
import com.fentalia.app.honyar.base.BaseActivity;
import com.fentalia.app.widget.wheel.adapters.NumericWheelAdapter;
import com.fentalia.app.widget.wheel.adapters.WheelView;

/**
 * 延迟启动插座设置延迟启动的时间
 *
 * @package_name: com.fentalia.app.honyar.ui.device.scene
 */

public class DelaySetTimeActivity extends BaseActivity {

    @BindView(R.id.img_bar_left)
    ImageView imgBarLeft;
    @BindView(R.id.text_bar_title)
    TextView textBarTitle;
    @BindView(R.id.text_bar_right)
    TextView textBarRight;
    @BindView(R.id.wheel_hour)
    WheelView wheelHour;
    @BindView(R.id.wheel_minute)
    WheelView wheelMinute;
    /**
     * Keys for the result extras; their values are strings such as "07", so readers must parse
     * them to get numbers.
     */
    public static final String HOUR = "hour";
    public static final String MINUTE = "minute";

    @Override
    protected int setView() {
        return R.layout.activity_scene_time_set;
    }

    @Override
    protected void initView() {
        super.initView();
        textBarTitle.setText(R.string.scene_set_time_set);
        imgBarLeft.setVisibility(View.VISIBLE);
        textBarRight.setText(R.string.scene_set_time_set_save);
        textBarRight.setTextColor(Color.rgb(19, 186, 138));
        initWheel();

    }


    @OnClick(R.id.img_bar_left)
    public void onClickLeft() {
        finish();
    }

    @OnClick(R.id.text_bar_right)
    public void onClickRight() {
        // The cast relies on initWheel having installed a NumericWheelAdapter; the text read here
        // is the formatted label, not the item index.
        String hour = (String) ((NumericWheelAdapter) wheelHour.getViewAdapter()).getItemText(wheelHour.getCurrentItem());
        String minute = (String) ((NumericWheelAdapter) wheelMinute.getViewAdapter()).getItemText(wheelMinute.getCurrentItem());
        Intent intent = new Intent();
        intent.putExtra(HOUR, hour);
        intent.putExtra(MINUTE, minute);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void initWheel() {
        // Hours run 0–23 and minutes 0–59, padded by "%02d", so 7 is shown and returned as "07".
        NumericWheelAdapter hourAdapte = new NumericWheelAdapter(this, 0, 23, "%02d");
        NumericWheelAdapter minuteAdapte = new NumericWheelAdapter(this, 0, 59, "%02d");
        wheelHour.setViewAdapter(hourAdapte);
        wheelHour.setCyclic(true);
        // Both wheels start at item 0, so saving without scrolling returns "00" and "00".
        wheelHour.setCurrentItem(0);
        wheelHour.setIsDrawLine(false);
        wheelMinute.setViewAdapter(minuteAdapte);
        wheelMinute.setCyclic(true);
        wheelMinute.setCurrentItem(0);
        wheelMinute.setIsDrawLine(false);
    }
}
