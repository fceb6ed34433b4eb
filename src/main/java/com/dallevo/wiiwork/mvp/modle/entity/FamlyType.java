/*
 * Serializable group type holding an id, its name and a selection flag that starts as false.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

import java.io.Serializable;

/**
 * 分组类型实体
 */
public class FamlyType implements Serializable {
    private String id;
    private String famly;
    private Boolean checkStates = false;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Boolean getCheckStates() {
        return checkStates;
    }

    /**
     * Accepts null, which getCheckStates then returns unchanged.
     */
    public void setCheckStates(Boolean checkStates) {
        this.checkStates = checkStates;
    }

    public String getFamly() {
        return famly;
    }

    public void setFamly(String famly) {
        this.famly = famly;
    }

    @Override
    public String toString() {
        // Includes all three fields; a null id or famly prints as null inside the quotes.
        return "FamlyType{" +
                "id='" + id + '\'' +
                ", famly='" + famly + '\'' +
                ", checkStates=" + checkStates +
                '}';
    }
}
