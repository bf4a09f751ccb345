package com.fentalia.app.honyar.api.base;

import com.fentalia.app.honyar.base.MyApplication;
import com.ixralin.BasicSDK.FentaLiaServiceSDK;

/**
 * Description    API基类，提供获取SDK工具类
 */
public class BaseApi {
    /**
     * All API classes reach the SDK through the sdk field of the MyApplication instance.
     */
    public static FentaLiaServiceSDK getSdk() {
        return (FentaLiaServiceSDK) MyApplication.getInstance().sdk;
    }
}
