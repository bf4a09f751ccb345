/*
 * Holds the fields of an appliance-add command so fastjson can serialize them as the JSON body
 * that ApiAddInfrared sends. Fastjson derives the keys from the getters, which gives names such as
 * plug_oper and apc_mac.
 */
package com.fentalia.app.honyar.api.infrared;

/**
 * 新添加插座设备时，的output、json
 */
public class PlugOperCtrl {
    private String plug_oper;
    private int child_chnl;
    private String apc_brand;
    private int apc_model;
    private String apc_mac;
    private String apc_name;

    /**
     * Arguments are positional and four of them are Strings, so swapping brand, mac or name still
     * compiles. ApiAddInfrared passes "plug_add", channel 0 and a 12-digit hex mac.
     */
    public PlugOperCtrl(String plugOper , int childChnl  , String apcBrand , int apcModel , String apcMac , String apcName) {
        this.plug_oper = plugOper;
        this.child_chnl = childChnl;
        this.apc_brand = apcBrand;
        this.apc_model = apcModel;
        this.apc_mac = apcMac;
        this.apc_name = apcName;
    }

    /**
     * Renaming a getter changes the JSON key that goes into the request body.
     */
    public String getPlug_oper() {
        return plug_oper;
    }

    public void setPlug_oper(String plug_oper) {
        this.plug_oper = plug_oper;
    }

    public int getChild_chnl() {
        return child_chnl;
    }

    public void setChild_chnl(int child_chnl) {
        this.child_chnl = child_chnl;
    }

    public String getApc_brand() {
        return apc_brand;
    }

    public void setApc_brand(String apc_brand) {
        this.apc_brand = apc_brand;
    }

    public int getApc_model() {
        return apc_model;
    }

    public void setApc_model(int apc_model) {
        this.apc_model = apc_model;
    }

    public String getApc_mac() {
        return apc_mac;
    }

    public void setApc_mac(String apc_mac) {
        this.apc_mac = apc_mac;
    }

    public String getApc_name() {
        return apc_name;
    }

    public void setApc_name(String apc_name) {
        this.apc_name = apc_name;
    }



}
