/*
 * Serializable record of one order as seven String fields, including an id, a code, a creation
 * time and a state. Each field is set and read independently through plain accessors, with no
 * parsing or validation.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

import java.io.Serializable;

public class OrderItem implements Serializable{
    private String id;
    private String orderName;
    private String custom;
    private String ordercode;
    /**
     * The creation time is stored as the raw String given, so sorting items by it compares text,
     * not dates.
     */
    private String create_time;
    private String signName;
    /**
     * The state is held as free text rather than an enum, so any value the caller sets is
     * accepted, including null or an empty string.
     */
    private String state;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrderName() {
        return orderName;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public String getCustom() {
        return custom;
    }

    public void setCustom(String custom) {
        this.custom = custom;
    }

    public String getOrdercode() {
        return ordercode;
    }

    public void setOrdercode(String ordercode) {
        this.ordercode = ordercode;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getSignName() {
        return signName;
    }

    public void setSignName(String signName) {
        this.signName = signName;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
