/*
 * Read-only summary of a breakdown: departments, users, time and explanation, each a plain String
 * rather than a list of Department or Employee objects.
 */
package com.dallevo.wiiwork.bean;

import java.io.Serializable;

public class DecomposeDetail implements Serializable {
    private String departments;
    private String users;
    private String time;
    private String explain;

    public String getDepartments() {
        return departments;
    }

    public String getUsers() {
        return users;
    }

    public String getTime() {
        return time;
    }

    public String getExplain() {
        return explain;
    }
}
