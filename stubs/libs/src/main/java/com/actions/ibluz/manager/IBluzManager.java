package com.actions.ibluz.manager;

/** Stand-in for the Actions iBluz SDK (not the maker's code): the control of a connected speaker. */
public interface IBluzManager {
    void setSystemTime();

    void setForeground(boolean foreground);

    void setMode(int mode);

    void release();
}
