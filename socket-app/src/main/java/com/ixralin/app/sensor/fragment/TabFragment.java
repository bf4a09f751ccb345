/*
 * Draws a four-tab time-range selector labelled month, week, 24 hours and 12 hours, and reports
 * the chosen index (0 to 3) to an OnTabChangeListener. The starting index comes from the
 * "currentItem" argument set by newInstance. Clicks and setTab change the index and notify the
 * listener, while setCurrent changes it without notifying. Every change runs refreshTab, which
 * touches the tab views, so these methods need the views from onCreateView.
 */
package com.ixralin.app.sensor.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixralin.app.HYWifiSocket.R;

public class TabFragment extends Fragment implements View.OnClickListener {

    private String[] stepText = {"月", "周", "24小时", "12小时"};
    private TextView tab1, tab2, tab3, tab4;
    private int currentItem;
    private OnTabChangeListener listener;

    public TabFragment() {
    }

    public static Fragment newInstance(int currentItem) {
        TabFragment mFragment = new TabFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("currentItem", currentItem);
        mFragment.setArguments(bundle);

        return mFragment;
    }

    @SuppressLint("InflateParams")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_sensor_chart_tab, null);
        tab1 = (TextView) v.findViewById(R.id.tab1);
        tab2 = (TextView) v.findViewById(R.id.tab2);
        tab3 = (TextView) v.findViewById(R.id.tab3);
        tab4 = (TextView) v.findViewById(R.id.tab4);
        initView();
        return v;
    }

    private void initView() {
        // Expects non-null arguments, which holds when the fragment is built through newInstance.
        // A missing key yields 0, which selects the first tab.
        currentItem = getArguments().getInt("currentItem");

        tab1.setText(stepText[0]);
        tab2.setText(stepText[1]);
        tab3.setText(stepText[2]);
        tab4.setText(stepText[3]);
        refreshTab();

        tab1.setOnClickListener(this);
        tab2.setOnClickListener(this);
        tab3.setOnClickListener(this);
        tab4.setOnClickListener(this);
    }

    public void setCurrent(int currentItem) {
        this.currentItem = currentItem;
        refreshTab();
    }

    /**
     * Clears the selection and background on all four tabs before marking one. As a result,
     * exactly one tab is highlighted for indices 0 to 3 and none for any other value. The two end
     * tabs get their own backgrounds, while the middle two share one.
     */
    private void refreshTab() {
        tab1.setSelected(false);
        tab2.setSelected(false);
        tab3.setSelected(false);
        tab4.setSelected(false);
        tab1.setBackgroundResource(0);
        tab2.setBackgroundResource(0);
        tab3.setBackgroundResource(0);
        tab4.setBackgroundResource(0);

        switch (currentItem) {
            case 0:
                tab1.setSelected(true);
                tab1.setBackgroundResource(R.drawable.sensor_chart_bg_1);
                break;
            case 1:
                tab2.setSelected(true);
                tab2.setBackgroundResource(R.drawable.sensor_chart_bg_23);
                break;
            case 2:
                tab3.setSelected(true);
                tab3.setBackgroundResource(R.drawable.sensor_chart_bg_23);
                break;
            case 3:
                tab4.setSelected(true);
                tab4.setBackgroundResource(R.drawable.sensor_chart_bg_4);
                break;
        }

    }

    @Override
    public void onClick(View v) {
        // Maps each tab's view id to its index. An unknown id leaves currentItem unchanged, but
        // the listener is still called with it.
        switch (v.getId()) {
            case R.id.tab1:
                currentItem = 0;
                break;
            case R.id.tab2:
                currentItem = 1;
                break;
            case R.id.tab3:
                currentItem = 2;
                break;
            case R.id.tab4:
                currentItem = 3;
                break;
        }
        refreshTab();
        if (null != listener) {
            listener.onTabChanged(currentItem);
        }
    }

    /**
     * Behaves like a click: it updates the highlight and notifies the listener, which setCurrent
     * does not do.
     */
    public void setTab(int index) {
        this.currentItem = index;
        refreshTab();
        if (null != listener) {
            listener.onTabChanged(currentItem);
        }
    }

    public void setOnTabChangeListener(OnTabChangeListener listener) {
        this.listener = listener;
    }

    public interface OnTabChangeListener {
        void onTabChanged(int index);
    }
}
