/*
 * Template for starting a process: an id, name and icon given at construction, plus form fields, a
 * process type and a check flag. Only the check flag has a setter.
 */
package com.dallevo.wiiwork.bean;

import java.io.Serializable;
import java.util.List;

public class ProcessTemplate implements Serializable {
    /**
     * The form items have no setter, so a template built with the constructor keeps them null.
     */
    private List<CustomerTable> formitems;
    private boolean checkStates;
    private String process_type;
    private String icon;
    private String name;
    private String id;

    public List<CustomerTable> getFormitems() {
        return formitems;
    }

    public boolean getCheckStates() {
        return checkStates;
    }

    public void setCheckStates(boolean checkStates) {
        this.checkStates = checkStates;
    }

    public String getProcess_type() {
        return process_type;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    /**
     * Sets only the id, name and icon. The form items and process type stay null, and the check
     * flag stays false.
     */
    public ProcessTemplate(String id, String name, String icon) {
        this.id = id;
        this.name = name;
        this.icon = icon;
    }
}
