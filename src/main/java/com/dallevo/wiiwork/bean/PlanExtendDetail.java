/*
 * Read-only detail of a plan assignment. Departments and users are plain Strings, not the lists
 * PlanExtend carries. The comment count is also a String.
 */
package com.dallevo.wiiwork.bean;

import java.io.Serializable;

public class PlanExtendDetail implements Serializable {
    private String id;
    private String departments;
    private String users;
    private String time;
    private String explain;
    private String countcomment;

    public String getId() {
        return id;
    }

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

    public String getCountcomment() {
        return countcomment;
    }
}
