/*
 * Groups leave-office records under one month label; a list of these gives one group per month,
 * with records possibly null.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 按月的离职记录
 */
public class ResponLeaveOfficeRecord implements Serializable {
    private String month;
    private List<LeaveOfficeRecord> records;

    public String getMonth() {
        return month;
    }

    public List<LeaveOfficeRecord> getRecords() {
        return records;
    }
}
