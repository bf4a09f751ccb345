/*
 * Serializable record of one app's registration for the message thread; resetClient fills it with
 * the app and corp IDs, the MD5 of the push key as sign, and the package name.
 */
package com.ixralin.push;

import java.io.Serializable;

class PushAppInfo implements Serializable {
    public String mAppId="";
    public String mCorpId="";
    public String mSign="";
    public String mDefLogo="";
    public String mPackageName="";
    public PushAppInfo(String appid,String corpid,String sign,String packagename,String defLogo) 
    {
    	mAppId=appid;
    	mCorpId=corpid;
    	mDefLogo=defLogo;
    	mPackageName=packagename;
    	mSign=sign;
    }
}
