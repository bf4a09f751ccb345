package com.fentalia.app.honyar.media.bean;

import java.io.Serializable;

/**
 * A snapshot or recording in the app's album, and whether it is chosen for deletion.
 */
public class PhotoBean implements Serializable {

    private String name;
    private String path;
    private boolean choice;

    public PhotoBean(String name, String path) {
        this.name = name;
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public boolean isChoice() {
        return choice;
    }

    public void setChoice(boolean choice) {
        this.choice = choice;
    }
}
