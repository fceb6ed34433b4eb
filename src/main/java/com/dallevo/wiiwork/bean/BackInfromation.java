/*
 * Holds a feedback entry's name, date and text, which CompanyFeedAdapter writes into its row. All
 * three fields are plain strings with a getter and a setter each.
 */
package com.dallevo.wiiwork.bean;

import java.io.Serializable;

public class BackInfromation implements Serializable {
    private String name;
    private String date;
    private String detaile;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDetaile() {
        return detaile;
    }

    public void setDetaile(String detaile) {
        this.detaile = detaile;
    }
}
