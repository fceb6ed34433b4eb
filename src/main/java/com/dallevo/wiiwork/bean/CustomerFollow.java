/*
 * Read-only record of one follow entry: who wrote it, when, where, its text, and the business and
 * company it concerns. Every field is a String with only a getter, so values come from reflection
 * or Java deserialization. Counts and ids included, nothing is numeric, so callers must parse
 * before any arithmetic or ordering.
 */
package com.dallevo.wiiwork.bean;

import java.io.Serializable;

public class CustomerFollow implements Serializable {
    private String name;
    private String time;
    private String address;
    private String content;
    private String company;
    /**
     * The comment and support counts are Strings, so they may be null or non-numeric, and adding
     * to them needs Integer parsing first.
     */
    private String comment_number;
    private String support_number;
    private String type;
    /**
     * The images are held in a single String, not a list, so any splitting into several images
     * happens outside this class.
     */
    private String images;
    private String face;
    private String followid;
    private String cusbusid;
    private String state;
    private String business;
    private String fid;

    public String getName() {
        return name;
    }

    public String getTime() {
        return time;
    }

    public String getAddress() {
        return address;
    }

    public String getContent() {
        return content;
    }

    public String getCompany() {
        return company;
    }

    public String getComment_number() {
        return comment_number;
    }

    public String getSupport_number() {
        return support_number;
    }

    public String getType() {
        return type;
    }

    public String getImages() {
        return images;
    }

    public String getFace() {
        return face;
    }

    public String getFollowid() {
        return followid;
    }

    public String getCusbusid() {
        return cusbusid;
    }

    public String getState() {
        return state;
    }

    public String getBusiness() {
        return business;
    }

    public String getFid() {
        return fid;
    }
}
