/*
 * Mutable draft of a plan assignment: a plan name, time, explanation, and the chosen departments
 * and employees. The choices are held twice, as id strings in dids and uids and as Department and
 * Employee lists.
 */
package com.dallevo.wiiwork.bean;

import java.io.Serializable;
import java.util.List;

public class PlanExtend implements Serializable {
    /**
     * The dids string and the departments list are set by separate setters, and so are uids and
     * employees. Keeping each pair consistent falls to the caller.
     */
    private String dids;
    private String uids;
    private String explain;
    private List<Department> departments;
    private List<Employee> employees;
    private String planName;
    private String time;

    public String getDids() {
        return dids;
    }

    public void setDids(String dids) {
        this.dids = dids;
    }

    public String getUids() {
        return uids;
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

    public List<Department> getDepartments() {
        return departments;
    }

    /**
     * The setter stores the list reference, so later edits to the caller's list show through
     * getDepartments.
     */
    public void setDepartments(List<Department> departments) {
        this.departments = departments;
    }

    public List<Employee> getEmployees() {
        return employees;
    }

    public void setEmployees(List<Employee> employees) {
        this.employees = employees;
    }

    public String getPlanName() {
        return planName;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
