/*
 * Serializable holder of cloud-storage service data kept in public fields that callers read and
 * write directly. Plan details sit in the nested StrategyInfo, which the strategyInfo field refers
 * to.
 */
package com.ixralin.app.media.model;

import java.io.Serializable;

public class CloudInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	
	//服务状态
		public String status;
		
		//开通时间 
		public String beginTime;
		
		//结束时间
		public String endTime;
		
		//剩余时间
		public String timeLeft;
		/**
		 * Must stay Serializable, because strategyInfo is serialized together with its CloudInfo.
		 */
		public static class StrategyInfo implements Serializable {
		private static final long serialVersionUID = 1L;
         //套餐
		public String Name;
         //存储时间
		public String timeLimit;
		//是否有存储时限
		public boolean hasTimeLimit;
		
		public String Fee;

						//报警存储时间
		public String alarmStorageTimeLimit;

						//录像存储时间
		public String recordStorageTimeLimit;
             
		public String streamInterval;
		
	//  抓拍间隔		
		public String SnapInterval;

		}
		public String strategyId;
		
		// 该设备是否有默认云存储
		public boolean hasDefault;
		
		
		//套餐信息
	      public StrategyInfo strategyInfo;
}
