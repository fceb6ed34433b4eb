/*
 * Holds one progress entry on a task with its author's name and face, text, images and counts.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

import java.io.Serializable;

/**
 * 任务进度记录
 */
public class TaskProgress implements Serializable {
    private String id;
    private String name;
    private String face;
    private String info;
    private String images;
    private String create_time;
    private String support_number;
    private String comment_number;
    /**
     * Unlike support_number, which is read-only text, this int can be changed through
     * setTotal_support; the setter does not touch support_number, so the two can drift apart.
     */
    private int total_support;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getFace() {
        return face;
    }

    public String getInfo() {
        return info;
    }

    public String getImages() {
        return images;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getSupport_number() {
        return support_number;
    }

    public String getComment_number() {
        return comment_number;
    }

    public int getTotal_support() {
        return total_support;
    }

    public void setTotal_support(int total_support) {
        this.total_support = total_support;
    }
}
