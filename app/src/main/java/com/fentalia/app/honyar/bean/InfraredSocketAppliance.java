/*
 * A SmartAppliance subtype that adds a public index field starting at 1.
 */
package com.fentalia.app.honyar.bean;

import com.ixralin.device.SmartAppliance;

public  class InfraredSocketAppliance extends SmartAppliance {
    public int index = 1;
}
