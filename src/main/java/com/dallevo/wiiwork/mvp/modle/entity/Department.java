/*
 * A serializable department node with an id, a parent string, a name, several read-only strings, a
 * list of Post roles, a list of Employee admins and a Boolean check state. Three constructors set
 * id alone, or id, parent and name; parent, issub, sort, permissions, usernumber and admins have
 * no setters.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 部门
 */
public class Department implements Serializable {
    private String id;
    private String name;
    private String parent;
    private String issub;
    private String sort;
    private String permissions;
    /**
     * Boxed and preset to false, but setCheckStates accepts null, after which unboxing the
     * getter's result throws NullPointerException.
     */
    private Boolean checkStates = false;
    private List<Post> roles;
    private String usernumber;
    private List<Employee> admins;

    public Department() {
    }

    public Department(String id) {
        this.id = id;
    }

    /**
     * Argument order is id, parent, name, unlike the field order; all are Strings, so a swap
     * compiles silently.
     */
    public Department(String id, String parent, String name) {
        this.id = id;
        this.parent = parent;
        this.name = name;
    }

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

    public String getParent() {
        return parent;
    }

    public String getIssub() {
        return issub;
    }

    public String getSort() {
        return sort;
    }

    public String getPermissions() {
        return permissions;
    }

    public Boolean getCheckStates() {
        return checkStates;
    }

    public void setCheckStates(Boolean checkStates) {
        this.checkStates = checkStates;
    }

    public List<Post> getRoles() {
        return roles;
    }

    public void setRoles(List<Post> roles) {
        this.roles = roles;
    }

    public String getUsernumber() {
        return usernumber;
    }

    public List<Employee> getAdmins() {
        return admins;
    }
}
