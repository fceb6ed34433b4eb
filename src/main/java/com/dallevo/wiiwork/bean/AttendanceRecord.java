package com.dallevo.wiiwork.bean;

/** The earlier screens' name for the same record as mvp.modle.entity.AttendanceRecord. */
public class AttendanceRecord extends com.dallevo.wiiwork.mvp.modle.entity.AttendanceRecord {
}
