/*
 * Rebuilds the user's plugin list from the subdirectories of the plugin directory, reading each
 * plugin's version and name from its Info.cfg. It then starts ApiCheckUpdate on the new list.
 * Plain files and directories whose names begin with "_" are skipped.
 */
package com.fentalia.app.honyar.api.plugin;

import com.fentalia.app.honyar.base.Common;
import com.fentalia.app.honyar.bean.PluginBean;
import com.fentalia.app.honyar.utils.IniReader;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ApiGetLocalPlugin {
    //获取本地已下载的插件列表

    public static void call() {
        List<PluginBean> pluginBeen = new ArrayList<PluginBean>();
        File pluginFile = new File(Common.getPluginDir());
        File[] plugins = pluginFile.listFiles();
        // If the plugin directory is missing or cannot be listed, listFiles returns null and
        // neither the list nor the update check is touched.
        if (plugins != null) {
            for (File plugin : plugins) {
                if (plugin.isDirectory() && !plugin.getName().startsWith("_")) {
                    PluginBean pluginBean = new PluginBean("");
                    pluginBean.setVerName(plugin.getName());
                    try {
                        IniReader iniReader = new IniReader(plugin.getAbsolutePath() + "/Info.cfg");
                        pluginBean.setLocalVer(iniReader.getValue("system", "ver"));
                        pluginBean.setName(iniReader.getValue("system", "name"));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    pluginBeen.add(pluginBean);
                }
            }
            Common.getUserInfo().setPluginList(pluginBeen);
            ApiCheckUpdate.call();
        }
    }
}
