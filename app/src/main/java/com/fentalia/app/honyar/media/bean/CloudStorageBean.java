package com.fentalia.app.honyar.media.bean;

/**
 * A camera's cloud-storage plan: its name and status ("on"/"off").
 */
public class CloudStorageBean {

    private String name;
    private String status;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
