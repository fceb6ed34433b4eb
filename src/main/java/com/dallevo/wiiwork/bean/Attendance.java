package com.dallevo.wiiwork.bean;

/** The earlier screens' name for the same record as mvp.modle.entity.Attendance. */
public class Attendance extends com.dallevo.wiiwork.mvp.modle.entity.Attendance {
}
