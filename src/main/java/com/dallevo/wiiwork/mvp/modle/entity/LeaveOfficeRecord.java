/*
 * Serializable resignation record made of display strings: month and time, a uname, the
 * target_uid, target_name and target_face of one person, a reason, and start and end times already
 * formatted. Nothing is parsed or derived; each getter returns exactly what was stored.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

import java.io.Serializable;

/**
 * 离职记录实体
 */
public class LeaveOfficeRecord implements Serializable {
    private String month;
    private String time;
    private String uname;
    /**
     * target_uid, target_name and target_face are set separately, so nothing ensures they describe
     * the same person.
     */
    private String target_face;
    private String target_name;
    private String reason;
    private String target_uid;
    /**
     * Start and end times arrive already formatted as text; the class does not check that the
     * start comes before the end.
     */
    private String endtime_format;
    private String starttime_format;

    public String getTarget_name() {
        return target_name;
    }

    public void setTarget_name(String target_name) {
        this.target_name = target_name;
    }

    public String getTarget_face() {
        return target_face;
    }

    public void setTarget_face(String target_face) {
        this.target_face = target_face;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }


    public String getTarget_uid() {
        return target_uid;
    }

    public void setTarget_uid(String target_uid) {
        this.target_uid = target_uid;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getStarttime_format() {
        return starttime_format;
    }

    public void setStarttime_format(String starttime_format) {
        this.starttime_format = starttime_format;
    }

    public String getEndtime_format() {
        return endtime_format;
    }

    public void setEndtime_format(String endtime_format) {
        this.endtime_format = endtime_format;
    }
}
