/*
 * Serializable mutable bean for one work-week entry: an id, an int day, two strings and a boolean
 * flag, each with a plain getter and setter.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

import java.io.Serializable;

/**
 * 工作日
 */
public class WorkWeek implements Serializable {
    private String id;
    private int day;
    private String alias;
    private String way;
    /**
     * Starts false until setCheck is called. Its getter is named getCheck rather than isCheck.
     */
    private boolean check;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getWay() {
        return way;
    }

    public void setWay(String way) {
        this.way = way;
    }

    public boolean getCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
