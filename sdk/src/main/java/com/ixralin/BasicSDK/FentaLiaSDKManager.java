/*
 * Static factory that returns one FentaLiaSDK implementation per SDK_TYPE. Both IoT types use
 * IotCloudSDK and differ only in the boolean flag. Any value not handled by the switch yields
 * null, and a null type throws NullPointerException at the switch.
 */
package com.ixralin.BasicSDK;

import android.content.Context;

import com.ixralin.base.FentaLiaSDK;

public class FentaLiaSDKManager {
	public enum SDK_TYPE{
		DELANSDK_TYPE,
		ALI_DELANSDK_TYPE,
		IOT_CLOUDSDK_TYPE,
		IOT_CLOUDSDK_MANAGE_TYPE
	}
	
	public static FentaLiaSDK getFentaLiaSDK(Context context, SDK_TYPE type){
		FentaLiaSDK fentaLiaSDK = null;
		switch (type) {
		case DELANSDK_TYPE:
			fentaLiaSDK = FentaLiaServiceSDK.getInstance(context);
			break;
		case ALI_DELANSDK_TYPE:
			fentaLiaSDK = AliFentaLiaSDK.getInstance(context);
			break;
		case IOT_CLOUDSDK_TYPE:
			fentaLiaSDK = IotCloudSDK.getInstance(context, false);
			break;
		case IOT_CLOUDSDK_MANAGE_TYPE:
			fentaLiaSDK = IotCloudSDK.getInstance(context, true);
			break;
		default:
			break;
		}
		
		return fentaLiaSDK;
	}
	
	/**
	 * Separate from getFentaLiaSDK, and every call returns the same shared DeviceConfigSDK.
	 */
	public static DeviceConfigSDK getDeviceConfigSDK(Context context){
		return DeviceConfigSDK.getInstance(context);
	}
	
	private FentaLiaSDKManager(){}
}
