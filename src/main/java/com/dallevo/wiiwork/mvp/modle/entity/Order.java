/*
 * Describes one sales order: id, uid, code, name, customer id and name, price, btime, remark,
 * holder id and name, and process id. It also holds the product, contract, pay and back counts, a
 * numeric state, and lists of ProductSale and CustomBean entries. Only id, order_code and state
 * have setters; every other field is read-only outside the class.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 订单
 */
public class Order implements Serializable {
    private String id;
    private String uid;
    private String order_code;
    private String name;
    private String cus_id;
    private String customer;
    /**
     * Price and the four counts are strings, so any sum or comparison must parse them first. A
     * missing one reads null, not 0.
     */
    private String price;
    private String btime;
    private String remark;
    private String hold_uid;
    private String hold_name;
    private String process_id;
    private String product_count;
    private String contract_count;
    private String pay_count;
    private String back_count;
    /**
     * Primitive int, so an order whose state was never set reads 0.
     */
    private int state;
    private List<ProductSale> product_sale;
    private List<CustomBean> custom;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public String getOrder_code() {
        return order_code;
    }

    public void setOrder_code(String order_code) {
        this.order_code = order_code;
    }

    public String getName() {
        return name;
    }

    public String getCus_id() {
        return cus_id;
    }

    public String getCustomer() {
        return customer;
    }

    public String getPrice() {
        return price;
    }

    public String getBtime() {
        return btime;
    }

    public String getRemark() {
        return remark;
    }

    public String getHold_uid() {
        return hold_uid;
    }

    public String getHold_name() {
        return hold_name;
    }

    public String getProcess_id() {
        return process_id;
    }

    public String getProduct_count() {
        return product_count;
    }

    public String getContract_count() {
        return contract_count;
    }

    public String getPay_count() {
        return pay_count;
    }

    public String getBack_count() {
        return back_count;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * Both list getters return the stored list itself, not a copy, so edits through them change
     * this order. They return null when no list was set.
     */
    public List<ProductSale> getProduct_sale() {
        return product_sale;
    }

    public List<CustomBean> getCustom() {
        return custom;
    }
}
