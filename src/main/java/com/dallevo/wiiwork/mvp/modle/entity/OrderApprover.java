/*
 * Holds one approval setup for orders or payments: its id, name, department ids and names, a type,
 * a del value and an ordered list of StepsBean steps. Each step stores an approver's name, id and
 * face with a step number and step name. getEmployee turns those into an Employee object. type and
 * del have setters but no getters, so nothing in this class reads them back.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 订单/款项审批人设置
 */
public class OrderApprover implements Serializable {
    private String id;
    private String name;
    private String dids;
    private String dname;
    private int type;
    private String del;
    private List<StepsBean> steps;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getDids() {
        return dids;
    }

    public void setDids(String dids) {
        this.dids = dids;
    }

    public String getDname() {
        return dname;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setDel(String del) {
        this.del = del;
    }

    public List<StepsBean> getSteps() {
        return steps;
    }

    /**
     * Stores the given list reference itself, so later changes to the caller's list also show up
     * here.
     */
    public void setSteps(List<StepsBean> steps) {
        this.steps = steps;
    }

    /**
     * 审批步骤
     */
    public static class StepsBean implements Serializable {
        private String user_name;
        private String user_id;
        private String user_face;
        private String step;
        private String step_name;

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setUser_face(String user_face) {
            this.user_face = user_face;
        }

        public void setStep(String step) {
            this.step = step;
        }

        public void setStep_name(String step_name) {
            this.step_name = step_name;
        }

        /**
         * The approver of this step as an Employee (id and uid are both user_id).
         */
        public Employee getEmployee() {
            // A new Employee is built on every call, so two calls give two separate objects. Edits
            // to the returned object never reach this step.
            Employee employee = new Employee();
            employee.setId(user_id);
            // uid is filled with user_id as well, so reading either id from the result gives the
            // same value.
            employee.setUid(user_id);
            employee.setName(user_name);
            employee.setFace(user_face);
            return employee;
        }
    }
}
