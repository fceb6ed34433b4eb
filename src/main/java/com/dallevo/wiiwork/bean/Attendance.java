/*
 * Holds one attendance entry. Every value is kept as text, and nothing here parses times or
 * derives latetime or earlytime from clocktime or wtime.
 */
package com.dallevo.wiiwork.bean;

import java.io.Serializable;

public class Attendance implements Serializable {
    private String username;
    private String dname;
    /**
     * clocktime has no setter, unlike username, dname and wtime, so it is filled only when the
     * object is built by reflection or deserialization.
     */
    private String clocktime;
    private String wtime;
    private String address;
    private String time;
    private String latetime;
    private String earlytime;
    private String face;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getDname() {
        return dname;
    }

    public void setDname(String dname) {
        this.dname = dname;
    }

    public String getClocktime() {
        return clocktime;
    }

    public String getWtime() {
        return wtime;
    }

    public void setWtime(String wtime) {
        this.wtime = wtime;
    }

    public String getAddress() {
        return address;
    }

    public String getTime() {
        return time;
    }

    public String getLatetime() {
        return latetime;
    }

    public String getEarlytime() {
        return earlytime;
    }

    public String getFace() {
        return face;
    }
}
