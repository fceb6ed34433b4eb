/*
 * A read-only serializable holder of three strings and a list of Employee objects, none of which
 * has a setter.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 相似线索
 */
public class ClueSimilar implements Serializable {
    private String clue;
    private String same;
    private String creater;
    private List<Employee> contact;

    public String getClue() {
        return clue;
    }

    public String getSame() {
        return same;
    }

    public String getCreater() {
        return creater;
    }

    /**
     * Returns the stored list itself rather than a copy, so a caller that edits it changes this
     * object; it is null when never filled.
     */
    public List<Employee> getContact() {
        return contact;
    }
}
