/*
 * Read-only plan record with name, title, time, id, comment count and a list of CustomItem
 * entries. Only the check flag can be changed, so it can mark selection in a list.
 */
package com.dallevo.wiiwork.bean;

import java.io.Serializable;
import java.util.List;

public class Plan implements Serializable {
    private String name;
    private String title;
    private String time;
    /**
     * The list is filled only by reflection or deserialization and may be null.
     */
    private List<CustomItem> custom;
    private String id;
    /**
     * The comment count is a String, not a number.
     */
    private String countcomment;
    private boolean checkStates;

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    public List<CustomItem> getCustom() {
        return custom;
    }

    public String getId() {
        return id;
    }

    public String getCountcomment() {
        return countcomment;
    }

    public boolean getCheckStates() {
        return checkStates;
    }

    public void setCheckStates(boolean checkStates) {
        this.checkStates = checkStates;
    }
}
