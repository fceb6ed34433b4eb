/*
 * Holds one task row as eight strings, a lighter form than TaskDetail, with no setters.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

import java.io.Serializable;

/**
 * 任务
 */
public class Task implements Serializable {
    private String id;
    private String title;
    private String state;
    private String level;
    private String name;
    private String shoulder_name;
    private String end_time;
    /**
     * Text rather than a list, so it carries no subtask objects; parse it if a number is needed.
     */
    private String subtasks;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getState() {
        return state;
    }

    public String getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    public String getShoulder_name() {
        return shoulder_name;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getSubtasks() {
        return subtasks;
    }
}
