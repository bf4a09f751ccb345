/*
 * Plain Serializable holder for one info item of the cloud, with a getter and setter per field, so
 * it can be passed whole in an intent extra.
 */
package com.fentalia.app.honyar.bean;

import java.io.Serializable;

/**
 * An info page of the cloud (news item or banner): title, summary, content, picture and link.
 */
public class InfoBean implements Serializable {

    private int id;
    private String title;
    private String summary;
    private String content;
    private String imgUrl;
    /**
     * Named createtime in lower case, unlike HelpBean's createTime; its accessors follow that
     * spelling.
     */
    private String createtime;
    private String jumpUrl;

    public InfoBean() {
    }

    /**
     * Builds an item from title and summary alone; id stays 0 and the other fields stay null.
     */
    public InfoBean(String title, String summary) {
        this.title = title;
        this.summary = summary;
    }

    public int getId() {
        return id;
    }

    /**
     * The Integer argument is unboxed into the int field, so null throws a NullPointerException.
     */
    public void setId(Integer id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }
}
