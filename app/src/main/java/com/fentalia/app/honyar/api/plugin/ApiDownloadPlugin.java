/*
 * Looks up a device's plugin on the server, picks a matching package, downloads its zip into the
 * external cache directory and unpacks it into the plugin directory. call() sends the query,
 * startDownLoad() runs the OkGo download and unzipFile() extracts it. setProgress() pushes
 * progress into every matching child in the user's group list so those rows can display it.
 * Results are posted on EventBus as DownloadPlugEvent: 0 on success, or otherwise a server error
 * code or a message. After a successful install, ApiGetLocalPlugin.call() rescans the plugin
 * directory, which in turn starts an update check.
 */
package com.fentalia.app.honyar.api.plugin;

import android.support.v4.util.Pair;
import android.util.Log;

import com.fentalia.app.honyar.api.base.BaseApi;
import com.fentalia.app.honyar.api.base.BaseEvent;
import com.fentalia.app.honyar.base.Common;
import com.fentalia.app.honyar.base.MyApplication;
import com.fentalia.app.honyar.bean.ConcreteChildData;
import com.fentalia.app.honyar.bean.ConcreteGroupData;
import com.fentalia.app.honyar.bean.PluginCloudInfoBean;
import com.fentalia.app.honyar.utils.XmlParser;
import com.ixralin.listener.ResponseMethod;
import com.ixralin.listener.ResponseObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class ApiDownloadPlugin extends BaseApi {
    //下载安装插件包
    //下载完成会重新查询本地插件的信息，更新列表

    private static final List<Integer> socket10A = new ArrayList<>();
    static {
        socket10A.add(0);
        socket10A.add(1);
        socket10A.add(48);
        socket10A.add(49);
    }

    public static void call(final String companyId, final int typeCode, final int subType) {
        // A small nonzero progress marks the rows as busy before the server replies; every failure
        // path resets it to 0.
        setProgress(0.001f, typeCode, companyId, subType);
        final HashMap<String, Object> oneMap = new HashMap<String, Object>();
        oneMap.put("appId", Common.AppId);
        oneMap.put("packageName", "");
        oneMap.put("clientType", 2);
        oneMap.put("companyid", companyId);
        oneMap.put("typecode", typeCode);
        oneMap.put("apptype", 1);
        getSdk().commonSend("/app/version", "getAppVer", "", oneMap, null, new ResponseMethod<ResponseObject>() {
            @Override
            public void success(int err, ResponseObject o) {
                List<PluginCloudInfoBean> infos = new ArrayList<PluginCloudInfoBean>();
                Log.wtf("ApiDownloadPlugin",new String(o.retData));
                XmlParser.parsePlugInfos(o.retData, infos);
                // For type 107 with a subtype in socket10A, entries with any socket10A subtype are
                // kept; for example, asking for 48 keeps packages with subtype 0, 1, 48 or 49.
                // Otherwise only exact subtype matches survive. Both loops advance j only when an
                // element is kept, because remove(j) shifts the rest left.
                if (typeCode == 107 && socket10A.contains(subType)){
                    int j = 0;
                    while (j < infos.size()) {
                        if (socket10A.contains(infos.get(j).getSubtype())) {
                            j++;
                        } else {
                            infos.remove(j);
                        }
                    }
                }else {
                    int j = 0;
                    while (j < infos.size()) {
                        if (infos.get(j).getSubtype() == subType) {
                            j++;
                        } else {
                            infos.remove(j);
                        }
                    }
                }
                if (infos.size() == 0) {
                    setProgress(0, typeCode, companyId, subType);
                    EventBus.getDefault().post(new DownloadPlugEvent("没有找到插件"));
                } else {
                    // Only the first remaining entry is downloaded, in whatever order
                    // parsePlugInfos produced.
                    startDownLoad(infos.get(0),companyId,typeCode,subType);
                }
            }

            @Override
            public void failure(int err) {
                setProgress(0, typeCode, companyId, subType);
                EventBus.getDefault().post(new DownloadPlugEvent(err));
            }
        });
    }

    private static void startDownLoad(final PluginCloudInfoBean pluginCloudInfoBean, final String companyid, final int typecode, final int subtype) {
        // The cloud info bean itself is used as the request tag, and the file is saved as verName
        // plus ".zip" in the external cache directory.
        OkGo.get(pluginCloudInfoBean.getDownURL())
                .tag(pluginCloudInfoBean)
                .execute(new FileCallback(MyApplication.getInstance().getExternalCacheDir().getAbsolutePath(), pluginCloudInfoBean.getVerName() + ".zip") {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        setProgress(0, typecode, companyid, subtype);
                        EventBus.getDefault().post(new DownloadPlugEvent("下载失败"));
                    }

                    @Override
                    public void onSuccess(File file, Call call, Response response) {
                        Log.wtf("解压完成", file.getName());
                        try {
                            // Any exception from extraction, not only IOException, becomes a
                            // failure event. Files written before the error stay in the plugin
                            // directory.
                            unzipFile(file.getAbsolutePath(), Common.getPluginDir());
                        } catch (Exception e) {
                            e.printStackTrace();
                            setProgress(0, typecode, companyid, subtype);
                            EventBus.getDefault().post(new DownloadPlugEvent("解压失败"));
                            return;
                        }
                        // Progress is reset to 0 before the rescan and the success event, so the
                        // rows stop showing a download.
                        setProgress(0, typecode, companyid, subtype);
                        ApiGetLocalPlugin.call();
                        EventBus.getDefault().post(new DownloadPlugEvent(0));
                    }

                    @Override
                    public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                        //这里回调下载进度
                        setProgress(progress, typecode, companyid, subtype);
                    }
                });
    }

    /**
     * Extracts every entry of the zip under destDirPath, creating directories as needed. Each
     * target's canonical path must start with the destination's canonical path plus a separator.
     * For example, with destination /p, an entry named ../x resolves outside /p and aborts the
     * whole extraction with IOException. The added separator stops a sibling such as /p2 from
     * passing the prefix test for /p.
     */
    private static void unzipFile(String zipFilePath, String destDirPath) throws IOException {
        File destDir = new File(destDirPath);
        String destPath = destDir.getCanonicalPath() + File.separator;
        ZipFile zip = new ZipFile(zipFilePath);
        try {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File target = new File(destDir, entry.getName());
                if (!target.getCanonicalPath().startsWith(destPath)) {
                    throw new IOException("Entry is outside of the target dir: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    if (!target.isDirectory() && !target.mkdirs()) {
                        throw new IOException("Cannot create dir: " + target);
                    }
                    continue;
                }
                File parent = target.getParentFile();
                // An entry may arrive before its directory entry, or without one at all, so the
                // parent directories are also created here.
                if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
                    throw new IOException("Cannot create dir: " + parent);
                }
                InputStream in = zip.getInputStream(entry);
                OutputStream out = null;
                // Both streams are closed in finally so a failed write does not leave them open;
                // the outer finally closes the zip itself.
                try {
                    out = new FileOutputStream(target);
                    byte[] buffer = new byte[8192];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                } finally {
                    in.close();
                    if (out != null) {
                        out.close();
                    }
                }
            }
        } finally {
            zip.close();
        }
    }

    /**
     * Progress goes to each child whose device type and brand match and whose subtype matches by
     * the same rule used when filtering packages. All devices served by one plugin therefore show
     * the same progress.
     */
    private static void setProgress(float progress, int typecode, String companyid, int subtype) {
        //将下载进度通知给列表中需要的对象
        for (Pair<ConcreteGroupData, List<ConcreteChildData>> entity :
                Common.getUserInfo().getGroupList()) {
            for (ConcreteChildData children : entity.second) {
                if (typecode == 107 && socket10A.contains(subtype)){
                    if (socket10A.contains(children.getSmartAppliance().devSubType)) {
                        if (children.getSmartAppliance().devType == typecode && children.getSmartAppliance().devBrand.equals(companyid)) {
                            children.setDownloadProgress(progress);
                        }
                    }
                }else {
                    if (children.getSmartAppliance().devSubType == subtype) {
                        if (children.getSmartAppliance().devType == typecode && children.getSmartAppliance().devBrand.equals(companyid)) {
                            children.setDownloadProgress(progress);
                        }
                    }
                }
            }
        }
    }

    /**
     * Carries either an error code (0 after a successful install) or a message for subscribers.
     */
    static public class DownloadPlugEvent extends BaseEvent {
        DownloadPlugEvent(int errCode) {
            super(errCode);
        }

        DownloadPlugEvent(String errMsg) {
            super(errMsg);
        }
    }
}
