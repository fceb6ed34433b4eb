/*
 * Holds one task in full: owner, title, text, state, level, times, parent, images and counters as
 * strings, plus the participant list. All fields are read only through getters and nothing here
 * assigns them, so each may be null.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 任务详情
 */
public class TaskDetail implements Serializable {
    private String uid;
    private String name;
    private String title;
    private String info;
    private String state;
    private String state_text;
    /**
     * state, state_text and data_state are three separate strings; nothing here derives one from
     * another.
     */
    private String data_state;
    private String level;
    private String shoulder;
    private String shoulder_name;
    private String parent;
    private String start_time;
    private String end_time;
    /**
     * A single string rather than a list, so if it carries more than one image the caller must
     * split it.
     */
    private String images;
    private String reason;
    /**
     * Both counts are text; parse before comparing, since as strings "10" sorts before "9".
     */
    private String schedule_number;
    private String subtask_number;
    private List<Employee> participants;

    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getInfo() {
        return info;
    }

    public String getState() {
        return state;
    }

    public String getState_text() {
        return state_text;
    }

    public String getData_state() {
        return data_state;
    }

    public String getLevel() {
        return level;
    }

    public String getShoulder() {
        return shoulder;
    }

    public String getShoulder_name() {
        return shoulder_name;
    }

    public String getParent() {
        return parent;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getImages() {
        return images;
    }

    public String getReason() {
        return reason;
    }

    public String getSchedule_number() {
        return schedule_number;
    }

    public String getSubtask_number() {
        return subtask_number;
    }

    public List<Employee> getParticipants() {
        return participants;
    }
}
