/*
 * A read-only serializable row of eleven strings for one user identified by uid, with counts,
 * amounts and a rate, all filled only from outside since no setters exist.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

import java.io.Serializable;

/**
 * CRM排行
 */
public class CusRankBean implements Serializable {
    private String uid;
    private String name;
    private String face;
    /**
     * Every metric here is a String, so sorting or summing needs parsing first; comparing the text
     * would put "10" before "9".
     */
    private String number;
    private String visit;
    private String follow;
    private String new_add;
    private String order_num;
    private String deal_amount;
    private String receive_amount;
    private String rate;

    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public String getFace() {
        return face;
    }

    public String getNumber() {
        return number;
    }

    public String getVisit() {
        return visit;
    }

    public String getFollow() {
        return follow;
    }

    public String getNew_add() {
        return new_add;
    }

    public String getOrder_num() {
        return order_num;
    }

    public String getDeal_amount() {
        return deal_amount;
    }

    public String getReceive_amount() {
        return receive_amount;
    }

    public String getRate() {
        return rate;
    }
}
