/*
 * Maps control sub-command codes between their numbers and constants, with Def standing for any
 * code outside 1 to 7.
 */
package com.ixralin.protocol.siterwell;

public enum ControlSubCmd
{
    Def(-1),
    ControlDev(1),
    AddDev(2),
    ReplaceDev(3),
    DeleteDev(4),
    ModifyDevName(5),
    SelectScene(6),
    CancleConfigNet(7);

    private int value;

    private ControlSubCmd(int value)
    {
        this.value = value;
    }

    public int getValue()
    {
        return this.value;
    }

    /**
     * Works as a lookup and not a setter. Any value without a case, including -1, returns Def.
     */
    public static ControlSubCmd setValue(int value)
    {
        switch (value)
        {
            case 1:
                return ControlDev;
            case 2:
                return AddDev;
            case 3:
                return ReplaceDev;
            case 4:
                return DeleteDev;
            case 5:
                return ModifyDevName;
            case 6:
                return SelectScene;
            case 7:
                return CancleConfigNet;
            default:
                return Def;

        }
    }
}
