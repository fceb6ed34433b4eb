/*
 * Holds one record as read-only values exposed by getters. Everything is a String except
 * recordtype, an int that stays 0 when never assigned. money is also a String, so any arithmetic
 * on it must parse it first.
 */
package com.dallevo.wiiwork.bean;

import java.io.Serializable;

public class UserRecord implements Serializable {
    private String title;
    private String money;
    private String target_name;
    private String content;
    private String target_id;
    private String id;
    private int recordtype;
    private String recordtime;

    public String getTitle() {
        return title;
    }

    public String getMoney() {
        return money;
    }

    public String getTarget_name() {
        return target_name;
    }

    public String getContent() {
        return content;
    }

    public String getTarget_id() {
        return target_id;
    }

    public String getId() {
        return id;
    }

    public int getRecordtype() {
        return recordtype;
    }

    public String getRecordtime() {
        return recordtime;
    }
}
