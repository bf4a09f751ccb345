/*
 * A serializable record of a plugin release from a cloud source. It holds a version code and a
 * version string, a description, a download URL, names, an update flag, a publish date and type
 * codes, each with a plain getter and setter. PluginBean.checkUpdate reads only vurVer, which it
 * splits on dots into three integers, and downURL, which it stores when the release is newer.
 */
package com.fentalia.app.honyar.bean;

import java.io.Serializable;

public class PluginCloudInfoBean implements Serializable {

    /**
     * An integer version code kept apart from the dotted vurVer string; the comparison in
     * PluginBean does not read it.
     */
    private int verCode;

    /**
     * Must be a dotted three-part integer version such as "2.0.1" for PluginBean.checkUpdate to
     * parse it.
     */
    private String vurVer;

    private String des;

    private String downURL;

    private String verName;

    private String packageName;

    private int updateFlag;

    private String publishDate;

    private String companyid;

    private int typecode;

    private int apptype;

    private int subtype;

    /**
     * Fixed so that serialized instances still deserialize after compatible changes to the fields.
     */
    private static final long serialVersionUID = 1L;

    public int getVerCode() {
        return verCode;
    }

    public void setVerCode(int verCode) {
        this.verCode = verCode;
    }

    public String getVurVer() {
        return vurVer;
    }

    public void setVurVer(String vurVer) {
        this.vurVer = vurVer;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getDownURL() {
        return downURL;
    }

    public void setDownURL(String downURL) {
        this.downURL = downURL;
    }

    public String getVerName() {
        return verName;
    }

    public void setVerName(String verName) {
        this.verName = verName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public int getUpdateFlag() {
        return updateFlag;
    }

    public void setUpdateFlag(int updateFlag) {
        this.updateFlag = updateFlag;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public String getCompanyid() {
        return companyid;
    }

    public void setCompanyid(String companyid) {
        this.companyid = companyid;
    }

    public int getTypecode() {
        return typecode;
    }

    public void setTypecode(int typecode) {
        this.typecode = typecode;
    }

    public int getApptype() {
        return apptype;
    }

    public void setApptype(int apptype) {
        this.apptype = apptype;
    }

    public int getSubtype() {
        return subtype;
    }

    public void setSubtype(int subtype) {
        this.subtype = subtype;
    }
}
