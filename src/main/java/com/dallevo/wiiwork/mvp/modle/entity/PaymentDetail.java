/*
 * Holds the details of one payment: type and state, name, money and price, pay type and pay-back
 * time, plus the linked order's id, code, name and creation time. It also holds customer id and
 * name, holder id, process id, images, remark and back reason. Only state has a setter, so callers
 * can update the status in place while every other value stays read-only.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

import java.io.Serializable;

/**
 * 款项详情
 */
public class PaymentDetail implements Serializable {
    private String id;
    private String type;
    private String state;
    private String name;
    /**
     * money and price are separate strings and nothing here relates them, so any total or
     * difference must be computed by parsing both.
     */
    private String money;
    private String price;
    private String paytype;
    private String pay_back_time;
    /**
     * oid together with the order_ fields below describes the linked order inside this object.
     */
    private String oid;
    private String order_code;
    private String order_name;
    private String order_ctime;
    private String cus_id;
    private String customer;
    private String hold_uid;
    private String process_id;
    private String images;
    private String remark;
    private String back_reason;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getName() {
        return name;
    }

    public String getMoney() {
        return money;
    }

    public String getPrice() {
        return price;
    }

    public String getPaytype() {
        return paytype;
    }

    public String getPay_back_time() {
        return pay_back_time;
    }

    public String getOid() {
        return oid;
    }

    public String getOrder_code() {
        return order_code;
    }

    public String getOrder_name() {
        return order_name;
    }

    public String getOrder_ctime() {
        return order_ctime;
    }

    public String getCus_id() {
        return cus_id;
    }

    public String getCustomer() {
        return customer;
    }

    public String getHold_uid() {
        return hold_uid;
    }

    public String getProcess_id() {
        return process_id;
    }

    public String getImages() {
        return images;
    }

    public String getRemark() {
        return remark;
    }

    public String getBack_reason() {
        return back_reason;
    }
}
