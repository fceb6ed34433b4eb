package com.dallevo.wiiwork.mvp.modle.entity;

import java.io.Serializable;

/**
 * 正常考勤统计
 */
public class ResponNormalAttendanceBean implements Serializable {
}
