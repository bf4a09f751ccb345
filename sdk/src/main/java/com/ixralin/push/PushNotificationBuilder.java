/*
 * Serializable value holder for one notification target: corp and app IDs, corp key, package name,
 * ticker text, logo and a class to launch. All are set once by the constructor and read through
 * getters; only mIcon stays publicly writable.
 */
package com.ixralin.push;

import java.io.Serializable;

public class PushNotificationBuilder implements Serializable {
	private static final long serialVersionUID = -3535246670057133145L;
	private String mCorpId="";
	private String mAppId="";
	private String mCorpKey="";
	private String mLogo="";
	private String mPackName="";
	private String mTickerText="";
	public int mIcon = 0;
	Class<?> mCallClass;
	
	/**
	 * Arguments arrive in a different order from the fields: aPackName comes before aTickerText
	 * and aLogo, and myCall comes last.
	 */
	public PushNotificationBuilder(String aCorpId, String aAppId, String aCorpKey,
			String aPackName, String aTickerText,String aLogo,Class<?> myCall)
	{
		mCorpId = aCorpId;
		mAppId = aAppId;
		mCorpKey = aCorpKey;
		mCallClass = myCall;
		mPackName = aPackName;
		mLogo = aLogo;
		mTickerText = aTickerText;
	}
	public String getTickerText()
	{
		return mTickerText;
	}
	public Class<?> getNotifyClass()
	{
		return mCallClass;
	}
	public String getCorpId()
	{
		return mCorpId;
	}
	public String getAppId()
	{
		return mAppId;
	}
	public String getCorpKey()
	{
		return mCorpKey;
	}
	
	public String getPackName()
	{
		return mPackName;
	}
	public String getLogo()
	{
		return mLogo;
	}
}
