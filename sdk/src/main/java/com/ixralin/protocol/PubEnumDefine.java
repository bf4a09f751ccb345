package com.ixralin.protocol;

/**公共枚举定义*/
public class PubEnumDefine {
	
	/**返回值*/
	public enum emRetCode
	{
		/**
		 * Callers compare codes through getIntVlue(). Success is 0 and every error lies in
		 * 0xFF01-0xFFFF, so one int can carry either a success or an error.
		 */
		CONTROLLER_OK(0x0000), 						/**正确*/
		CONTROLLER_BrandIdUnknow(0XFF01), 			/**品牌标识不存在*/
		CONTROLLER_DeviceTypeUnknow(0XFF02), 		/**设备类型不存在*/
		CONTROLLER_ParaErr(0xFF03),  				/**参数错误*/
		CONTROLLER_FrameProVerErr(0XFF04),			/**协议框架版本不支持*/
		CONTROLLER_DeviceProVerErr(0XFF05), 		/**设备协议版本不支持*/
		CONTROLLER_BytesBufErr(0XFF06),   			/**字节缓冲区错误*/	
		CONTROLLER_MsgTypUnknown(0xFF07), 			/**消息类型不存在*/
		CONTROLLER_MsgTypErr(0XFF08),     			/**消息类型处理错误*/
		CONTROLLER_SyncHeadErr(0XFF09), 			/**同步头错误*/
		CONTROLLER_CkSumErr(0XFF0B),    			/**校验码错误*/
		CONTROLLER_MallocErr(0XFF0C),   			/**分配地址错误*/
		CONTROLLER_DataErr(0XFF0D),    				/**进行数据转换时，数据值超出了取值范围*/
		/**
		 * The eight BytesBufDatLost codes share one meaning and differ only in value, so each
		 * length check can report its own code; AirPurifier.parseData returns the third.
		 */
		CONTROLLER_BytesBufDatLost1(0XFF11), 		/**字节缓冲区少数据*/
		CONTROLLER_BytesBufDatLost2(0XFF12),		/**字节缓冲区少数据*/
		CONTROLLER_BytesBufDatLost3(0XFF13),		/**字节缓冲区少数据*/
		CONTROLLER_BytesBufDatLost4(0XFF14),		/**字节缓冲区少数据*/
		CONTROLLER_BytesBufDatLost5(0XFF15),		/**字节缓冲区少数据*/
		CONTROLLER_BytesBufDatLost6(0XFF16),		/**字节缓冲区少数据*/
		CONTROLLER_BytesBufDatLost7(0XFF17),		/**字节缓冲区少数据*/
		CONTROLLER_BytesBufDatLost8(0XFF18),		/**字节缓冲区少数据*/
		
		CONTROLLER_DeviceSubTypeErr(0xFF30),			/**设备子类型不存在*/
		/**
		 * 0xFFFF is the top of the error range and is reported when no other code applies.
		 */
		CONTROLLER_UNKNOW(0xFFFF);    				/**返回值未知*/  
		/**
		 * Set once by the constructor and never changed, so each constant maps to exactly one
		 * value.
		 */
		private int intVlue; 							/**Value*/
		
		private emRetCode(int value) {
			intVlue = value;  
		}
		/**
		 * 获取int值
		 * @return int
		 */
		public int getIntVlue()
		{
			return intVlue;
		}
	}
	
	/**
	 * 消息类型
	 */
	public enum emMessageType
	{
		/**
		 * Every message type fits in one byte, 0x02-0xFF, with 0xFF reserved for broadcast.
		 */
		MESSAGETYPE_DeviceControl(0x02),	/**设备控制*/
		MESSAGETYPE_DeviceQuery(0x03),  	/**设备查询*/
		MESSAGETYPE_DeviceReportedWithAnswer(0x05), 	/**查询有回应的设备问题上报*/
		MESSAGETYPE_DeviceAbnormalReported(0x06),		/**设备异常上报*/
		MESSAGETYPE_NetworkStatusNotification(0x0d),	/**网络状态通知*/
		MESSAGETYPE_GetNetworkStatus(0x63),				/**获取网络状态*/
		MESSAGETYPE_SetModuleWorkingMode(0x64),			/**设置模块工作模式*/
		MESSAGETYPE_GetDeviceInformation(0x65),			/**获取设备信息*/
		MESSAGETYPE_BroadCast(0xFF);					/**广播*/
		
		private int intVlue;//Int型的值
		/**
		 * 构造函数
		 * @param value int型值
		 */
		private emMessageType(int value) {
			intVlue = value;  
		}
		/**
		 * 获取int值
		 * @return int
		 */
		public int getIntVlue()
		{
			return intVlue;
		}
	}
	/**
	 * 设备品牌ID
	 */
	public enum emBrandID
	{
		/**
		 * Brand values run up to 0xFFFF, so a brand needs two bytes on the wire.
		 */
		BRANDID_Midea(0x00),	/**品牌标识*/
		BRANDID_IxraLin(0x01),	/**品牌标识*/ 
		
		BRANDID_Hisense(0x1000),	/**品牌标识*/
		
		BRANDID_SunRain(0x03FC),
		
		BRANDID_FengYunJing(0x1017),/**空气净化器*/
		
		BRANDID_Maste(0x101C),	    /**加湿器*/
		
		BRANDID_Foxconn(0x102A),	/**新风机*/
		
		BRANDID_Zehnder(0x102C),	/**新风机*/
		
		BRANDID_HonYar(0x102D),
		
		BRANDID_Clean(0x1033),		/*空气净化器*/		    	
		
		BRANDID_Goal(0x1034),	    /*空气净化器*/
		
		BRANDID_Careair(0x1035),	/**空气净化器*/
		
		BRANDID_Mirhz(0x1037),	    /*空气净化器*/
		
		BRANDID_GreenFresh(0x1451),/**空气换气机*/
		
		BRANDID_SmartSleep(0x2714),/**智能床垫*/
		
		BRANDID_Siterwell(0x2716),	/**空气净化器*/
		
		BRANDID_Hidrotek(0x2717),	/**空气净化器*/
		
		BRANDID_SongWei(0x271D),	/**空气净化器*/
		
		/**
		 * This shares 0x1451 with BRANDID_GreenFresh, so a lookup by value alone cannot tell the
		 * two apart.
		 */
		BRANDID_CleanRoom(0x1451),/**洁净机*/
		
		/**
		 * 0xFFFF is the broadcast brand and must not be given to a real brand.
		 */
		BRANDID_BroadCast(0xFFFF);	/**广播品牌标识*/
		private int intVlue;
		
		private emBrandID(int value) {
			intVlue = value;  
		}
		/**
		 * 获取int值
		 * @return int
		 */
		public int getIntVlue()
		{
			return intVlue;
		}
	}
	/**
	 * 设备类型
	 */
	public enum emDeviceType
	{
		/**
		 * Most device types fit in one byte.
		 */
		DEVICETYPE_Lighting(0x58),			/**灯*/
		DEVICETYPE_ElectricFireplace(0x5f),	/**电壁炉*/
		DEVICETYPE_DevelopmentBoard(0x63),  /**开发板*/
		DEVICETYPE_GPIO(0x64),				/**GPIO控制板*/
		DEVICETYPE_GreenControl(0x67),		/**控制板*/
		DEVICETYPE_Gateway(0x68),			/**网关*/
		DEVICETYPE_GuanXianJi(0x69),		/**关闲计**/
		DEVICETYPE_FentaLiaSmartSocket(0x6a),	/**智能插座*/
		DEVICETYPE_HonyarSmartSocket(0x6b),	/**智能插座*/
		DEVICETYPE_ChurnMilkMachine(0x6c),	/**奶昔机*/
		DEVICETYPE_EnvAirCheck(0x71),		/**环境空气质量检测机*/
		DEVICETYPE_Sensor(0x7a),			/**传感器*/
		DEVICETYPE_Plugin(0x7c),			/**插件*/
		DEVICETYPE_AirConditioning(0xac),	/**空调*/
		DEVICETYPE_MicrowaveOven(0xb0),		/**微波炉*/
		DEVICETYPE_LargeOven(0xb1),			/**大烤箱*/
		DEVICETYPE_SteamFurnace(0xb2),		/**蒸汽炉*/
		DEVICETYPE_DisinfectionCabinet(0xb3),/**消毒柜*/
		DEVICETYPE_SmallOven(0xb4),			/**小烤箱*/
		DEVICETYPE_RangeHood(0xb6),			/**油烟机*/
		DEVICETYPE_GasStoves(0xb7),			/**燃气灶*/
		DEVICETYPE_VacuumCleaner(0xb8),		/**吸尘器*/
		DEVICETYPE_Toaster(0xb9),			/**面包机*/
		DEVICETYPE_Refrigerator(0xCA),		/**冰箱*/
		DEVICETYPE_WashingMachine(0xDA),	/**洗衣机*/
		DEVICETYPE_DrumWashingMachine(0xDB),/**滚筒洗衣机*/
		DEVICETYPE_ClothesDryer(0xdc),		/**烘干机*/
		DEVICETYPE_ElectricCooker(0xea),	/**电饭煲*/
		DEVICETYPE_InductionCooker(0xeb),	/**电磁炉*/
		DEVICETYPE_PressureCooker(0xec), 	/**电压力锅*/
		DEVICETYPE_WaterPurifier(0xed),		/**净水器*/
		DEVICETYPE_SoymilkMaker(0xee), 		/**豆浆机*/		
		DEVICETYPE_NewFan(0xef),		/**新风*/
		
		DEVICETYPE_Dishwasher(0xE1),	/**洗碗机**/
		DEVICETYPE_ElectricWaterHeater(0xE2),	/**电热水器*/
		DEVICETYPE_GasWaterHeater(0xE3),		/**燃气热水器*/
		DEVICETYPE_WaterSystem(0xE4),		/**中央净水系统*/
		
		DEVICETYPE_Fan(0xfa),				/**风扇*/
		DEVICETYPE_Heaters(0xfb),			/**加热器*/
		DEVICETYPE_Purifier(0xfc),			/**净化器*/
		DEVICETYPE_Humidifier(0xfd),		/**加湿器*/
		DEVICETYPE_ConditioningFan(0xfe),	/**调风扇*/
		
		/**
		 * There are two broadcast type values: 0xFF fills a one-byte field and 0xFFFF fills a
		 * two-byte field.
		 */
		DEVICETYPE_BroadCast1(0xFF),		/**广播类型标识*/
		
		DEVICETYPE_BroadCast2(0xFFFF);		/**广播类型标识*/
		
		private int intVlue;
		
		private emDeviceType(int value) {
			intVlue = value;  
		}
		/**
		 * 获取int值
		 * @return int
		 */
		public int getIntVlue()
		{
			return intVlue;
		}
	}
}
