/*
 * Keeps the list of attached apps as one JSON array string under the key "attach_list" in the
 * private SharedPreferences file of the same name, and announces each change with an APP_INFO_SYNC
 * broadcast. Each entry holds uid, appID, packageName and account. saveAttach and removeByAppId
 * each read the whole array, rebuild it in memory, write it back with commit and then broadcast.
 * loadAttachList turns the entries back into AttachInfo objects. A JSONException is logged, and
 * because it is raised before the write, the stored value stays as it was.
 */
package com.alibaba.cchannel.kernel.persistence;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.alibaba.cchannel.common.JsonHelper;
import com.alibaba.cchannel.kernel.task.AttachInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AttachListStore {
    private Context context;

    public AttachListStore(Context context1) {
        this.context = context1;
    }

    /**
     * 将列表对象转换为待存储数据
     *
     * @param attachList
     * @param attachInfo
     * @return List
     * @throws JSONException
     */
    private static List<JSONObject> mergeAttachJson(List<JSONObject> attachList, AttachInfo attachInfo) throws JSONException {
        // Builds a new list rather than editing the stored one, so every entry with the same appID
        // is replaced by the new data in place.
        List<JSONObject> result = new ArrayList<>();
        // With nothing stored yet, the result holds only the new entry.
        if (attachList == null || attachList.size() == 0) {
            result.add(toAttachJson(attachInfo));
            return result;
        }

        boolean attached = false;

        for (JSONObject t : attachList) {
            // appID is stored as a string by toAttachJson, and JSONObject.getInt converts a
            // numeric string such as "5" to 5, so the comparison with the int app id works.
            if (t.getInt("appID") == attachInfo.getAppId()) {
                attached = true;
                result.add(toAttachJson(attachInfo));
            } else {
                result.add(t);
            }
        }

        // No entry matched, so the new app is appended at the end; a matching entry keeps its
        // position.
        if (!attached) {
            result.add(toAttachJson(attachInfo));
        }
        return result;
    }

    /**
     * 将列表数据转换为存储数据
     *
     * @param attachInfo
     * @return JSONObject
     * @throws JSONException
     */
    private static JSONObject toAttachJson(AttachInfo attachInfo) throws JSONException {
        JSONObject data = new JSONObject();
        // uid and appID are written as strings, which is why readers parse them back to numbers.
        data.put("uid", "" + attachInfo.getUid());
        data.put("appID", "" + attachInfo.getAppId());
        data.put("packageName", attachInfo.getPackageName());
        data.put("account", attachInfo.getAccount());
        return data;
    }

    /**
     * 加载列表
     *
     * @return 列表数据
     */
    public final List<AttachInfo> loadAttachList() {
        // The same preference file and key are shared by all three public methods.
        SharedPreferences sharedPreferences = this.context.getSharedPreferences("attach_list", Context.MODE_PRIVATE);
        String saveStr = sharedPreferences.getString("attach_list", (String) null);
        List<AttachInfo> attachList = new ArrayList<>();

        try {
            JSONArray saveList = null;
            // A missing key yields an empty list rather than null.
            if (saveStr != null) {
                saveList = new JSONArray(saveStr);
            }

            if (saveList != null) {
                for (int i = 0; i < saveList.length(); i++) {
                    JSONObject obj = saveList.getJSONObject(i);
                    AttachInfo attach = new AttachInfo();
                    // Entries lacking uid or appID are loaded with -1 in that field instead of
                    // being dropped.
                    attach.setUid(JsonHelper.safeGetInt(obj, "uid", -1));
                    attach.setAppId(JsonHelper.safeGetInt(obj, "appID", -1));
                    attach.setPackageName(JsonHelper.safeGetString(obj, "packageName"));
                    attach.setAccount(JsonHelper.safeGetString(obj, "account"));
                    attachList.add(attach);
                }
            }
        } catch (JSONException e) {
            Log.e("CCP", "getAttachList", e);
        }
        return attachList;
    }

    /**
     * 删除数据
     *
     * @param appId
     */
    public final void removeByAppId(int appId) {
        SharedPreferences sharedPreferences = this.context.getSharedPreferences("attach_list", Context.MODE_PRIVATE);
        String saveStr = sharedPreferences.getString("attach_list", (String) null);

        try {
            JSONArray list = null;
            if (saveStr != null) {
                list = new JSONArray(saveStr);
            }

            List<JSONObject> attachList = new ArrayList<>();
            if (list != null) {
                for (int i = 0; i < list.length(); i++) {
                    JSONObject attachData = list.getJSONObject(i);
                    // Entries without an appID are read as -1 and kept, unless -1 is the id being
                    // removed.
                    if (appId != JsonHelper.safeGetInt(attachData, "appID", -1)) {
                        attachList.add(attachData);
                    }
                }
            }

            // The array is rewritten and the broadcast sent even if nothing matched, so a remove
            // of an unknown id still notifies listeners.
            String attachStr = (new JSONArray(attachList)).toString();
            // commit writes synchronously, so the new list is on disk before the broadcast goes
            // out.
            sharedPreferences.edit().putString("attach_list", attachStr).commit();
            Intent intent = new Intent();
            intent.setAction("com.alibaba.cchannel.action.APP_INFO_SYNC");
            // Remove broadcasts carry just the app id, while add broadcasts carry the full entry
            // as JSON.
            intent.putExtra("appID", appId);
            intent.putExtra("syncType", "remove");
            this.context.sendBroadcast(intent);
        } catch (JSONException e) {
            Log.e("CCP", "removeByAppKey", e);
        }

    }

    /**
     * 保存AttachInfo
     *
     * @param attachInfo
     */
    public final void saveAttach(AttachInfo attachInfo) {
        SharedPreferences sharedPreferences = this.context.getSharedPreferences("attach_list", Context.MODE_PRIVATE);
        String saveStr = sharedPreferences.getString("attach_list", (String) null);

        try {
            List<JSONObject> attachList = new ArrayList<>();
            if (saveStr != null) {
                JSONArray list = new JSONArray(saveStr);

                for (int i = 0; i < list.length(); i++) {
                    attachList.add(list.getJSONObject(i));
                }
            }

            // The broadcast carries only the new entry, not the merged list.
            JSONObject newData = toAttachJson(attachInfo);
            List<JSONObject> result = mergeAttachJson(attachList, attachInfo);
            String attachStr = (new JSONArray(result)).toString();
            sharedPreferences.edit().putString("attach_list", attachStr).commit();
            Intent intent = new Intent();
            intent.setAction("com.alibaba.cchannel.action.APP_INFO_SYNC");
            intent.putExtra("attachJson", newData.toString());
            intent.putExtra("syncType", "add");
            this.context.sendBroadcast(intent);
        } catch (JSONException e) {
            Log.e("CCP", "save", e);
        }

    }
}
