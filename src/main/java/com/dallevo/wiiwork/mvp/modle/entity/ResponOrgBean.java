/*
 * Holds a list of departments, a list of users and one Department in detail; the three are
 * independent fields, none of them filled by this class.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 组织架构
 */
public class ResponOrgBean implements Serializable {
    private List<Department> departments;
    private List<Employee> users;
    private Department detail;

    public List<Department> getDepartments() {
        return departments;
    }

    public List<Employee> getUsers() {
        return users;
    }

    public Department getDetail() {
        return detail;
    }
}
