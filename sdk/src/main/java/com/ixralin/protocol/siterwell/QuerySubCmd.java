/*
 * Maps query sub-command codes between their numbers and constants, and any code outside 1 to 5
 * becomes def.
 */
package com.ixralin.protocol.siterwell;

public enum QuerySubCmd
{
    def(-1),
    queryGateway(1),
    queryDevList(2),
    queryDevfixedInfo(3),
    queryAllDevStatus(4),
    queryOneDevStatus(5);

    private int value;

    private QuerySubCmd(int value)
    {
        this.value = value;
    }

    public int getValue()
    {
        return this.value;
    }

    /**
     * Works as a lookup and not a setter. Values without a case, including -1, return def.
     */
    public static QuerySubCmd setValue(int value)
    {
        switch (value)
        {
            case 1:
                return queryGateway;
            case 2:
                return queryDevList;
            case 3:
                return queryDevfixedInfo;
            case 4:
                return queryAllDevStatus;
            case 5:
                return queryOneDevStatus;
            default:
                return def;

        }
    }
}
