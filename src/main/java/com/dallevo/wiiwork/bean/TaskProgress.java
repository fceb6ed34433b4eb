/*
 * Holds one progress entry as read-only String values exposed through getters, with nothing in the
 * class assigning them. Even countcomment and support_number are Strings, so numeric use needs a
 * null check and parsing first.
 */
package com.dallevo.wiiwork.bean;

import java.io.Serializable;

public class TaskProgress implements Serializable {
    private String name;
    private String time;
    private String info;
    private String images;
    private String face;
    private String id;
    private String countcomment;
    private String support_number;

    public String getName() {
        return name;
    }

    public String getTime() {
        return time;
    }

    public String getInfo() {
        return info;
    }

    public String getImages() {
        return images;
    }

    public String getFace() {
        return face;
    }

    public String getId() {
        return id;
    }

    public String getCountcomment() {
        return countcomment;
    }

    public String getSupport_number() {
        return support_number;
    }
}
