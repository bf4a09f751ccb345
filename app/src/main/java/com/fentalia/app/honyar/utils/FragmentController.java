package com.fentalia.app.honyar.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.fentalia.app.honyar.base.BaseActivity;
import com.fentalia.app.honyar.ui.main.DeviceFragment;
import com.fentalia.app.honyar.ui.main.DiscoveryFragment;
import com.fentalia.app.honyar.ui.main.PersonalFragment;
import com.fentalia.app.honyar.ui.main.ServiceFragment;

/**
 * The main screen's tabs, in the order of its radio buttons: device, discovery, service, personal.
 * A tab's fragment is added to the container the first time it is shown and hidden, not removed,
 * when another tab is shown.
 */
public class FragmentController {

    private static FragmentController controller;

    private final BaseActivity activity;
    private final int containerId;
    private final Fragment[] fragments = new Fragment[4];

    private FragmentController(BaseActivity activity, int containerId) {
        this.activity = activity;
        this.containerId = containerId;
    }

    public static FragmentController getInstance(BaseActivity activity, int containerId) {
        if (controller == null || controller.activity != activity) {
            controller = new FragmentController(activity, containerId);
        }
        return controller;
    }

    /** Forgets the tabs (the main screen is closing). */
    public static void onDestroy() {
        controller = null;
    }

    public void showFragment(int index) {
        FragmentManager manager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (i != index && fragments[i] != null) {
                transaction.hide(fragments[i]);
            }
        }
        if (fragments[index] == null) {
            fragments[index] = newFragment(index);
            transaction.add(containerId, fragments[index]);
        } else {
            transaction.show(fragments[index]);
        }
        transaction.commitAllowingStateLoss();
    }

    private Fragment newFragment(int index) {
        switch (index) {
            case 0:
                return new DeviceFragment();
            case 1:
                return new DiscoveryFragment();
            case 2:
                return new ServiceFragment();
            default:
                return new PersonalFragment();
        }
    }
}
