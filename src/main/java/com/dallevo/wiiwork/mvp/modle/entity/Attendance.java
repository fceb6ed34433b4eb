/*
 * A read-only row of an attendance detail list: the user's name, face and department text, the
 * address, the clock time, the late time and the unsigned time, all kept as strings.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

import java.io.Serializable;

/**
 * 考勤明细
 */
public class Attendance implements Serializable {
    private String username;
    private String face;
    private String dname;
    private String address;
    private String clocktime;
    /**
     * This is text here, while AttendanceDay.DatasBean keeps its latetime as an int.
     */
    private String latetime;
    private String unsign_time;

    public String getUsername() {
        return username;
    }

    public String getFace() {
        return face;
    }

    public String getDname() {
        return dname;
    }

    public String getAddress() {
        return address;
    }

    public String getClocktime() {
        return clocktime;
    }

    public String getLatetime() {
        return latetime;
    }

    public String getUnsign_time() {
        return unsign_time;
    }
}
