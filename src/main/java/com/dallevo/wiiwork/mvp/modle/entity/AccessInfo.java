/*
 * Holds one permission entry (id, title, auth text and description) plus a checkStates flag for
 * selection. Every field has a getter and a setter, and the class can be written with Java
 * serialization.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

import java.io.Serializable;

/**
 * 权限项
 */
public class AccessInfo implements Serializable {
    private String id;
    private String title;
    private String auth;
    private String desc;
    /**
     * Starts false on every new object, so getCheckStates() reads unchecked until set. Because it
     * is a boxed Boolean, a null can be stored through the setter.
     */
    private Boolean checkStates = false;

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

    public String getAuth() {
        return auth;
    }

    public void setAuth(String auth) {
        this.auth = auth;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public Boolean getCheckStates() {
        return checkStates;
    }

    public void setCheckStates(Boolean checkStates) {
        this.checkStates = checkStates;
    }
}
