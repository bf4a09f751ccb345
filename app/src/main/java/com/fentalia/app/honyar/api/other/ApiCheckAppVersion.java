/*
 * Asks the SDK for the latest published version of this app's package and reports the result as a
 * CheckAppVersionEvent on the default EventBus. call() returns at once. Its callback compares the
 * server's version code with the installed one, and only a strictly higher code attaches an
 * AppVersionBean to the event.
 */
package com.fentalia.app.honyar.api.other;

import com.fentalia.app.honyar.api.base.BaseApi;
import com.fentalia.app.honyar.api.base.BaseEvent;
import com.fentalia.app.honyar.base.MyApplication;
import com.ixralin.bean.AppVersionBean;
import com.ixralin.listener.ResponseMethod;
import com.ixralin.tools.AppUtil;

import org.greenrobot.eventbus.EventBus;

public class ApiCheckAppVersion extends BaseApi
{
    public static class CheckAppVersionEvent extends BaseEvent
    {
        public AppVersionBean appVersionBean;

        CheckAppVersionEvent(int successCode)
        {
            super(successCode);
        }

        CheckAppVersionEvent(String errMsg)
        {
            super(errMsg);
        }

        CheckAppVersionEvent(int successCode, AppVersionBean appVersionBean)
        {
            super(successCode);
            this.appVersionBean = appVersionBean;
        }
    }

    public static void call()
    {
        getSdk().checkAppVersion(AppUtil.getAppPackageName(MyApplication.getInstance().getApplicationContext()), new ResponseMethod<AppVersionBean>()
        {
            @Override
            public void success(int successCode, AppVersionBean result)
            {
                // The comparison is strict: a server code of 12 against an installed 12 counts as
                // up to date, while 13 against 12 counts as an update.
                if (result.getVerCode() > AppUtil.getVersionCode(MyApplication.getInstance().getApplicationContext()))
                {
                    EventBus.getDefault().post(new CheckAppVersionEvent(0, result));
                }
                else
                {
                    // With no newer version, the event is built through the message constructor
                    // and appVersionBean stays null, so subscribers should test that field before
                    // using it.
                    EventBus.getDefault().post(new CheckAppVersionEvent(""));
                }
            }

            @Override
            public void failure(int errorCode)
            {
                // The error code goes through the single-int constructor, so this event also has a
                // null appVersionBean.
                EventBus.getDefault().post(new CheckAppVersionEvent(errorCode));
            }
        });
    }
}
