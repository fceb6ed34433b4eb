/*
 * Read-only record of one clock event. All fields, including clocktype and id, are text with
 * getters only, so values arrive only through reflection or deserialization.
 */
package com.dallevo.wiiwork.bean;

import java.io.Serializable;

public class AttendanceRecord implements Serializable {
    private String clocktime;
    private String clocktype;
    private String wtime;
    private String address;
    private String id;

    public String getClocktime() {
        return clocktime;
    }

    public String getClocktype() {
        return clocktype;
    }

    public String getWtime() {
        return wtime;
    }

    public String getAddress() {
        return address;
    }

    public String getId() {
        return id;
    }
}
