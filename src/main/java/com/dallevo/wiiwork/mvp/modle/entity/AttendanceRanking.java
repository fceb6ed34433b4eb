/*
 * One row of an attendance ranking: the user's id, uid, name, face and department, a time and
 * support type, the support and down counts and flags, the rank, the clock time and the duration.
 * Only the two counts and the two is_ flags have setters, so a caller can update a row in place
 * without rebuilding it.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

import java.io.Serializable;

/**
 * 考勤排行
 */
public class AttendanceRanking implements Serializable {
    private String id;
    private String uid;
    private String name;
    private String face;
    private String dname;
    private String time;
    private String support_type;
    /**
     * support_number and down_number are ints that start at 0. Their setters store any value,
     * including negatives.
     */
    private int support_number;
    private int down_number;
    /**
     * is_support and is_down are ints, not booleans. The setters accept any int, so callers decide
     * which value means set.
     */
    private int is_support;
    private int is_down;
    /**
     * Read-only and 0 until set. Nothing in this class computes it.
     */
    private int rank_num;
    private String clocktime;
    /**
     * The duration is kept as text, so callers must parse it before doing arithmetic.
     */
    private String timelen;

    public String getId() {
        return id;
    }

    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public String getFace() {
        return face;
    }

    public String getDname() {
        return dname;
    }

    public String getTime() {
        return time;
    }

    public String getSupport_type() {
        return support_type;
    }

    public int getSupport_number() {
        return support_number;
    }

    public void setSupport_number(int support_number) {
        this.support_number = support_number;
    }

    public int getDown_number() {
        return down_number;
    }

    public void setDown_number(int down_number) {
        this.down_number = down_number;
    }

    public int getIs_support() {
        return is_support;
    }

    public void setIs_support(int is_support) {
        this.is_support = is_support;
    }

    public int getIs_down() {
        return is_down;
    }

    public void setIs_down(int is_down) {
        this.is_down = is_down;
    }

    public int getRank_num() {
        return rank_num;
    }

    public String getClocktime() {
        return clocktime;
    }

    public String getTimelen() {
        return timelen;
    }
}
