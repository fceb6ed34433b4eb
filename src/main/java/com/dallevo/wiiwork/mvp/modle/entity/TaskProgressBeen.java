/*
 * Wraps a serializable list of TaskProgress entries with plain get and set access.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

import java.io.Serializable;
import java.util.List;

public class TaskProgressBeen implements Serializable{
    /**
     * The list is stored and returned by reference, so whether serialization works depends on the
     * list and its elements.
     */
    private List<TaskProgress>list;

    public List<TaskProgress> getList() {
        return list;
    }

    public void setList(List<TaskProgress> list) {
        this.list = list;
    }
}
