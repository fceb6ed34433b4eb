/*
 * Title entry with id, name, code and a check flag. Every field has a getter and a setter, so it
 * can be built entirely in code.
 */
package com.dallevo.wiiwork.bean;

import java.io.Serializable;

public class ProfessionalTitle implements Serializable {
    private String id;
    private String name;
    private String code;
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

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean getCheckStates() {
        return checkStates;
    }

    public void setCheckStates(boolean checkStates) {
        this.checkStates = checkStates;
    }
}
