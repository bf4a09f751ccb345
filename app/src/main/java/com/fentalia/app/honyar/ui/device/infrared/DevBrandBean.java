package com.fentalia.app.honyar.ui.device.infrared;

import java.io.Serializable;
import java.util.List;

/**
 * An infrared brand of the cloud's list and the appliance kinds it makes; nameSort is the sort key
 * (first letter of the name's pinyin).
 */
public class DevBrandBean implements Serializable {

    private String id;
    private String name;
    private String nameSort;
    private List<DevApcBean> apc;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNameSort() {
        return nameSort;
    }

    public void setNameSort(String nameSort) {
        this.nameSort = nameSort;
    }

    public List<DevApcBean> getApc() {
        return apc;
    }

    public void setApc(List<DevApcBean> apc) {
        this.apc = apc;
    }
}
