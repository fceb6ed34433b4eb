/*
 * Read-only comment record with names, id, time, text and face image, all Strings filled by
 * reflection or Java deserialization.
 */
package com.dallevo.wiiwork.bean;

import java.io.Serializable;

public class PingLun implements Serializable {
    private String name;
    private String id;
    private String cname;
    private String ctime;
    private String content;
    private String face;

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public String getCname() {
        return cname;
    }

    public String getCtime() {
        return ctime;
    }

    public String getContent() {
        return content;
    }

    public String getFace() {
        return face;
    }
}
