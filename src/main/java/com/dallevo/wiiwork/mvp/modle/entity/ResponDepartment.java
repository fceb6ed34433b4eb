/*
 * Wraps the list of Department entries; getDepartments returns that list itself, or null when
 * unset.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 部门列表
 */
public class ResponDepartment implements Serializable {
    private List<Department> departments;

    public List<Department> getDepartments() {
        return departments;
    }
}
