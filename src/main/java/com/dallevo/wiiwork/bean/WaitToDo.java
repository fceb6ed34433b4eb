/*
 * Read-only record of five String fields exposed by getters. Nothing in the class assigns them, so
 * each is null unless filled from outside, such as by deserialization.
 */
package com.dallevo.wiiwork.bean;

import java.io.Serializable;

public class WaitToDo implements Serializable {
    private String title;
    private String type;
    private String name;
    private String company;
    private String regtime;

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getCompany() {
        return company;
    }

    public String getRegtime() {
        return regtime;
    }
}
