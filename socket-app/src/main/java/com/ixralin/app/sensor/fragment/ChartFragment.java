/*
 * Shows one sensor chart inside a layout container by building a SensorChartView from three lists:
 * the plotted values, the x labels and the y labels. The lists arrive through the newInstance
 * arguments, through setAirType and setDateType (which take axis labels from ChartDataBean by
 * index) or through setData. Only setData and view creation redraw, so axis changes appear at the
 * next redraw.
 */
package com.ixralin.app.sensor.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ixralin.app.HYWifiSocket.R;
import com.ixralin.app.sensor.bean.ChartDataBean;
import com.ixralin.app.sensor.view.SensorChartView;

import java.util.ArrayList;
import java.util.List;

public class ChartFragment extends Fragment {
    public static String DATA = "data";
    public static String Y_RAW_DATA = "yRawData";
    public static String X_RAW_DATA = "xRawData";
    private List<Double> data = new ArrayList<>();
    private List<Integer> yRawData = new ArrayList<>();
    private List<String> xRawData = new ArrayList<>();

    private LinearLayout layoutChart;


    public ChartFragment() {
    }

    public static Fragment newInstance() {
        ChartFragment mFragment = new ChartFragment();
        Bundle bundle = new Bundle();
        mFragment.setArguments(bundle);

        return mFragment;
    }


    /**
     * Puts all three lists into the argument bundle under the public keys. onCreate restores them
     * only when DATA is present.
     */
    public static Fragment newInstance(ArrayList<Double> data, ArrayList<Integer> yRawData, ArrayList<String> xRawData) {
        ChartFragment mFragment = new ChartFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(DATA, data);
        bundle.putSerializable(Y_RAW_DATA, yRawData);
        bundle.putSerializable(X_RAW_DATA, xRawData);
        mFragment.setArguments(bundle);

        return mFragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // When the arguments carry DATA, the three lists replace the field values, including
        // anything set earlier by setData. A missing y or x key yields null here, and initGraph
        // later swaps in defaults.
        if (args != null && args.containsKey(DATA)) {
            data = (List<Double>) args.getSerializable(DATA);
            yRawData = (List<Integer>) args.getSerializable(Y_RAW_DATA);
            xRawData = (List<String>) args.getSerializable(X_RAW_DATA);
        }
    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
    Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_sensor_chart, null);
        layoutChart = (LinearLayout) v.findViewById(R.id.layout_chart);
        initView();
        return v;
    }

    private void initView() {
        initGraph();
    }


    /**
     * If any list is null, it falls back to placeholder axes: thirteen x labels, thirteen zero
     * values, and y labels from 100 down to 0 in steps of 20. Both branches clear the container
     * before adding a fresh chart, so the container holds only the new chart.
     */
    private void initGraph() {
        if (null == data || null == xRawData || null == yRawData) {
            data = new ArrayList<>();
            yRawData = new ArrayList<>();
            xRawData = new ArrayList<>();
            String[] yLable = {"100", "80", "60", "40", "20", "0"};
            String[] xLable = {"2", "4", "6", "8", "10", "12", "14", "14", "16", "18", "20", "22", "24"};
            String[] datas = {"0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0"};
            for (int i = 0; i < xLable.length; i++) {
                xRawData.add(xLable[i]);
            }

            for (int i = 0; i < datas.length; i++) {
                data.add(Double.valueOf(datas[i]));
            }

            for (int i = 0; i < yLable.length; i++) {
                yRawData.add(Integer.parseInt(yLable[i]));
            }

            layoutChart.removeAllViews();
            layoutChart.addView(new SensorChartView(getActivity(), data, xRawData,
                    yRawData));
        } else {
            layoutChart.removeAllViews();
            layoutChart.addView(new SensorChartView(getActivity(), data, xRawData,
                    yRawData));
        }
    }

    /**
     * Replaces only the y labels; nothing is redrawn until setData runs or the view is created
     * again.
     */
    public void setAirType(int index) {
        yRawData = new ArrayList<>();
        yRawData = ChartDataBean.getYRawData(index);
    }

    public void setDateType(int index) {
        xRawData = new ArrayList<>();
        xRawData = ChartDataBean.getXRawData(index);
    }

    /**
     * Copies the values into a new list, so later edits to the caller's list do not alter the
     * chart. Until onCreateView has set layoutChart, the values are only stored and are drawn when
     * the view is built.
     */
    public void setData(ArrayList<Double> data) {
        this.data = new ArrayList<>();
        this.data.addAll(data);
        if (null != layoutChart) {
            layoutChart.removeAllViews();
            layoutChart.addView(new SensorChartView(getActivity(), this.data, xRawData,
                    yRawData));
        }
    }
}
