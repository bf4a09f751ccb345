/*
 * An observable record of a linkage rule: an id, a name, a status and a parsed LinkScriptBean. The
 * script arrives as a JSON string and is parsed with fastjson on each setScript call. getScript
 * returns the parsed object, which starts as an empty LinkScriptBean.
 */
package com.fentalia.app.honyar.bean;

import android.databinding.BaseObservable;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

public class LinkBean extends BaseObservable {
    private String id = "";
    private String name = "";
    private LinkScriptBean script = new LinkScriptBean();
    private int status;

    public LinkBean(){}
    public LinkBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public LinkScriptBean getScript() {
        return this.script;
    }

    /**
     * Logs the name and the raw JSON, then replaces the whole script with the newly parsed object.
     * The previous script is discarded, not merged.
     */
    public void setScript(String scriptStr) {
        Log.wtf("script", getName()+":"+scriptStr);
        this.script = JSON.parseObject(scriptStr, new TypeReference<LinkScriptBean>() {});
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
