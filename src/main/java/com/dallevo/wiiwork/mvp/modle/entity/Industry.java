/*
 * Carries one industry entry with its id, parent id, name and issub value, plus a check flag that
 * callers toggle when an entry is selected.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

import java.io.Serializable;

/**
 * 行业
 */
public class Industry implements Serializable {
    private String id;
    private String pid;
    private String industry;
    private String issub;
    /**
     * Primitive, so a new entry starts unchecked (false) and the flag can never be null, unlike
     * the Boolean checkStates flags in other classes here.
     */
    private boolean check;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    /**
     * issub has no setter, so other classes can read it but not change it.
     */
    public String getIssub() {
        return issub;
    }

    public boolean getCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
