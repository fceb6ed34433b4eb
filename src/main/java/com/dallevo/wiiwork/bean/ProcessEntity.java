/*
 * Process instance: a title, id, type strings, a list of CustomerTable form fields and a list of
 * Approval steps. Form items, steps, title, id and the types have setters. The dname, info and
 * copyto_user_name fields are getter-only.
 */
package com.dallevo.wiiwork.bean;

import java.io.Serializable;
import java.util.List;

public class ProcessEntity implements Serializable {
    /**
     * setFormitems and setSteps store the given list references, so the caller and this object
     * share the same lists.
     */
    private List<CustomerTable> formitems;
    private String title;
    private String id;
    /**
     * The process_type and type fields are separate Strings with independent setters.
     */
    private String process_type;
    private List<Approval> steps;
    private String type;
    private String dname;
    private String info;
    private String copyto_user_name;

    public List<CustomerTable> getFormitems() {
        return formitems;
    }

    public void setFormitems(List<CustomerTable> formitems) {
        this.formitems = formitems;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProcess_type() {
        return process_type;
    }

    public void setProcess_type(String process_type) {
        this.process_type = process_type;
    }

    public List<Approval> getSteps() {
        return steps;
    }

    public void setSteps(List<Approval> steps) {
        this.steps = steps;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDname() {
        return dname;
    }

    public String getInfo() {
        return info;
    }

    public String getCopyto_user_name() {
        return copyto_user_name;
    }
}
