/*
 * Mutable product state id and name, with a Boolean selection flag that starts false. A null
 * passed to setCheckStates is stored as is, and it throws when unboxed into a boolean.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

import java.io.Serializable;

/**
 * 产品状态
 */
public class ProductState implements Serializable {
    private String id;
    private String stateName;
    private Boolean checkStates = false;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStateName() {
        return stateName;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public Boolean getCheckStates() {
        return checkStates;
    }

    public void setCheckStates(Boolean checkStates) {
        this.checkStates = checkStates;
    }
}
