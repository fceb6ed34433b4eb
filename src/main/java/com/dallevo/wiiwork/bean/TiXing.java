/*
 * Mutable pair of time and contact Strings with plain getters and setters and no validation; both
 * start null.
 */
package com.dallevo.wiiwork.bean;

import java.io.Serializable;

public class TiXing implements Serializable {
    private String time;
    private String contact;

    public String getTime() {
        return time;
    }

    public String getContact() {
        return contact;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }
}
