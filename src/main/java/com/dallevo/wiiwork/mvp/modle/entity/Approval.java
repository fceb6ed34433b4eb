/*
 * One planned step of an approval flow: the step number and name, the assigned approver's id, name
 * and face, and an int state. Apply.getSteps() returns a list of these.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

import java.io.Serializable;

/**
 * 审批步骤
 */
public class Approval implements Serializable {
    /**
     * An int that reads 0 until set.
     */
    private int step;
    private String step_name;
    private String user_id;
    private String user_name;
    private String user_face;
    /**
     * Unlike the other fields, this one has no setter, so it is fixed once the object is filled.
     */
    private int state;

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public String getStep_name() {
        return step_name;
    }

    public void setStep_name(String step_name) {
        this.step_name = step_name;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_face() {
        return user_face;
    }

    public void setUser_face(String user_face) {
        this.user_face = user_face;
    }

    public int getState() {
        return state;
    }
}
