/*
 * Holds one reward or punishment record; recordtype is an int that reads 0 when unset, while time
 * and target are strings.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

import java.io.Serializable;

/**
 * 奖惩记录
 */
public class UserRecord implements Serializable {
    private int recordtype;
    private String recordtime;
    private String target_name;

    public int getRecordtype() {
        return recordtype;
    }

    public String getRecordtime() {
        return recordtime;
    }

    public String getTarget_name() {
        return target_name;
    }
}
