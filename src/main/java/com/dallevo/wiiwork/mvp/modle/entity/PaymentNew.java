/*
 * A shorter, read-only payment summary: id, state, name, customer, money, pay type and pay-back
 * time, all strings with getters only. Unlike PaymentDetail, it has no setter for state.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

import java.io.Serializable;

/**
 * 款项
 */
public class PaymentNew implements Serializable {
    private String id;
    private String state;
    private String name;
    private String customer;
    private String money;
    private String paytype;
    private String pay_back_time;

    public String getId() {
        return id;
    }

    public String getState() {
        return state;
    }

    public String getName() {
        return name;
    }

    public String getCustomer() {
        return customer;
    }

    public String getMoney() {
        return money;
    }

    public String getPaytype() {
        return paytype;
    }

    public String getPay_back_time() {
        return pay_back_time;
    }
}
