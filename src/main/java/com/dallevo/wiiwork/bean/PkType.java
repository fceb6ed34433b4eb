package com.dallevo.wiiwork.bean;

import java.io.Serializable;

/**
 * Contest type option with a fixed id and cid, a settable type text and a mutable check flag for
 * selection.
 */
public class PkType implements Serializable {
    private String id;
    private String type;
    /**
     * The getter is named getCheckStates, not isCheckStates.
     */
    private boolean checkStates;
    private String cid;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean getCheckStates() {
        return checkStates;
    }

    public void setCheckStates(boolean checkStates) {
        this.checkStates = checkStates;
    }

    public String getCid() {
        return cid;
    }
}
