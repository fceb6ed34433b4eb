/*
 * Holds one task-type option as a string with a getter and setter and no checks on the value.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

import java.io.Serializable;

/**
 * 任务类型
 */
public class TaskType implements Serializable {
    private String taskType;

    public String getTaskType() {
        return taskType;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }
}
