package com.dallevo.wiiwork.bean;

import java.io.Serializable;

public class ProcessTemplate implements Serializable {
    private String formitems;
    private boolean checkStates;
    private String process_type;
    private String icon;
    private String name;
    private String id;

    public String getFormitems() {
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
}
