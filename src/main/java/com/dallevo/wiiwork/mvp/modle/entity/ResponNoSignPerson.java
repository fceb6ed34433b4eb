/*
 * Wraps the list of Employee entries under data; getData returns it as stored, or null.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 无需考勤人员
 */
public class ResponNoSignPerson implements Serializable {
    private List<Employee> data;

    public List<Employee> getData() {
        return data;
    }
}
