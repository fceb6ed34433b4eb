/*
 * Node of a department tree: an id, a parent id and an int child marker. It also carries a check
 * flag for selection, an admin list of Employee objects, and sign-rule, authority, sort and grade
 * values. The tree fields and the admins have setters, while the sign-rule, authority, sort and
 * grade fields are getter-only.
 */
package com.dallevo.wiiwork.bean;

import java.io.Serializable;
import java.util.List;

public class Department implements Serializable {
    private String name;
    /**
     * The check flag is mutable, so it can track selection state next to the data.
     */
    private boolean checkStates;
    /**
     * The child marker is an int, not a boolean, so callers compare it against a number.
     */
    private int hasChild;
    private String id;
    /**
     * The cid has a setter but no getter, so code outside can write it but never read it back.
     */
    private String cid;
    private String parent;
    /**
     * This flag is also an int, and getSignruleid returns the related id separately.
     */
    private int isSettingSignrule;
    private String signruleid;
    /**
     * setAdmins stores the list reference as given, so later changes to that list show through
     * getAdmins.
     */
    private List<Employee> admins;
    private String authority;
    private String sort;
    private String grade;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean getCheckStates() {
        return checkStates;
    }

    public void setCheckStates(boolean checkStates) {
        this.checkStates = checkStates;
    }

    public int getHasChild() {
        return hasChild;
    }

    public void setHasChild(int hasChild) {
        this.hasChild = hasChild;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getParent() {
        return parent;
    }

    public void setParent(String parent) {
        this.parent = parent;
    }

    public int getIsSettingSignrule() {
        return isSettingSignrule;
    }

    public String getSignruleid() {
        return signruleid;
    }

    public List<Employee> getAdmins() {
        return admins;
    }

    public void setAdmins(List<Employee> admins) {
        this.admins = admins;
    }

    public String getAuthority() {
        return authority;
    }

    public String getSort() {
        return sort;
    }

    public String getGrade() {
        return grade;
    }
}
