package com.ixralin.app.sensor.bean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

/**
 * The sensor charts' series, kept per tab (0 month, 1 week, 2 the day's 24 hours, 3 the last 12
 * hours) and page (0 PM2.5, 1 VOC, 2 temperature, 3 humidity), with each tab's x labels and each
 * page's y labels (top to bottom). The cloud's means (dt "yyyy-MM-dd", "yyyy-MM-dd u" with u 1
 * Monday to 7 Sunday, or "yyyy-MM-dd HH") go to their day, week day or hour; empty slots stay 0.
 * They hold the chart opened last: a chart clears them when it opens.
 */
public class ChartDataBean {
	/** Points per tab. */
	public static int[] dataNum = { Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH), 7, 24, 12 };
	private static final int[][] Y_LABELS = { { 300, 225, 150, 75, 0 }, { 300, 225, 150, 75, 0 },
			{ 45, 30, 15, 0, -15 }, { 120, 90, 60, 30, 0 } };
	private static final String[] WEEK = { "日", "一", "二", "三", "四", "五", "六" };
	private static final ArrayList<Double>[][] DATA = new ArrayList[4][4];

	/** The series of the tab and page, or null when none was fetched. */
	public static ArrayList<Double> getData(int tab, int page) {
		return DATA[tab][page];
	}

	public static void clear() {
		for (ArrayList<Double>[] tab : DATA) {
			Arrays.fill(tab, null);
		}
	}

	public static void setData(int tab, int page, ArrayList<RecordBean> records) {
		ArrayList<Double> list = new ArrayList<Double>();
		for (int i = 0; i < dataNum[tab]; i++) {
			list.add(0d);
		}
		int first = Calendar.getInstance().get(Calendar.HOUR_OF_DAY) - 11;
		for (RecordBean record : records) {
			String dt = record.getDt();
			int slot;
			if (tab == 0) {
				slot = Integer.parseInt(dt.substring(8, 10)) - 1;
			} else if (tab == 1) {
				slot = Integer.parseInt(dt.substring(11).trim()) % 7;
			} else {
				slot = (Integer.parseInt(dt.substring(11, 13)) - (tab == 3 ? first : 0) + 24) % 24;
			}
			if (slot >= 0 && slot < list.size()) {
				list.set(slot, record.getValue());
			}
		}
		DATA[tab][page] = list;
	}

	public static ArrayList<String> getXRawData(int tab) {
		ArrayList<String> labels = new ArrayList<String>();
		if (tab == 1) {
			labels.addAll(Arrays.asList(WEEK));
			return labels;
		}
		int first = tab == 3 ? Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + 13 : tab == 0 ? 1 : 0;
		for (int i = 0; i < dataNum[tab]; i++) {
			labels.add(String.valueOf(tab == 3 ? (first + i) % 24 : first + i));
		}
		return labels;
	}

	public static ArrayList<Integer> getYRawData(int page) {
		ArrayList<Integer> labels = new ArrayList<Integer>();
		for (int label : Y_LABELS[page]) {
			labels.add(label);
		}
		return labels;
	}
}
