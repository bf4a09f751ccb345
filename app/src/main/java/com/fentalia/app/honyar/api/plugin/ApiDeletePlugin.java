/*
 * Deletes the plugin folder named by the bean's verName under the plugin directory, which is the
 * folder ApiGetLocalPlugin read it from.
 */
package com.fentalia.app.honyar.api.plugin;

import com.blankj.utilcode.utils.FileUtils;
import com.fentalia.app.honyar.base.Common;
import com.fentalia.app.honyar.bean.PluginBean;

import java.io.File;

public class ApiDeletePlugin {
    //删除同版本插件
    public static void call(PluginBean pluginBean) {
        FileUtils.deleteDir(Common.getPluginDir() + File.separator + pluginBean.getVerName());
    }
}
