/*
 * A serializable title and value with two identifiers. Only info_id and value have setters, so id
 * and title keep whatever was filled in directly and stay null on a new instance.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

import java.io.Serializable;

/**
 * 自定义字段的值
 */
public class CustomBean implements Serializable {
    private String id;
    private String info_id;
    private String title;
    private String value;

    public String getId() {
        return id;
    }

    public String getInfo_id() {
        return info_id;
    }

    public void setInfo_id(String info_id) {
        this.info_id = info_id;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
