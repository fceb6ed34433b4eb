/*
 * A read-only purchase record: id, price, user count, years, order time and an is_apply flag, all
 * kept as text.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

import java.io.Serializable;

/**
 * 购买记录
 */
public class BuyRecord implements Serializable {
    private String id;
    /**
     * Stored as text, so any arithmetic needs parsing by the caller.
     */
    private String price;
    private String user_num;
    private String year;
    private String order_time;
    /**
     * A text flag, not a boolean, with no fixed set of values here.
     */
    private String is_apply;

    public String getId() {
        return id;
    }

    public String getPrice() {
        return price;
    }

    public String getUser_num() {
        return user_num;
    }

    public String getYear() {
        return year;
    }

    public String getOrder_time() {
        return order_time;
    }

    public String getIs_apply() {
        return is_apply;
    }
}
