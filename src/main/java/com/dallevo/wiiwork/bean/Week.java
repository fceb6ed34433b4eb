/*
 * Selectable item: the constructor sets id, name and the checkStates flag. Only the flag can
 * change afterwards, through setCheckStates, and id has no getter here.
 */
package com.dallevo.wiiwork.bean;

import java.io.Serializable;

public class Week implements Serializable {
    private boolean checkStates;
    private String name;
    private String id;

    public boolean getCheckStates() {
        return checkStates;
    }

    public void setCheckStates(boolean checkStates) {
        this.checkStates = checkStates;
    }

    public String getName() {
        return name;
    }

    public Week(String id, String name, boolean checkStates) {
        this.id = id;
        this.name = name;
        this.checkStates = checkStates;
    }
}
