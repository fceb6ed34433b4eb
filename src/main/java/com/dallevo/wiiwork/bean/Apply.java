/*
 * Holds one application: its sender, state, time and title, its form items, an images string, and
 * two lists of Approval entries. Every field is private and has only a getter, so values can
 * arrive only by reflection or Java deserialization. Approval is Serializable, so its entries can
 * travel with the object.
 */
package com.dallevo.wiiwork.bean;

import java.io.Serializable;
import java.util.List;

public class Apply implements Serializable {
    private String user_name;
    private String state;
    private String time;
    private String title;
    private String user_face;
    private List<CustomerTable> formitems;
    private String images;
    /**
     * steps and reason use the same Approval type, so one entry shape serves both lists.
     */
    private List<Approval> steps;
    private List<Approval> reason;
    private String skip;
    private String uid;
    private String id;
    private String process_type;

    public String getUser_name() {
        return user_name;
    }

    public String getState() {
        return state;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public String getUser_face() {
        return user_face;
    }

    public List<CustomerTable> getFormitems() {
        return formitems;
    }

    public String getImages() {
        return images;
    }

    public List<Approval> getSteps() {
        return steps;
    }

    public List<Approval> getReason() {
        return reason;
    }

    public String getSkip() {
        return skip;
    }

    public String getUid() {
        return uid;
    }

    public String getId() {
        return id;
    }

    public String getProcess_type() {
        return process_type;
    }
}
