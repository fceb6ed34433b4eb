/*
 * Mutable pair of an attendance address and its coordinate. Both are plain strings, stored exactly
 * as given, with no parsing or checking here.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

import java.io.Serializable;

/**
 * 考勤地点
 */
public class LocationTemp implements Serializable {
    private String address;
    private String coordinate;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCoordinate() {
        return coordinate;
    }

    public void setCoordinate(String coordinate) {
        this.coordinate = coordinate;
    }
}
