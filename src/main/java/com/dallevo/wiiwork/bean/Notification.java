/*
 * Read-only notice record with a title, three counters held as Strings, and a send time. Values
 * arrive only through reflection or Java deserialization.
 */
package com.dallevo.wiiwork.bean;

import java.io.Serializable;

public class Notification implements Serializable {
    private String title;
    private String look;
    private String comment;
    private String fabulous;
    /**
     * The send time is the only numeric field, a long.
     */
    private long sendtime;

    public String getTitle() {
        return title;
    }

    public String getLook() {
        return look;
    }

    public String getComment() {
        return comment;
    }

    public String getFabulous() {
        return fabulous;
    }

    public long getSendtime() {
        return sendtime;
    }
}
