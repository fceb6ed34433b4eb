/*
 * One payment entry: images, time, price, remarks, state, pid and an instalment count. The time,
 * price and remarks have getter and setter pairs, while images and pid are getter-only and state
 * is setter-only. An instance is built empty or from fewtimes, price and time.
 */
package com.dallevo.wiiwork.bean;

import java.io.Serializable;

public class Payment implements Serializable {
    private String images;
    private String time;
    /**
     * The price is a String, unlike the double price in Order.
     */
    private String price;
    private String remarks;
    /**
     * The state has a setter but no getter, so this class never reads it.
     */
    private int state;
    private String pid;
    /**
     * The fewtimes count is set only by the three-argument constructor, and it has no getter.
     */
    private int fewtimes;

    public String getImages() {
        return images;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getPid() {
        return pid;
    }

    public Payment() {
    }

    /**
     * For example, new Payment(2, "300.00", t) sets fewtimes to 2, price to "300.00" and time to
     * t, leaving images, remarks and pid null and state 0.
     */
    public Payment(int fewtimes, String price, String time) {
        this.fewtimes = fewtimes;
        this.price = price;
        this.time = time;
    }
}
