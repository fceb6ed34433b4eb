/*
 * One row of a product's monthly sales: a time, the customer name, and the order number, price and
 * quantity. All five are strings with matching getters and setters, stored exactly as given. Price
 * and quantity must be parsed before any total is computed, and a missing value reads null rather
 * than 0.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

import java.io.Serializable;

/**
 * 产品月销售
 */
public class ProductMonth implements Serializable {
    private String time;
    private String customerName;
    private String orderNumber;
    private String orderPrice;
    private String orderQuantity;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(String orderPrice) {
        this.orderPrice = orderPrice;
    }

    public String getOrderQuantity() {
        return orderQuantity;
    }

    public void setOrderQuantity(String orderQuantity) {
        this.orderQuantity = orderQuantity;
    }
}
