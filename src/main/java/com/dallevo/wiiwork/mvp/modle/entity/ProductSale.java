/*
 * Describes one product line inside an order: name, class and unit names, unit price, sales,
 * quantity and discount, plus id, state, stock and pro_id. The display fields, quantity and
 * discount have both getters and setters. id, state, stock and pro_id have setters only, so
 * nothing in this class reads them back.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

import java.io.Serializable;

/**
 * 订单中的产品
 */
public class ProductSale implements Serializable {
    private String product;
    private String class_name;
    private String unit_name;
    private String u_price;
    private String sales;
    /**
     * quantity is an int, so a new line starts at 0 until it is set.
     */
    private int quantity;
    /**
     * discount starts at 1 rather than 0, so a line whose discount is never set keeps the value 1.
     * It is a double, so a value such as 0.85 is stored as given.
     */
    private double discount = 1;
    private String id;
    private String state;
    private String stock;
    /**
     * pro_id is an int while id is a string. They are separate fields, and setting one does not
     * change the other.
     */
    private int pro_id;

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public String getClass_name() {
        return class_name;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public String getUnit_name() {
        return unit_name;
    }

    public void setUnit_name(String unit_name) {
        this.unit_name = unit_name;
    }

    public String getU_price() {
        return u_price;
    }

    public void setU_price(String u_price) {
        this.u_price = u_price;
    }

    public String getSales() {
        return sales;
    }

    public void setSales(String sales) {
        this.sales = sales;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public void setPro_id(int pro_id) {
        this.pro_id = pro_id;
    }
}
