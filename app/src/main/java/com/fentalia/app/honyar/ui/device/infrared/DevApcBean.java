package com.fentalia.app.honyar.ui.device.infrared;

import java.io.Serializable;

/**
 * An appliance kind of an infrared brand: its type and the ids of its code sets ("12,34,56").
 */
public class DevApcBean implements Serializable {

    private String ids;
    private int type;
    private String name;

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public int getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
