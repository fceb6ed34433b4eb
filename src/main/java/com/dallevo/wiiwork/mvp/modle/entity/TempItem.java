/*
 * Holds a name and a check flag that starts false; only the flag has a setter, so name keeps what
 * it was filled with.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

import java.io.Serializable;

/**
 * 可勾选的条目
 */
public class TempItem implements Serializable {
    private String name;
    private Boolean checkStates = false;

    public String getName() {
        return name;
    }

    public Boolean getCheckStates() {
        return checkStates;
    }

    public void setCheckStates(Boolean checkStates) {
        this.checkStates = checkStates;
    }
}
