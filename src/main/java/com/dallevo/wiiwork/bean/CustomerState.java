/*
 * Pairs a fixed id and name with a changeable check flag. Only the id and the flag have setters,
 * so the name is fixed by the constructor.
 */
package com.dallevo.wiiwork.bean;

import java.io.Serializable;

public class CustomerState implements Serializable {
    private String id;
    private String name;
    /**
     * The getter for this boolean is named getCheckStates rather than isCheckStates.
     * Reflection-based tools that expect the "is" prefix may not match it.
     */
    private boolean checkStates;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public boolean getCheckStates() {
        return checkStates;
    }

    public void setCheckStates(boolean checkStates) {
        this.checkStates = checkStates;
    }

    public CustomerState(String id, String name, boolean checkStates) {
        this.id = id;
        this.name = name;
        this.checkStates = checkStates;
    }
}
