/*
 * A CRM module with an id, a title and a checkStates flag that starts false. Only the flag can be
 * changed.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

import java.io.Serializable;

/**
 * CRM模块
 */
public class CRMModule implements Serializable {
    private String id;
    private String title;
    /**
     * A boxed Boolean, so the setter can store null as well as true or false.
     */
    private Boolean checkStates = false;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public Boolean getCheckStates() {
        return checkStates;
    }

    public void setCheckStates(Boolean checkStates) {
        this.checkStates = checkStates;
    }
}
