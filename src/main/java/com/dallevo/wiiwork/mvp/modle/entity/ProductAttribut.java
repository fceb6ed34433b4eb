/*
 * Describes one attribute as a plain bean: an id and title, a nested Value, and a set of string
 * flags such as is_default, is_custom and is_choose. Accessors only read or replace single fields,
 * with no parsing or checks.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

public class ProductAttribut {

    private String del;
    /**
     * Holds a Value object rather than a string; getValue returns that same object, so changes
     * made through it show up here.
     */
    private Value value;
    private String tabtype;
    private String id;
    private String title;
    private String is_default;
    private String is_source;
    private String is_custom;
    private String is_choose;
    /**
     * Unlike the other flags, is_label and is_contact start as "0", so their getters return "0" on
     * a new instance, while is_default, is_source, is_custom and is_choose return null until set.
     */
    private String is_label="0";
    private String is_contact="0";
    private String field_type;

    public String getDel() {
        return del;
    }

    public void setDel(String del) {
        this.del = del;
    }

    public Value getValue() {
        return value;
    }

    public void setValue(Value value) {
        this.value = value;
    }

    public String getTabtype() {
        return tabtype;
    }

    public void setTabtype(String tabtype) {
        this.tabtype = tabtype;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIs_default() {
        return is_default;
    }

    public void setIs_default(String is_default) {
        this.is_default = is_default;
    }

    public String getIs_source() {
        return is_source;
    }

    public void setIs_source(String is_source) {
        this.is_source = is_source;
    }

    public String getIs_custom() {
        return is_custom;
    }

    public void setIs_custom(String is_custom) {
        this.is_custom = is_custom;
    }

    public String getIs_choose() {
        return is_choose;
    }

    public void setIs_choose(String is_choose) {
        this.is_choose = is_choose;
    }

    public String getIs_label() {
        return is_label;
    }

    public void setIs_label(String is_label) {
        this.is_label = is_label;
    }

    public String getIs_contact() {
        return is_contact;
    }

    public void setIs_contact(String is_contact) {
        this.is_contact = is_contact;
    }

    public String getField_type() {
        return field_type;
    }

    public void setField_type(String field_type) {
        this.field_type = field_type;
    }

}
