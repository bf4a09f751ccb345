/*
 * Tracks attached apps in a process-wide map keyed by uid string, where each value holds appID,
 * packageName and account, and keeps it in step with AttachListStore. attach first reloads the
 * stored list, putting entries for installed packages into the map and deleting the rest from the
 * store, then inserts or updates the given app in both places. removeAttach works by uid and
 * detachPackage by package name; both clear the map entry and the stored entry, and detachPackage
 * also tells the channel client to detach the app id.
 */
package com.alibaba.cchannel.kernel.task;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.alibaba.cchannel.kernel.ChannelService;
import com.alibaba.cchannel.kernel.persistence.AttachListStore;
import com.alibaba.cpush.client.ChannelException;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class AttachManager {
    /**
     * Static, so every AttachManager instance shares it; a ConcurrentHashMap allows reads and
     * writes from several threads.
     */
    private static Map<String, Map<String, String>> attachedApps = new ConcurrentHashMap<>();
    private ChannelService channelService;
    private OfflineTaskManager taskManager;

    /**
     * @param service  channelService
     * @param taskMgr1 taskManager
     */
    public AttachManager(ChannelService service, OfflineTaskManager taskMgr1) {
        this.taskManager = taskMgr1;
        this.channelService = service;
    }

    /**
     * 获取已经attach的App列表
     *
     * @return Map
     */
    public static Map<String, Map<String, String>> getAttachedApps() {
        return attachedApps;
    }

    /**
     * @param uid     UID
     * @param account 账号
     * @return boolean
     */
    public static boolean isAttachNeeded(int uid, String account) {
        // Lookup is by uid, not app id.
        Map<String, String> appModel = attachedApps.get(String.valueOf(uid));
        boolean attachNeeded;
        // With no account, only an unknown uid needs attaching; with an account, a differing
        // stored account also does, e.g. "a" against stored "b" gives true.
        if (account == null) {
            attachNeeded = appModel == null;
        } else {
            attachNeeded = appModel == null || !account.equals(appModel.get("account"));
        }
        return attachNeeded;
    }

    private boolean isPackageInstalled(String packageName) {
        if (packageName == null || "".equals(packageName)) {
            return false;
        } else {
            boolean isPkgInstalled = true;
            ApplicationInfo packageInfo;
            try {
                // A NameNotFoundException from the package manager counts as not installed.
                packageInfo = channelService.getContext().getApplicationContext().getPackageManager().getApplicationInfo(packageName, 8192);
            } catch (PackageManager.NameNotFoundException e) {
                packageInfo = null;
            }

            if (packageInfo == null) {
                isPkgInstalled = false;
                return isPkgInstalled;
            } else {
                return isPkgInstalled;
            }
        }
    }

    /**
     * 取消attach
     *
     * @param appKey uid
     */
    public final void removeAttach(int appKey) {
        // The parameter is used as the uid key of the map, so a uid must be passed.
        Map<String, String> appModel = attachedApps.get(String.valueOf(appKey));
        attachedApps.remove(String.valueOf(appKey));
        if (appModel != null) {
            AttachListStore attachStore = this.taskManager.getAttachListStore();
            // The stored appID string is parsed back to an int to find the persisted entry;
            // nothing is deleted from the store when the uid is unknown.
            attachStore.removeByAppId(Integer.parseInt(appModel.get("appID")));
        }
    }

    public final void attach(int uid, int appId, String packageName, String account) {
        AttachListStore attachStore = this.taskManager.getAttachListStore();
        List<AttachInfo> list = attachStore.loadAttachList();
        // Each stored entry for an installed package is put under its uid, replacing any map entry
        // there; entries for missing packages are deleted from the store, and each deletion sends
        // its own remove broadcast.
        if (list != null && list.size() > 0) {
            Iterator it = list.iterator();

            while (it.hasNext()) {
                AttachInfo attachJson = (AttachInfo) it.next();
                Map<String, String> appModel = new HashMap<>();
                appModel.put("appID", "" + attachJson.getAppId());
                appModel.put("packageName", attachJson.getPackageName());
                appModel.put("account", attachJson.getAccount());
                if (isPackageInstalled(attachJson.getPackageName())) {
                    attachedApps.put("" + attachJson.getUid(), appModel);
                } else {
                    attachStore.removeByAppId(attachJson.getAppId());
                }
            }
        }

        // An existing model is reused, so with a null account a previously stored account
        // survives, e.g. uid 7 with account "a" keeps "a".
        Map<String, String> appModel = attachedApps.get(String.valueOf(uid));
        if (appModel == null) {
            appModel = new HashMap<>();
        }

        appModel.put("appID", String.valueOf(appId));
        appModel.put("packageName", packageName);
        if (account != null) {
            appModel.put("account", account);
        }

        attachedApps.put(String.valueOf(uid), appModel);
        AttachInfo attachInfo = new AttachInfo();
        attachInfo.setUid(uid);
        attachInfo.setAppId(appId);
        attachInfo.setPackageName(packageName);
        attachInfo.init();
        // The account is set on the stored entry only when given, so a null account is persisted
        // as null even though the map model above may still hold an older one.
        if (account != null) {
            attachInfo.setAccount(account);
        }
        // The store merges by app id, replacing any entry with the same appID.
        attachStore.saveAttach(attachInfo);
    }

    /**
     * 解除绑定
     *
     * @param packageName
     */
    public final void detachPackage(String packageName) {
        try {
            // -1 marks "not found"; uids parsed from the map keys are expected to be zero or more.
            int uid = -1;
            int appId = 0;
            Iterator it = attachedApps.entrySet().iterator();

            while (it.hasNext()) {
                Map.Entry<String, Map<String, String>> entry = (Map.Entry) it.next();
                Map<String, String> appModel = entry.getValue();
                if (appModel != null) {
                    // Stops at the first entry with this package name, so at most one app is
                    // detached per call.
                    if (packageName.equals(appModel.get("packageName"))) {
                        appId = Integer.parseInt(appModel.get("appID"));
                        uid = Integer.parseInt(entry.getKey());
                        break;
                    }
                }
            }

            if (uid >= 0) {
                Map<String, String> appModel = attachedApps.get(String.valueOf(uid));
                attachedApps.remove(String.valueOf(uid));
                // Local and stored state are cleared before the remote detach, so a failed detach
                // is only logged and not retried here.
                this.taskManager.getAttachListStore().removeByAppId(appId);

                try {
                    this.channelService.getChannelClient().detach(appId);
                } catch (ChannelException e) {
                    Log.e("AliPush", "detach error = ", e);
                }
            }
        } catch (Throwable throwable) {
            Log.e("AliPush", "detach error = ", throwable);
        }

    }
}
