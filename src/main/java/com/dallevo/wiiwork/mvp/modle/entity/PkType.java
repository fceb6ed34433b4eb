/*
 * Mutable PK type code and display name, plus a Boolean selection flag that starts false. Passing
 * null to setCheckStates makes getCheckStates return null, which throws if it is unboxed into a
 * boolean.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

import java.io.Serializable;

/**
 * PK类型
 */
public class PkType implements Serializable {
    private String type;
    private String type_name;
    private Boolean checkStates = false;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public Boolean getCheckStates() {
        return checkStates;
    }

    public void setCheckStates(Boolean checkStates) {
        this.checkStates = checkStates;
    }
}
