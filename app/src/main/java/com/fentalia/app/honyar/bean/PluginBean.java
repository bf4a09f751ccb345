/*
 * Describes a plugin: its name, a version name whose underscore-separated fields give the brand,
 * device type and subtype, the installed version and, after a cloud check, the newer version and
 * download URL. setVerName parses the type and subtype once, while getDeviceBrand parses the brand
 * on each call. checkUpdate compares the version in a PluginCloudInfoBean with localVer and, when
 * the cloud one is newer, records the update data on this bean. checkUpdata does the same
 * comparison on a raw string and stores nothing. clone returns a field-by-field copy.
 */
package com.fentalia.app.honyar.bean;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

public class PluginBean extends BaseObservable implements Cloneable {
    private String name;
    private String verName;
    private int type;
    private int subType;
    private String newVer;
    private String localVer;
    private boolean shouldUpdate = false;
    private String downUrl;

    public PluginBean(String name) {
        this.name = name;
    }

    public String getVerName() {
        return verName;
    }

    /**
     * The name is split on "_": index 1 is the brand, 2 the type and 3 the subtype, so "x_b_3_7"
     * gives type 3 and subtype 7. With too few fields or a non-number, the exception is printed
     * and the earlier values remain. If only the subtype fails to parse, the type is still
     * updated.
     */
    public void setVerName(String verName) {
        this.verName = verName;
        String[] tmp;
        try {
            tmp = verName.split("_");
            this.type = Integer.parseInt(tmp[2]);
            this.subType = Integer.parseInt(tmp[3]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getLocalVer() {
        return localVer;
    }

    public void setLocalVer(String localVer) {
        this.localVer = localVer;
    }

    public boolean isShouldUpdate() {
        return shouldUpdate;
    }

    public void setShouldUpdate(boolean shouldUpdate) {
        this.shouldUpdate = shouldUpdate;
    }

    public String getDownUrl() {
        return downUrl;
    }

    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }

    @Bindable
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
        notifyPropertyChanged(23);
    }

    public String getNewVer() {
        return newVer;
    }

    public void setNewVer(String newVer) {
        this.newVer = newVer;
    }

    public int getDeviceType() {
        return this.type;
    }
    public int getDeviceSubType() {
        return this.subType;
    }

    public String getDeviceBrand() {
        String brandStr = "";
        try {
            // Returns "" when verName is null or has no second field.
            brandStr = this.verName.split("_")[1];
        } catch (Exception e) {
            e.printStackTrace();
        }
        return brandStr;
    }

    // 判断当前有新版本号则返回 true ，没有则返回 false
    public boolean checkUpdata(String cloudVer) {
        // Compares the major, minor and patch numbers as integers and decides at the first part
        // that differs. Cloud "1.10.0" against local "1.9.5" is true because 10 > 9, unlike a text
        // comparison. Equal versions return false. Both strings need at least three dot-separated
        // integer parts, or the indexing or parsing throws.
        String[] cloudTmp = cloudVer.split("\\.");
        String[] localTmp = this.getLocalVer().split("\\.");
        if (Integer.parseInt(cloudTmp[0]) > Integer.parseInt(localTmp[0])) {
            return true;
        } else if (Integer.parseInt(cloudTmp[0]) == Integer.parseInt(localTmp[0])) {
            if (Integer.parseInt(cloudTmp[1]) > Integer.parseInt(localTmp[1])) {
                return true;
            } else if (Integer.parseInt(cloudTmp[1]) == Integer.parseInt(localTmp[1])) {
                if (Integer.parseInt(cloudTmp[2]) > Integer.parseInt(localTmp[2])) {
                    return true;
                }
            }
        }
        return false;
    }

    // 判断当前有新版本号则返回 true ，没有则返回 false
    public boolean checkUpdate(PluginCloudInfoBean pluginCloudInfoBean) {
        // Uses the same three-part comparison as checkUpdata, against the cloud bean's version
        // string.
        boolean shouldUpdata = false;
        String[] cloudTmp = pluginCloudInfoBean.getVurVer().split("\\.");
        String[] localTmp = this.getLocalVer().split("\\.");
        if (Integer.parseInt(cloudTmp[0]) > Integer.parseInt(localTmp[0])) {
            shouldUpdata = true;
        } else if (Integer.parseInt(cloudTmp[0]) == Integer.parseInt(localTmp[0])) {
            if (Integer.parseInt(cloudTmp[1]) > Integer.parseInt(localTmp[1])) {
                shouldUpdata = true;
            } else if (Integer.parseInt(cloudTmp[1]) == Integer.parseInt(localTmp[1])) {
                if (Integer.parseInt(cloudTmp[2]) > Integer.parseInt(localTmp[2])) {
                    shouldUpdata = true;
                }
            }
        }
        // Only a newer version writes shouldUpdate, newVer and downUrl. When the check is false,
        // values from an earlier check stay as they were.
        if (shouldUpdata) {
            setShouldUpdate(shouldUpdata);
            setNewVer(pluginCloudInfoBean.getVurVer());
            setDownUrl(pluginCloudInfoBean.getDownURL());
        }
        return shouldUpdata;
    }

    @Override
    public PluginBean clone() {
        // Object.clone copies every field. Null would be returned only if cloning were refused,
        // which implementing Cloneable prevents.
        PluginBean o = null;
        try {
            o = (PluginBean) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }

        return o;
    }
}
