/*
 * Pairs a read-only auth and title with a check state, which is the only field that has a setter
 * and so can be toggled while the rest stays as loaded.
 */
package com.dallevo.wiiwork.bean;

import java.io.Serializable;

public class AccessInfo implements Serializable {
    private boolean checkStates;
    private String auth;
    private String title;

    public boolean getCheckStates() {
        return checkStates;
    }

    public void setCheckStates(boolean checkStates) {
        this.checkStates = checkStates;
    }

    public String getAuth() {
        return auth;
    }

    public String getTitle() {
        return title;
    }
}
