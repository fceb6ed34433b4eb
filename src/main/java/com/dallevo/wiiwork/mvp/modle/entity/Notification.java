/*
 * Holds one announcement: id, title, content, author name and face, creation time, and the read,
 * receive and comment totals. Only id can be changed from outside; every other field is read-only.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

import java.io.Serializable;

/**
 * 公告
 */
public class Notification implements Serializable {
    private String id;
    private String title;
    private String content;
    private String name;
    private String face;
    private String create_time;
    /**
     * The three totals are strings, so callers must parse them before doing arithmetic. A missing
     * total reads null rather than 0.
     */
    private String total_read_user;
    private String total_receive_user;
    private String total_comment;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getName() {
        return name;
    }

    public String getFace() {
        return face;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getTotal_read_user() {
        return total_read_user;
    }

    public String getTotal_receive_user() {
        return total_receive_user;
    }

    public String getTotal_comment() {
        return total_comment;
    }
}
