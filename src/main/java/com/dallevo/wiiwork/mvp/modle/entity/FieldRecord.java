/*
 * A read-only serializable record of one user's entry: twelve strings covering the user, a
 * customer, an address, a coordinate, a time, media and a remark. No setters exist, so every
 * getter returns null unless the fields were filled directly, as deserialization does.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

import java.io.Serializable;

/**
 * 外勤记录
 */
public class FieldRecord implements Serializable {
    private String id;
    private String uid;
    private String name;
    private String face;
    private String account;
    private String customer;
    private String address;
    /**
     * coordinate is one string; this class does not split it into latitude and longitude or check
     * its format.
     */
    private String coordinate;
    private String ctime;
    private String images;
    private String videos;
    private String remark;

    public String getId() {
        return id;
    }

    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public String getFace() {
        return face;
    }

    public String getAccount() {
        return account;
    }

    public String getCustomer() {
        return customer;
    }

    public String getAddress() {
        return address;
    }

    public String getCoordinate() {
        return coordinate;
    }

    public String getCtime() {
        return ctime;
    }

    public String getImages() {
        return images;
    }

    public String getVideos() {
        return videos;
    }

    public String getRemark() {
        return remark;
    }
}
