/*
 * Wraps a single list of Attendance records under the field name data; getData returns it
 * unchanged, or null if unset.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 考勤明细列表
 */
public class ResponAttendanceBean implements Serializable {
    private List<Attendance> data;

    public List<Attendance> getData() {
        return data;
    }
}
