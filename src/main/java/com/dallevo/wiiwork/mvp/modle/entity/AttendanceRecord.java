/*
 * A read-only record of one punch: its type and clock type, wtime and clocktime as text, and the
 * address.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

import java.io.Serializable;

/**
 * 打卡记录
 */
public class AttendanceRecord implements Serializable {
    private String type;
    /**
     * Kept apart from type, and both are plain strings with no fixed set of values here.
     */
    private String clocktype;
    private String wtime;
    private String clocktime;
    private String address;

    public String getType() {
        return type;
    }

    public String getClocktype() {
        return clocktype;
    }

    public String getWtime() {
        return wtime;
    }

    public String getClocktime() {
        return clocktime;
    }

    public String getAddress() {
        return address;
    }
}
