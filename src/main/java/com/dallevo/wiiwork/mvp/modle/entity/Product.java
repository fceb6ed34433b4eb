/*
 * Holds one product's catalogue data: name, class and unit ids and names, unit price, stock,
 * sales, state and state text, images and a description. It also holds a list of PropsBean
 * attributes, a map of total sales and a Boolean selection flag. Almost every field has a setter,
 * so callers can change the object in place; only sales and totalSales have getters alone. Each
 * PropsBean is an id, value and name triple, and its name has no setter.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 产品
 */
public class Product implements Serializable {
    private String id;
    private String product;
    private String class_id;
    private String class_name;
    private String unit_id;
    private String unit_name;
    /**
     * Unit price, stock and sales are strings, so arithmetic on them needs parsing first. A
     * missing value reads null, not 0.
     */
    private String u_price;
    private String stock;
    private String sales;
    private String state;
    private String state_value;
    private String images;
    private String desc;
    private List<PropsBean> props;
    /**
     * Both the keys and values of this map are strings. The getter returns the stored map itself,
     * not a copy, and returns null when the map was never filled.
     */
    private Map<String, String> totalSales;
    /**
     * Starts false, so a new product is unselected. Setting it to null makes getCheckStates return
     * null, which throws NullPointerException if unboxed.
     */
    private Boolean checkStates = false;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public String getClass_id() {
        return class_id;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public String getClass_name() {
        return class_name;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public String getUnit_id() {
        return unit_id;
    }

    public void setUnit_id(String unit_id) {
        this.unit_id = unit_id;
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

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public String getSales() {
        return sales;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getState_value() {
        return state_value;
    }

    public void setState_value(String state_value) {
        this.state_value = state_value;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public List<PropsBean> getProps() {
        return props;
    }

    /**
     * Stores the given list reference, so later changes to the caller's list also appear here.
     */
    public void setProps(List<PropsBean> props) {
        this.props = props;
    }

    public Map<String, String> getTotalSales() {
        return totalSales;
    }

    public Boolean getCheckStates() {
        return checkStates;
    }

    public void setCheckStates(Boolean checkStates) {
        this.checkStates = checkStates;
    }

    /**
     * 产品属性
     */
    public static class PropsBean implements Serializable {
        /**
         * Unlike the product's own string id, the attribute id is an int and reads 0 when unset.
         */
        private int id;
        private String value;
        /**
         * name has no setter, so on a new PropsBean it stays null even after id and value are set.
         */
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getName() {
            return name;
        }
    }
}
