package com.actions.ibluz.manager;

import java.util.List;

/** Stand-in for the Actions iBluz SDK (not the maker's code): the radio of a connected speaker. */
public interface IRadioManager {
    int getCurrentChannel();

    void select(int channel);

    void switchMute();

    List<BluzManagerData.RadioEntry> getList();

    void setOnRadioUIChangedListener(BluzManagerData.OnRadioUIChangedListener listener);

    void setOnScanCompletionListener(BluzManagerData.OnScanCompletionListener listener);
}
