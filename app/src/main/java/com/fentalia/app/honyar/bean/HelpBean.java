/*
 * Plain data holder for a help article: id, title, body, keywords, type and creation time, with a
 * getter and setter per field, and Serializable so it can travel in an intent extra.
 */
package com.fentalia.app.honyar.bean;

import java.io.Serializable;

/**
 * A help article of the cloud.
 */
public class HelpBean implements Serializable {

    private int id;
    private String title;
    private String content;
    private String keywords;
    private int type;
    private String createTime;

    public int getId() {
        return id;
    }

    /**
     * Takes an Integer but stores an int, so passing null throws a NullPointerException on
     * unboxing; the same holds for setType.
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public int getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
