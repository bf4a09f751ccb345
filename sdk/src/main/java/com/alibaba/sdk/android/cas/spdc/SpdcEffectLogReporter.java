/*
 * Aggregates a per-host request count and total response time, and sends them as tracker events. A
 * static timer calls report 15 s after class load and then every 30 s. commit also triggers report
 * once more than 32 commits build up, and only when the tracking service is present. Without that
 * service, it clears everything after more than 200 commits. commit and report are both
 * synchronized on the class, so the timer thread and callers do not interleave on logMap or
 * totCount.
 */
package com.alibaba.sdk.android.cas.spdc;

import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.cas.spdu.SpduLog;
import com.alibaba.sdk.android.ut.UserTrackerService;
import com.ut.mini.UTAnalytics;
import com.ut.mini.UTTracker;
import com.ut.mini.internal.UTOriginalCustomHitBuilder;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class SpdcEffectLogReporter {
	private static final String TAG = "SPDU_effectLog";
	private static final String CAS_REQUEST_LOG_KEY = "CAS_REQUEST_LOG";
	private static final String CAS_RQ_CNT_KEY = "casRqCnt";
    private static final String CAS_RQ_HOST_KEY = "casRqHost";
    private static final String CAS_RQ_AVER_RT_KEY = "casRqAverRt"; 
    private static final String CAS_VER_KEY = "casVer";
    private static final int effectEventId = 3005;
	/**
	 * Plain HashMap, guarded only by the class lock held in commit and report.
	 */
	private static Map<String, EffectLog> logMap = new HashMap<String,EffectLog>();
	
	/* Self CHECK LOG */
	private static final String SDKNAME = "CAS-ANDROID";
	private static final String SDKVERSION = "1.2.0";
	private static final int operDataEventId = 66681;
	/**
	 * Set only once a tracker exists, so the one-time event is retried on later commits until
	 * then.
	 */
	private static boolean hasReportOperData = false;
	/**
	 * Counts commits across all hosts since the last report or clear.
	 */
	private static int totCount = 0;
	
	static {
		
		// Created once during class initialization; the first run is at 15000 ms, then every 30000
		// ms.
		new Timer().schedule(new TimerTask() { //report every 30s
					@Override
					public void run() {
						SpduLog.Logd(TAG, "[run] - arrived report time");
						report();
					}     
		},15000,30000);     
	}
	
	public static synchronized void commit(String host, long rt){
		EffectLog innerLog = logMap.get(host);
		if(innerLog != null) {
			innerLog.addNewRequestRt(rt);
		}else {
			innerLog = new EffectLog();
			innerLog.addNewRequestRt(rt);
			logMap.put(host, innerLog);
		}
		
		totCount++;
		
		
			if (AlibabaSDK.getService(UserTrackerService.class) == null) {
				SpduLog.Logd(TAG, "[report] - UT service is Null");
				// Without the tracking service, data builds up until the 201st commit clears it,
				// which keeps the map bounded.
				if (totCount > 200) {
					logMap.clear();
					totCount = 0;
				}
			}else { //UT service is available
				if(!hasReportOperData) {
					UTTracker tracker = UTAnalytics.getInstance().getTracker("aliyun_dpa");
					if(tracker != null) {
						hasReportOperData = true;
						tracker.send(new UTOriginalCustomHitBuilder("", operDataEventId, SDKNAME, SDKVERSION, null, null).build());
					}
				}
				
				// For example, the 33rd commit since the last report sends everything immediately.
				if(totCount > 32) {
					report();
					SpduLog.Logd(TAG, "[report] - UT: reported");
				}
			}
		
		
	}


	public synchronized static void report() {
		UTTracker tracker = UTAnalytics.getInstance().getTracker("aliyun_dpa");

		// Entries are removed through the iterator while looping, which avoids
		// ConcurrentModificationException. When the tracker is null, entries are still removed, so
		// their data is dropped.
		for (Iterator<Map.Entry<String, EffectLog> > iterator = logMap.entrySet().iterator(); iterator.hasNext();){
			Map.Entry<String, EffectLog> entryItem = iterator.next(); 
			String host = entryItem.getKey();
			EffectLog log = entryItem.getValue();
			iterator.remove();
			Map<String,String> map = new HashMap<String, String>();
			
			map.put(CAS_RQ_CNT_KEY, log.getCntStr());
			map.put(CAS_RQ_HOST_KEY, host);			
			map.put(CAS_RQ_AVER_RT_KEY, log.getAvergeRtStr());
			map.put(CAS_VER_KEY, SDKVERSION);
			
			if (tracker!=null) {
				tracker.send(new UTOriginalCustomHitBuilder("", effectEventId, CAS_REQUEST_LOG_KEY, SpdcClient.getAppId(), null, map).build());	
			}
		}		 
		totCount = 0;
		
	}


	/**
	 * Average is integer division: requests of 100, 150 and 201 ms give 451/3 = 150. cnt is never
	 * 0, since an entry is only created together with its first request.
	 */
	private static class EffectLog {
		private int cnt;
		private long casTotalRt;

		public void addNewRequestRt(long name) {
			cnt++;
			casTotalRt += name;		
		}

		public String getCntStr() {			
			return String.valueOf(cnt);
		}

		public String getAvergeRtStr() {
			return String.valueOf(casTotalRt/cnt);
		}
	}
	


}
