/*
 * Holds one plan breakdown: department and user id strings, an explanation, a time, a departments
 * string, and two lists, deps and dec. dids and uids can only be written and departments can only
 * be read. The id strings and the list fields are stored separately, and nothing in this class
 * keeps them in step.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 计划分解
 */
public class PlanExtend implements Serializable {
    private String dids;
    private String uids;
    private String explain;
    private String time;
    private String departments;
    private List<Department> deps;
    private List<Employee> dec;

    public void setDids(String dids) {
        this.dids = dids;
    }

    public void setUids(String uids) {
        this.uids = uids;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getDepartments() {
        return departments;
    }

    public List<Department> getDeps() {
        return deps;
    }

    /**
     * Both list setters keep the given reference itself, so later edits to the caller's list show
     * in this object.
     */
    public void setDeps(List<Department> deps) {
        this.deps = deps;
    }

    public List<Employee> getDec() {
        return dec;
    }

    public void setDec(List<Employee> dec) {
        this.dec = dec;
    }
}
