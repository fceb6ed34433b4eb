/*
 * A serializable contact with an id, name, phone, a del string and a list of title/value pairs
 * held in the static nested ContactJsonBean. id has only a getter and del only a setter, and the
 * list is kept by reference.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 客户/线索联系人
 */
public class Contacter implements Serializable {
    private String id;
    private String name;
    private String phone;
    private String del;
    private List<ContactJsonBean> contact_json;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setDel(String del) {
        this.del = del;
    }

    public List<ContactJsonBean> getContact_json() {
        return contact_json;
    }

    /**
     * Stores the caller's list without copying or null-checking it, so getContact_json returns
     * that same list or null.
     */
    public void setContact_json(List<ContactJsonBean> contact_json) {
        this.contact_json = contact_json;
    }

    /**
     * 联系方式
     */
    public static class ContactJsonBean implements Serializable {
        /**
         * Both are free-form strings; nothing here limits which titles appear or stops duplicates.
         */
        private String title;
        private String value;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
