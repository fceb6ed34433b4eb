/*
 * A serializable customer record with a name, an address, a clue link, time strings and a checked
 * flag. id, customer, clue_id and mChecked can be set; custom can only be set, and addr, ctime,
 * distance and last_follow_time can only be read.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 客户
 */
public class Customer implements Serializable {
    private String id;
    private String customer;
    private String addr;
    private String clue_id;
    private String ctime;
    private String distance;
    private String last_follow_time;
    /**
     * Starts false; its accessors are named ismChecked and setmChecked, and any code that looks
     * them up by name must use those names.
     */
    private boolean mChecked;
    private List<CustomBean> custom;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCustomer() {
        return customer;
    }

    public void setCustomer(String customer) {
        this.customer = customer;
    }

    public String getAddr() {
        return addr;
    }

    public String getClue_id() {
        return clue_id;
    }

    public void setClue_id(String clue_id) {
        this.clue_id = clue_id;
    }

    public String getCtime() {
        return ctime;
    }

    public String getDistance() {
        return distance;
    }

    public String getLast_follow_time() {
        return last_follow_time;
    }

    public boolean ismChecked() {
        return mChecked;
    }

    public void setmChecked(boolean mChecked) {
        this.mChecked = mChecked;
    }

    public void setCustom(List<CustomBean> custom) {
        this.custom = custom;
    }
}
