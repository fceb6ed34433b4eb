/*
 * A serializable map entry for one customer with an address, a coordinate string, separate
 * latitude and longitude strings, a distance and a selected flag. id and distance are read-only;
 * the rest can be set.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

import java.io.Serializable;

/**
 * 地图上的客户
 */
public class CustomMapBeen implements Serializable {
    private String id;
    private String customer;
    private String address;
    /**
     * coordinate, latitude and longitude are set independently; nothing here keeps them
     * consistent, so code that changes one must update the others itself.
     */
    private String coordinate;
    private String distance;
    private String latitude;
    private String longitude;
    /**
     * Defaults to false on a new instance and changes only through setSelected.
     */
    private boolean selected;

    public String getId() {
        return id;
    }

    public String getCustomer() {
        return customer;
    }

    public void setCustomer(String customer) {
        this.customer = customer;
    }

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

    public String getDistance() {
        return distance;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
