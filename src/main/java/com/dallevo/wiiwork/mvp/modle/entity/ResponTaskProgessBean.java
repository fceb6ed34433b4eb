/*
 * Pairs one TaskDetail with its list of TaskProgress entries; both come back as stored, so either
 * may be null.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 任务进度
 */
public class ResponTaskProgessBean implements Serializable {
    private TaskDetail task;
    private List<TaskProgress> progress;

    public TaskDetail getTask() {
        return task;
    }

    public List<TaskProgress> getProgress() {
        return progress;
    }
}
