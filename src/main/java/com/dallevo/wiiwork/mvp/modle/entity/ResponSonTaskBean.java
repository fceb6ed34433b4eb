/*
 * Pairs a parent TaskDetail with the list of its subtasks, each a lighter Task; the two fields are
 * set independently and either may be null.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 子任务列表
 */
public class ResponSonTaskBean implements Serializable {
    private TaskDetail parent;
    private List<Task> sub_task;

    public TaskDetail getParent() {
        return parent;
    }

    public List<Task> getSub_task() {
        return sub_task;
    }
}
