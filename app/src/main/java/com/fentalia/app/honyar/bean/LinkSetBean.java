/*
 * Holds one condition row of a linkage: the fixed description set in the constructor, and the
 * user's current choice, which stays mutable.
 */
package com.fentalia.app.honyar.bean;

/**
 * A condition row of a linkage: a sensor value (attr), its range, the comparison operators offered,
 * and the operator and value chosen.
 */
public class LinkSetBean {

    private final String name;
    private final String attr;
    private final int minValue;
    private final int maxValue;
    /**
     * The operators offered; getOp returns this same array, so changes a caller makes to it are
     * seen by the bean.
     */
    private final String[] op;
    private String currentOp;
    /**
     * Kept as text and not checked here against minValue and maxValue; it and currentOp stay null
     * until set.
     */
    private String currentValue;
    /**
     * False until setSelected is called.
     */
    private boolean selected;

    public LinkSetBean(String name, String attr, int minValue, int maxValue, String[] op) {
        this.name = name;
        this.attr = attr;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.op = op;
    }

    public String getName() {
        return name;
    }

    public String getAttr() {
        return attr;
    }

    public int getMinValue() {
        return minValue;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public String[] getOp() {
        return op;
    }

    public String getCurrentOp() {
        return currentOp;
    }

    public void setCurrentOp(String currentOp) {
        this.currentOp = currentOp;
    }

    public String getCurrentValue() {
        return currentValue;
    }

    public void setCurrentValue(String currentValue) {
        this.currentValue = currentValue;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
